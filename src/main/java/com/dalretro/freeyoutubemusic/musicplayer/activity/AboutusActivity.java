package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.MenuItem;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivityAboutusBinding;
import com.dalretro.freeyoutubemusic.musicplayer.util.Utils;

public class AboutusActivity extends BaseVMActivity<ActivityAboutusBinding> {
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is android.R.id.home, the up arrow turned on in initView. It closes the screen,
        // and the item is still passed to the superclass.
        if (item.getItemId() == 16908332) {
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
        ((ActivityAboutusBinding) this.binding).aboutToolbar.setNavigationIcon(R.drawable.g1);
        setSupportActionBar(((ActivityAboutusBinding) this.binding).aboutToolbar);
        // The up arrow must be enabled after setSupportActionBar, because the action bar only
        // exists once the toolbar is attached.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ActivityAboutusBinding) this.binding).version.setText("V" + Utils.getVersion(this));
    }
}
