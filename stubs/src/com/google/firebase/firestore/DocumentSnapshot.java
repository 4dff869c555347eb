/*
 * toObject maps the JSON with Gson by field name, ignoring the getters, setters and PropertyName
 * annotations the SDK's mapper uses.
 */
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Stand-in for Firestore's DocumentSnapshot: one document's id and fields. */
public class DocumentSnapshot {
    private static final Gson GSON = new Gson();

    private final String id;
    final JsonObject fields;

    DocumentSnapshot(String id, JsonObject fields) {
        this.id = id;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    /** The field's value as JSON, null when the document lacks it. */
    JsonElement field(String name) {
        JsonElement e = fields.get(name);
        return e == null || e.isJsonNull() ? null : e;
    }

    /** The fields mapped onto the class's fields of the same names. */
    public <T> T toObject(Class<T> valueType) {
        return GSON.fromJson(fields, valueType);
    }
}
