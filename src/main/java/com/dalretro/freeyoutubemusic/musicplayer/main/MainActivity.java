/*
 * Builds the five top-level tabs, links the TabLayout to the pager and opens search from the entry
 * view. It then applies the extras of the intent that started the activity, and again of each
 * later one, through handleIntent. A tab extra moves the pager, and a MUSIC song is handed to
 * YTService to play. Back stays on this screen and shows the rating dialog until SuperSp reports
 * that the user has rated.
 */
package com.dalretro.freeyoutubemusic.musicplayer.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.activity.BaseActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.SearchActivity;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.RateDialog;
import com.dalretro.freeyoutubemusic.musicplayer.fragment.MyFragment;
import com.dalretro.freeyoutubemusic.musicplayer.fragment.NewTopFragment;
import com.dalretro.freeyoutubemusic.musicplayer.fragment.SettingFragment;
import com.dalretro.freeyoutubemusic.musicplayer.home.FeaturedFragment;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.player.QueueLab;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;
import com.dalretro.freeyoutubemusic.musicplayer.radio.RadioFragment;
import com.dalretro.freeyoutubemusic.musicplayer.service.NotiService;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.google.android.material.tabs.TabLayout;

/**
 * The task root after splash, guide and permission: the top-level tabs in a legacy ViewPager
 * (BaseFragment loads its data on setUserVisibleHint), the search entry, and the shortcut bar
 * (NotiService) when its setting is on. Notifications open it
 * with "DISCOVER" or "RADIO" (the tab to show) or "MUSIC" (a song to play).
 */
public class MainActivity extends BaseActivity {

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = findViewById(R.id.view_pager);
        // Tab titles in page order. The array length is the page count, and its order must match
        // the switch in getItem: adding a tab means adding both a title here and a case there.
        final int[] titles = {R.string.tab_top, R.string.tab_discover, R.string.tab_radio,
                R.string.tab_my_music, R.string.tab_settings};
        // getItem is called only when a page's fragment does not yet exist, so each call returns a
        // new instance.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new NewTopFragment();
                    case 1:
                        return FeaturedFragment.newInstance();
                    case 2:
                        return new RadioFragment();
                    case 3:
                        return MyFragment.newInstance();
                    // Position 4, the last title, and any index past the named cases.
                    default:
                        return new SettingFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // position is always below titles.length, because getCount returns that length.
                return getString(titles[position]);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The tabs are created from the adapter's getPageTitle, and tapping a tab moves the pager.
        tabLayout.setupWithViewPager(mViewPager);
        findViewById(R.id.search_entry).setOnClickListener(
                v -> startActivity(new Intent(this, SearchActivity.class)));
        // Starts the shortcut-bar service only when the setting is on. Nothing here stops it when
        // the setting is off.
        if (SuperSp.isNotiBarEnable(this)) {
            NotiService.Companion.startService(this);
        }
        // Runs after the adapter is set, so setCurrentItem has pages to move to.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this newer intent instead of the one that first
        // started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // The extra's int value is the tab index. If the extra holds no int, tab 1 is used.
        // DISCOVER is checked first, so an intent carrying both extras shows only the DISCOVER
        // tab.
        if (intent.hasExtra("DISCOVER")) {
            mViewPager.setCurrentItem(intent.getIntExtra("DISCOVER", 1));
        } else if (intent.hasExtra("RADIO")) {
            mViewPager.setCurrentItem(intent.getIntExtra("RADIO", 2));
        }
        // Checked apart from the tab extras, so one intent can both switch a tab and start a song.
        MusicBean music = intent.getParcelableExtra("MUSIC");
        if (music != null) {
            QueueLab.getQueueLab().addMusicToQueue(music);
            YTService.start(this, music);
        }
    }

    /** Leaving by back asks for a rating first, until the user has rated or declined. */
    @Override
    public void onBackPressed() {
        // While the user has not rated, back only shows the dialog and the activity stays open.
        // Only once rated does back behave normally.
        if (!SuperSp.isUserRatting(this)) {
            RateDialog.newInstance().show(getSupportFragmentManager(), "rate");
        } else {
            super.onBackPressed();
        }
    }
}
