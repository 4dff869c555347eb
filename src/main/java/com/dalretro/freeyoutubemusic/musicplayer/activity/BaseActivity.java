package com.dalretro.freeyoutubemusic.musicplayer.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of the app's screens (BaseVMActivity, LoadAllActivity,
 * BlcakgroundActivity).
 */
public class BaseActivity extends AppCompatActivity {
}
