/*
 * Joins paths unchecked, unlike Firestore, which throws for an empty or invalid document path.
 */
package com.google.firebase.firestore;

/** Stand-in for Firestore's CollectionReference: a query over all documents of one collection. */
public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(path + "/" + documentPath);
    }
}
