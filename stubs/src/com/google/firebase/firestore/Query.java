/*
 * get() fetches the whole collection over HTTP and applies order, cursor and limit in memory,
 * where Firestore does so on the server.
 */
package com.google.firebase.firestore;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firestore's Query: immutable; orderBy, startAfter and limit combine in any call
 * order, as in the real SDK. get() reads the collection from the stand-in server on a background
 * thread, then keeps only documents that have every ordered field, sorts them (ties by document
 * id), skips up to the cursor and applies the limit. A missing collection fails the Task.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    private static final Executor EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "firestore-stand-in");
        t.setDaemon(true);
        return t;
    });

    final String path;
    private final List<String> orderFields;
    private final List<Direction> directions;
    private final long limit;
    private final Object[] cursor;
    private final String cursorId;

    Query(String path) {
        this(path, Collections.<String>emptyList(), Collections.<Direction>emptyList(), -1, null, null);
    }

    private Query(String path, List<String> orderFields, List<Direction> directions, long limit, Object[] cursor, String cursorId) {
        this.path = path;
        this.orderFields = orderFields;
        this.directions = directions;
        this.limit = limit;
        this.cursor = cursor;
        this.cursorId = cursorId;
    }

    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        return new Query(path, orderFields, directions, limit, cursor, cursorId);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<String> f = new ArrayList<>(orderFields);
        List<Direction> d = new ArrayList<>(directions);
        f.add(field);
        d.add(direction);
        return new Query(path, f, d, limit, cursor, cursorId);
    }

    /** Starts after the given values of the ordered fields. */
    public Query startAfter(Object... fieldValues) {
        return new Query(path, orderFields, directions, limit, fieldValues, null);
    }

    /** Starts after the given document, in this query's order. */
    public Query startAfter(DocumentSnapshot snapshot) {
        Object[] values = new Object[orderFields.size()];
        // A field the snapshot lacks becomes a null cursor value; Firestore throws here instead.
        for (int i = 0; i < values.length; i++) values[i] = snapshot.field(orderFields.get(i));
        return new Query(path, orderFields, directions, limit, values, snapshot.getId());
    }

    public Task<QuerySnapshot> get() {
        return Tasks.call(EXECUTOR, this::run);
    }

    private QuerySnapshot run() throws FirebaseFirestoreException {
        JsonObject answer = JsonParser.parseString(fetch()).getAsJsonObject();
        List<DocumentSnapshot> docs = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("documents")) {
            JsonObject d = e.getAsJsonObject();
            DocumentSnapshot s = new DocumentSnapshot(d.get("id").getAsString(), d.getAsJsonObject("fields"));
            boolean hasAll = true;
            for (String f : orderFields) hasAll &= s.field(f) != null;
            if (hasAll) docs.add(s);
        }
        docs.sort(this::compare);
        List<DocumentSnapshot> out = new ArrayList<>();
        for (DocumentSnapshot s : docs) {
            if (cursor != null && !afterCursor(s)) continue;
            if (limit >= 0 && out.size() == limit) break;
            out.add(s);
        }
        return new QuerySnapshot(out);
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        for (int i = 0; i < orderFields.size(); i++) {
            int c = compareValues(a.field(orderFields.get(i)), b.field(orderFields.get(i)));
            if (c != 0) return directions.get(i) == Direction.DESCENDING ? -c : c;
        }
        int c = a.getId().compareTo(b.getId());
        return !directions.isEmpty() && directions.get(directions.size() - 1) == Direction.DESCENDING ? -c : c;
    }

    private boolean afterCursor(DocumentSnapshot s) {
        // Extra cursor values are dropped; Firestore throws when startAfter gets more values than
        // there are orderBy fields.
        int n = Math.min(cursor.length, orderFields.size());
        for (int i = 0; i < n; i++) {
            int c = compareValues(s.field(orderFields.get(i)), toJson(cursor[i]));
            if (directions.get(i) == Direction.DESCENDING) c = -c;
            if (c != 0) return c > 0;
        }
        if (cursorId == null) return false;
        int c = s.getId().compareTo(cursorId);
        return (!directions.isEmpty() && directions.get(directions.size() - 1) == Direction.DESCENDING) ? c < 0 : c > 0;
    }

    private static JsonElement toJson(Object o) {
        if (o == null || o instanceof JsonElement) return (JsonElement) o;
        if (o instanceof Number) return new JsonPrimitive((Number) o);
        if (o instanceof Boolean) return new JsonPrimitive((Boolean) o);
        return new JsonPrimitive(o.toString());
    }

    /** Firestore's order across types: null, booleans, numbers, strings; within a type the natural order. */
    private static int compareValues(JsonElement a, JsonElement b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 1) return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
        // Numbers compare as doubles, so integers beyond 2^53 can tie; Firestore compares integers
        // exactly.
        if (ra == 2) return Double.compare(a.getAsDouble(), b.getAsDouble());
        if (ra == 3) return a.getAsString().compareTo(b.getAsString());
        return 0;
    }

    private static int rank(JsonElement e) {
        if (e == null || e.isJsonNull()) return 0;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isBoolean() ? 1 : p.isNumber() ? 2 : 3;
        }
        // Arrays and maps share one rank and compare equal, unlike Firestore, which orders them by
        // content and places arrays before maps.
        return 4;
    }

    private String fetch() throws FirebaseFirestoreException {
        try {
            URL url = new URL(FirebaseFirestore.host() + "/firestore/" + Uri.encode(path, "/"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            int code = c.getResponseCode();
            // A 404 fails the Task with NOT_FOUND; in Firestore a collection without documents
            // just gives an empty snapshot.
            if (code == 404) {
                throw new FirebaseFirestoreException("Collection " + path + " not found", FirebaseFirestoreException.Code.NOT_FOUND);
            }
            if (code / 100 != 2) {
                throw new FirebaseFirestoreException("HTTP " + code + " for " + path, FirebaseFirestoreException.Code.INTERNAL);
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new FirebaseFirestoreException(e.toString(), FirebaseFirestoreException.Code.UNAVAILABLE);
        }
    }
}
