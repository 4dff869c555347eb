package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Storage's StorageReference: a path in the default bucket. Downloads run
 * on a background thread and complete the returned Task (listeners run on the main thread, as
 * with the real SDK); a missing object fails with StorageException.
 */
public class StorageReference {
    static final Executor EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "storage-stand-in");
        t.setDaemon(true);
        return t;
    });

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** A reference below this one; "a//b/" and "a/b" name the same object, as in the real SDK. */
    public StorageReference child(String pathString) {
        StringBuilder b = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (b.length() > 0) b.append('/');
            b.append(part);
        }
        return new StorageReference(b.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The object's bytes; fails when it is missing or larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(final long maxDownloadSizeBytes) {
        return Tasks.call(EXECUTOR, () -> {
            byte[] bytes = fetch();
            if (bytes.length > maxDownloadSizeBytes) {
                throw new StorageException(StorageException.ERROR_UNKNOWN,
                        "the maximum allowed size was exceeded for " + getPath());
            }
            return bytes;
        });
    }

    /** An http(s) URL the object can be read from; fails when the object is missing. */
    public Task<Uri> getDownloadUrl() {
        // The whole object is downloaded to prove it exists, and the URL carries no access token,
        // unlike the SDK's download URL.
        return Tasks.call(EXECUTOR, () -> {
            fetch();
            return Uri.parse(url());
        });
    }

    private String url() {
        return FirebaseStorage.host() + "/storage/" + Uri.encode(path, "/");
    }

    private byte[] fetch() throws StorageException {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url()).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            int code = c.getResponseCode();
            if (code == 404) {
                throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location " + getPath());
            }
            if (code / 100 != 2) {
                throw new StorageException(StorageException.ERROR_UNKNOWN, "HTTP " + code + " for " + getPath());
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toByteArray();
            }
        } catch (IOException e) {
            // An I/O failure gives RETRY_LIMIT_EXCEEDED at once; the SDK retries with backoff for
            // up to its maximum download retry time first.
            throw new StorageException(StorageException.ERROR_RETRY_LIMIT_EXCEEDED, e.toString());
        }
    }

    @Override
    public String toString() {
        // The bucket is always named default here; the SDK shows the real bucket name.
        return "gs://default/" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && ((StorageReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
