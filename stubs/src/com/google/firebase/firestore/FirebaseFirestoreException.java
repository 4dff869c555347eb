/*
 * Only three of the SDK's status codes exist here; its Code also has OK, CANCELLED,
 * PERMISSION_DENIED and more.
 */
package com.google.firebase.firestore;

/** Stand-in for FirebaseFirestoreException: why a query failed. */
public class FirebaseFirestoreException extends Exception {
    public enum Code { NOT_FOUND, UNAVAILABLE, INTERNAL }

    private final Code code;

    FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
