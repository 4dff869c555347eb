/*
 * Starts the search screen with a query in the "search_key" extra. On first creation only, it adds
 * SearchFragment2, built from that query, to the fragment container.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.fragment.BaseFragment;
import com.dalretro.freeyoutubemusic.musicplayer.fragment.SearchFragment2;

/**
 * The search screen: hosts SearchFragment2, which searches the "search_key" extra at once when it
 * is not empty, and gives it the back presses first.
 */
public class SearchActivity extends AppCompatActivity {

    public static void actionStart(Context context, String key) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // After recreation the fragment manager has already restored the fragment, so adding it
        // again would stack a second search fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, SearchFragment2.newInstance(getIntent().getStringExtra("search_key")))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A BaseFragment returning true has consumed the press; otherwise the default handling
        // runs as usual.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
