/*
 * Holds no cache, so every query goes to the server, unlike the SDK, whose offline persistence can
 * answer from local data.
 */
package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served here). A
 * collection's documents are read from the local stand-in server at
 * {music.host}/firestore/COLLECTION/PATH (music.host: the host setting, a system property as
 * NetConfig.host reads it); the query (order, cursor, limit) is applied here. Only the members the
 * app calls.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    static String host() {
        String host = System.getProperty("music.host");
        return host == null || host.isEmpty() ? "https://firestore.googleapis.com" : host;
    }
}
