/*
 * Joins paths unchecked, unlike Firestore, which throws for an invalid collection path.
 */
package com.google.firebase.firestore;

/** Stand-in for Firestore's DocumentReference: only the way down to a subcollection. */
public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }
}
