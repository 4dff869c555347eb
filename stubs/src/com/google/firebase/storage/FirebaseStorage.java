/*
 * One instance for the default bucket; the SDK's getInstance can also take a FirebaseApp or a
 * bucket URL.
 */
package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served here): the
 * default bucket, read through the local stand-in server. Objects are fetched from
 * {music.host}/storage/PATH, where music.host is the host setting (system property, as
 * NetConfig.host reads it). Only the members the app calls.
 */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** The bucket's root. */
    public StorageReference getReference() {
        return new StorageReference("");
    }

    static String host() {
        String host = System.getProperty("music.host");
        return host == null || host.isEmpty() ? "https://firebasestorage.googleapis.com" : host;
    }
}
