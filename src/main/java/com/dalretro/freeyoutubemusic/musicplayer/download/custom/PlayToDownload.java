/*
 * Runs a one-song download on a worker thread and reports back on the UI thread. actionStart puts
 * the song into the intent, and onCreate reads it and starts the thread. download picks the audio
 * stream with the highest average bitrate, builds a file name, and copies the HTTP body into the
 * stream that open returns for the configured folder. Any failure becomes the message of the same
 * toast, and the screen finishes after it in every case.
 */
package com.dalretro.freeyoutubemusic.musicplayer.download.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.activity.BaseActivity;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig;

import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one song's audio: while loading_view shows, the extractor resolves the song's audio
 * streams, the best one is saved into the audio folder chosen in DownloadSetting, and the screen
 * finishes with a toast naming the file or the failure.
 */
public class PlayToDownload extends BaseActivity {
    private static final String EXTRA_MUSIC = "MUSIC_BEAN";

    ProgressBar loadingView;

    public static void actionStart(Activity activity, MusicBean musicBean) {
        activity.startActivity(new Intent(activity, PlayToDownload.class).putExtra(EXTRA_MUSIC, musicBean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_to_download);
        // Created after setContentView, so the decor view already contains the inflated layout
        // when it is bound.
        new PlayToDownload_ViewBinding(this, getWindow().getDecorView());
        final MusicBean musicBean = getIntent().getParcelableExtra(EXTRA_MUSIC);
        final Context app = getApplicationContext();
        new Thread(() -> {
            String message;
            try {
                String name = download(app, musicBean);
                message = getString(R.string.download_saved, name);
            } catch (IOException | ExtractionException | RuntimeException e) {
                message = getString(R.string.download_failed, e.getMessage());
            }
            final String text = message;
            runOnUiThread(() -> {
                Toast.makeText(app, text, Toast.LENGTH_LONG).show();
                finish();
            });
        }, "download").start();
    }

    /** Saves the song's best audio stream in the audio folder; returns the file's name. */
    static String download(Context context, MusicBean musicBean) throws IOException, ExtractionException {
        StreamInfo info = StreamInfo.getInfo(ServiceList.YouTube,
                NetConfig.host("https://www.youtube.com") + "/watch?v=" + musicBean.getVideoId());
        AudioStream best = null;
        for (AudioStream s : info.getAudioStreams()) {
            // The strict greater-than keeps the first stream on ties, and an empty stream list
            // leaves best null.
            if (best == null || s.getAverageBitrate() > best.getAverageBitrate()) best = s;
        }
        if (best == null) {
            throw new ExtractionException(context.getString(R.string.download_no_stream));
        }
        String title = info.getName().isEmpty() ? musicBean.getTitle() : info.getName();
        // Replaces the characters \ / : * ? " < > | with underscores. For example, 'AC/DC: Live'
        // becomes 'AC_DC_ Live', followed by a dot and the format's suffix.
        String name = title.replaceAll("[\\\\/:*?\"<>|]", "_") + "." + best.getFormat().getSuffix();

        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(best.getContent()).build()).execute()) {
            // A non-2xx code or a missing body aborts before any file is created, so a failed
            // request leaves no empty file.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            String folder = NewPipeSettings.getAudioDownloadFolder(context);
            try (InputStream in = response.body().byteStream();
                 OutputStream out = open(context, folder, name, best.getFormat().getMimeType())) {
                byte[] buf = new byte[8192];
                // read returns -1 at the end of the body, which ends the loop, and each pass
                // writes exactly the n bytes just read.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        }
        return name;
    }

    /** A new file in the folder: a "file:" path (the default) or a picked document tree. */
    private static OutputStream open(Context context, String folder, String name, String mimeType) throws IOException {
        if (folder.startsWith("file:")) {
            File dir = new File(URI.create(folder));
            // mkdirs creates missing parents too, so the folder is an error only when it neither
            // exists nor can be made.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException(context.getString(R.string.download_no_folder, dir.getPath()));
            }
            // FileOutputStream truncates a file of the same name, so downloading the same title
            // twice replaces the first copy.
            return new FileOutputStream(new File(dir, name));
        }
        DocumentFile tree = DocumentFile.fromTreeUri(context, Uri.parse(folder));
        // Any null along this chain becomes the same IOException naming the folder: a tree that
        // did not parse, a file that could not be created, or a stream the resolver would not
        // open.
        DocumentFile file = tree == null ? null : tree.createFile(mimeType, name);
        OutputStream out = file == null ? null : context.getContentResolver().openOutputStream(file.getUri());
        if (out == null) {
            throw new IOException(context.getString(R.string.download_no_folder, folder));
        }
        return out;
    }
}
