package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.MenuItem;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivityAboutusBinding;
import com.dalretro.freeyoutubemusic.musicplayer.util.Utils;

public class AboutusActivity extends BaseVMActivity<ActivityAboutusBinding> {
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow turned on in initView. It closes the screen, and the
        // item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ActivityAboutusBinding getViewBinding() {
        return ActivityAboutusBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        this.binding.aboutToolbar.setNavigationIcon(R.drawable.g1);
        setSupportActionBar(this.binding.aboutToolbar);
        // The up arrow must be enabled after setSupportActionBar, because the action bar only
        // exists once the toolbar is attached.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.binding.version.setText("V" + Utils.getVersion(this));
    }
}
