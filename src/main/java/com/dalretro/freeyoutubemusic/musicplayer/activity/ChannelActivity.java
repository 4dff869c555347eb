/*
 * Shows the videos of one channel: the HomeChannel parcelled into the launching intent gives the
 * toolbar its title, and its channel id is passed to a SearchResultForChannel fragment placed in
 * the fragment container.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivitySingelBinding;
import com.dalretro.freeyoutubemusic.musicplayer.fragment.SearchResultForChannel;
import com.dalretro.freeyoutubemusic.musicplayer.home.HomeChannel;

public class ChannelActivity extends BaseVMActivity<ActivitySingelBinding> {
    /**
     * Intent extra key under which the launching screen must put the HomeChannel.
     */
    private static String PARAM = "HomeChannel";
    HomeChannel mHomeChannel;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's navigation icon set in initView, so tapping it closes
        // the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ActivitySingelBinding getViewBinding() {
        return ActivitySingelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            this.mHomeChannel = getIntent().getParcelableExtra(PARAM);
        }
        // With no channel in the intent, the toolbar and fragment are never set up and the screen
        // stays empty.
        if (this.mHomeChannel != null) {
            this.binding.settingToolbar.setNavigationIcon(R.drawable.g1);
            this.binding.settingToolbar.setTitle(this.mHomeChannel.getChannelTitle());
            setSupportActionBar(this.binding.settingToolbar);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // After recreation the fragment manager restores the old fragment, so a new one is
            // added only when the container is empty; otherwise two would be stacked.
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                supportFragmentManager.beginTransaction().add(R.id.fragment_container, SearchResultForChannel.newInstance(this.mHomeChannel.getChannelId())).commit();
            }
        }
    }
}
