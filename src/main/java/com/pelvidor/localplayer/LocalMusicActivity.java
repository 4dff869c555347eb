/*
 * Lists the device's music from MediaStore and plays the song that is tapped. onCreate sets up the
 * list and either loads songs at once or asks for the read permission, whose grant also leads to
 * loadSongs. loadSongs fills mSongs and the adapter in the same order, so a tapped row's position
 * indexes mSongs directly. At most one MediaPlayer exists at a time: play and onDestroy release
 * the previous one first.
 */
package com.pelvidor.localplayer;

import android.Manifest;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.pelvidor.localplayer.model.Song;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The local player: lists the device's audio files and plays the one tapped.
 */
public class LocalMusicActivity extends AppCompatActivity {

    /**
     * Only compared against the request code in onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_AUDIO = 4546;

    /**
     * Kept in step with mAdapter's rows; loadSongs rebuilds both together.
     */
    private final List<Song> mSongs = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mEmpty;
    /**
     * Null when nothing is playing.
     */
    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_music);
        setTitle(R.string.local_music);
        ListView list = findViewById(R.id.lv_songs);
        mEmpty = findViewById(R.id.tv_empty);
        // mEmpty shows while the adapter is empty, including when the permission is refused.
        list.setEmptyView(mEmpty);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(mSongs.get(position));
            }
        });
        String permission = readPermission();
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadSongs();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_AUDIO);
        }
    }

    private static String readPermission() {
        // Android 13 and up read audio through READ_MEDIA_AUDIO; older versions need
        // READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so the first result decides; a refusal leaves the list
        // empty.
        if (requestCode == REQUEST_READ_AUDIO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadSongs();
        }
    }

    private void loadSongs() {
        // Clearing first makes a repeat call replace the list instead of appending to it.
        mSongs.clear();
        // The order here sets the column indexes 0 to 3 that the loop reads.
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION};
        // Only rows flagged as music are read, sorted by title; a null cursor leaves the list
        // empty.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    mSongs.add(new Song(id, cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                            ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)));
                }
            } finally {
                // Closing in finally releases the cursor even when reading a row throws.
                cursor.close();
            }
        }
        mAdapter.clear();
        for (Song song : mSongs) {
            // A row reads the title, a dash and the artist, or the title alone when the artist is
            // null.
            mAdapter.add(song.artistName == null ? song.title : song.title + " - " + song.artistName);
        }
    }

    private void play(Song song) {
        // Releasing first keeps a single player and stops any song that is still playing.
        release();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(this, song.uri);
            // prepare() runs synchronously, so the song is ready before start().
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException | RuntimeException e) {
            // The half-set player is released, so mPlayer is null again.
            release();
            Toast.makeText(this, R.string.local_music_play_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }
}
