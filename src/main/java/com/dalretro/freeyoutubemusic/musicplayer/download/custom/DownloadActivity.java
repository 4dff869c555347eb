/*
 * Shows, in one list and newest first, the names of the files found in the audio and video
 * download folders. onCreate fills a plain text adapter from savedFiles. savedFiles reads each
 * folder either as a local path or as a document tree, then sorts the results by modification
 * time. The list's empty view appears when nothing was found.
 */
package com.dalretro.freeyoutubemusic.musicplayer.download.custom;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.documentfile.provider.DocumentFile;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.activity.BaseActivity;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Lists the files saved in the download folders (audio and video), newest first. */
public class DownloadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ListView list = findViewById(R.id.download_list);
        list.setEmptyView(findViewById(R.id.download_empty));
        List<String> names = new ArrayList<>();
        for (Saved s : savedFiles(this)) names.add(s.name);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private static List<Saved> savedFiles(Context context) {
        // A LinkedHashSet drops the video folder when it equals the audio one, so the same files
        // are not listed twice, and it keeps the audio folder first.
        Set<String> folders = new LinkedHashSet<>();
        folders.add(NewPipeSettings.getAudioDownloadFolder(context));
        folders.add(NewPipeSettings.getVideoDownloadFolder(context));
        List<Saved> saved = new ArrayList<>();
        for (String folder : folders) {
            if (folder.startsWith("file:")) {
                File[] files = new File(URI.create(folder)).listFiles();
                // listFiles gives null when the path is not a readable directory, and such a
                // folder is skipped.
                if (files == null) continue;
                for (File f : files) {
                    if (f.isFile()) saved.add(new Saved(f.getName(), f.lastModified()));
                }
            } else {
                DocumentFile tree = DocumentFile.fromTreeUri(context, Uri.parse(folder));
                if (tree == null || !tree.canRead()) continue;
                for (DocumentFile f : tree.listFiles()) {
                    if (f.isFile()) saved.add(new Saved(f.getName(), f.lastModified()));
                }
            }
        }
        // The order is descending: with times 100 and 200, compare(200, 100) is positive, so the
        // file changed at 200 comes first.
        Collections.sort(saved, (a, b) -> Long.compare(b.modified, a.modified));
        return saved;
    }

    private static final class Saved {
        final String name;
        final long modified;

        Saved(String name, long modified) {
            this.name = name;
            this.modified = modified;
        }
    }
}
