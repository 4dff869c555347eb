/*
 * Resolves a download folder URI, by its scheme, into exactly one of a plain File or a
 * DocumentFile tree, and reports whether that folder can be written.
 */
package com.dalretro.freeyoutubemusic.musicplayer.download.giga.io;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.IOException;

/**
 * A download folder given by a URI: a "file:" path or a tree picked through the system picker.
 * For a tree, the persistable read/write grant is taken so access survives a restart.
 */
public class StoredDirectoryHelper {
  private final File ioTree;
  private final DocumentFile docTree;

  public StoredDirectoryHelper(Context context, Uri path, String tag) throws IOException {
    if (ContentResolver.SCHEME_FILE.equals(path.getScheme())) {
      ioTree = new File(path.getPath());
      docTree = null;
      return;
    }
    // takePersistableUriPermission throws SecurityException when the URI carries no persistable
    // grant. It is rethrown as IOException, so callers handle a single failure type.
    try {
      context.getContentResolver().takePersistableUriPermission(path,
          Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    } catch (SecurityException e) {
      throw new IOException("No persistable permission on " + path, e);
    }
    ioTree = null;
    docTree = DocumentFile.fromTreeUri(context, path);
    if (docTree == null) {
      throw new IOException("Not a folder tree: " + path);
    }
  }

  public boolean canWrite() {
    // Exactly one tree is non-null after the constructor, so this branch never reaches a null
    // docTree.
    return ioTree != null ? ioTree.isDirectory() && ioTree.canWrite() : docTree.canWrite();
  }
}
