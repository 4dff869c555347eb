/*
 * Base for screens built from one fragment: initView reads the toolbar and container from the
 * inflated binding, titles the toolbar, turns on the up arrow and adds the subclass's fragment
 * once.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivitySingelBinding;

/**
 * A screen showing one fragment under a titled toolbar; subclasses name the fragment and the title.
 */
public abstract class SingleActivity extends BaseVMActivity<ActivitySingelBinding> {

    Toolbar mSettingToolbar;
    FrameLayout mFragmentContainer;

    public abstract Fragment createFragment();

    public abstract String createToolbarTitle();

    @Override
    public ActivitySingelBinding getViewBinding() {
        return ActivitySingelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // binding must already hold the layout inflated by getViewBinding, so initView has to run
        // after it is set.
        mSettingToolbar = binding.settingToolbar;
        mFragmentContainer = binding.fragmentContainer;
        mSettingToolbar.setTitle(createToolbarTitle());
        setSupportActionBar(mSettingToolbar);
        // Non-null here because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // createFragment runs only when the container is empty, so on recreation the restored
        // fragment is kept and subclasses must not rely on it being called every time.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, createFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
