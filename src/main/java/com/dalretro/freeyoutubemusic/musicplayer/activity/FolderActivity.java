/*
 * Lists the stored videos of one Folder and lets the user clear them or play them in order or
 * shuffled. actionStart parcels the folder into the intent, and initView reads it back, loads its
 * videos through DBHelper.getVideoByFolder and hands a copy to a FolderListFragment. The options
 * menu then forwards its actions to that fragment. The fragment reference is the only state the
 * menu and initView share, so it must be reattached when the activity is recreated.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivityPlaylistBinding;
import com.dalretro.freeyoutubemusic.musicplayer.fragment.FolderListFragment;

import java.util.ArrayList;
import java.util.List;

public class FolderActivity extends BaseVMActivity<ActivityPlaylistBinding> {
    /**
     * Videos read from the database for mFolder; the fragment gets its own copy of this list.
     */
    List mDataList;
    Folder mFolder;
    FolderListFragment mFolderListFragment;

    /**
     * Uses the "FOLDER_NAME" key that initView reads back with getParcelableExtra, so the two must
     * stay the same.
     */
    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, FolderActivity.class);
        intent.putExtra("FOLDER_NAME", folder);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.play_choise2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu action needs the fragment, so it is skipped while mFolderListFragment is null.
        // Every case then falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_clean:
                if (this.mFolderListFragment != null) {
                    this.mFolderListFragment.cleanAllItem();
                    break;
                }
                break;
            case R.id.menu_play_all:
                if (this.mFolderListFragment != null) {
                    this.mFolderListFragment.playAllMusicOrder();
                    break;
                }
                break;
            case R.id.menu_shuffle:
                if (this.mFolderListFragment != null) {
                    this.mFolderListFragment.playAllMusicShuffle();
                    break;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ActivityPlaylistBinding getViewBinding() {
        return ActivityPlaylistBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            this.mFolder = getIntent().getParcelableExtra("FOLDER_NAME");
            this.mDataList = DBHelper.getVideoByFolder(this.mFolder);
            setSupportActionBar(this.binding.genresToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The folder named "History" shows the localized recent-played string instead of its
            // stored name; any other folder shows its name as is.
            if ("History".equals(this.mFolder.getFolder_name())) {
                this.binding.genresToolbar.setTitle(getString(R.string.recent_played));
            } else {
                this.binding.genresToolbar.setTitle(this.mFolder.getFolder_name());
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // On first creation a fragment is built and added. On recreation the restored fragment
            // is looked up instead, so the menu actions reach the instance on screen and not a
            // detached one.
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                this.mFolderListFragment = FolderListFragment.newInstance(new ArrayList(this.mDataList), this.mFolder);
                // commitAllowingStateLoss still commits if the state was already saved, at the
                // cost of the transaction being lost if the activity is then restored.
                supportFragmentManager.beginTransaction().add(R.id.fragment_container, this.mFolderListFragment).commitAllowingStateLoss();
            } else {
                this.mFolderListFragment = (FolderListFragment) supportFragmentManager.findFragmentById(R.id.fragment_container);
            }
        }
    }
}
