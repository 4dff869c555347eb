/*
 * Shows one playlist-style list under a toolbar, hosting a TopListFragment, and is launched with
 * either a PlaylistBean extra or a Folder extra. initView turns whichever extra arrived into
 * mFolder, mapping playlist types to database types along the way. loadInfo then titles the
 * toolbar and attaches a fragment built from mFolder, and a native ad may load below it. The
 * options menu passes save, play-all and shuffle on to the fragment; save first stores mFolder
 * through DBHelper and keeps the folder it returns.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobConfig;
import com.example.lib_ads.admob.AdmobListener;
import com.example.lib_ads.admob.AdmobNativeBanner;
import com.example.lib_ads.applovin.MaxListener;
import com.example.lib_ads.applovin.MaxNativeWithLifeCycle;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivityPlaylistBinding;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.ToastUtil;
import com.dalretro.freeyoutubemusic.musicplayer.fragment.TopListFragment;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.CountryUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.Utils;

public class TopListActivity  extends BaseVMActivity<ActivityPlaylistBinding> {

    /**
     * These are the intent extra keys. A launch must carry exactly one of them, or initView shows
     * an error toast and finishes.
     */
    private static String ARG_HOME_PLAYLIST = "ARG_HOME_PLAYLIST";
    private static String ARG_FOLDER = "ARG_FOLDER";
    /**
     * This is set only when the screen is launched with a PlaylistBean. loadInfo reads its music
     * list later, so it stays null on the Folder path.
     */
    private PlaylistBean mArgPlaylistBean;
    /**
     * The folder that drives the screen, whichever extra arrived; it is replaced by the returned
     * folder after a save.
     */
    private Folder mFolder;

    /**
     * This is null until loadInfo adds or finds the fragment, and the menu handlers skip their
     * action while it is null.
     */
    TopListFragment mTopListFragment;

    /**
     * Starts the screen from a playlist; the bean travels as a parcelable extra and is converted
     * to a Folder in initView.
     */
    public static void actionStart(Context context, PlaylistBean playlistBean) {
        Intent intent = new Intent(context, TopListActivity.class);
        intent.putExtra(ARG_HOME_PLAYLIST, playlistBean);
        context.startActivity(intent);
    }

    /**
     * Starts the screen from an existing folder, which initView uses as it is.
     */
    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, TopListActivity.class);
        intent.putExtra(ARG_FOLDER, folder);
        context.startActivity(intent);
    }

    @Override
    public ActivityPlaylistBinding getViewBinding() {
        return ActivityPlaylistBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // loadInfo sets the toolbar title itself, so the action bar's own title is hidden and only
        // the up arrow is shown.
        setSupportActionBar(binding.genresToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        mArgPlaylistBean = getIntent().getParcelableExtra(ARG_HOME_PLAYLIST);
        Folder folder = getIntent().getParcelableExtra(ARG_FOLDER);

        // Exactly one extra must be present; both or neither lands in the error branch. A playlist
        // is copied into a new database-type folder, and its type is keyed into db_type.
        if (mArgPlaylistBean != null && folder == null) {
            mFolder = new Folder();
            mFolder.setFolder_type("FOLDER_TYPE_DATABASE");
            mFolder.setFolder_name(mArgPlaylistBean.getTitle());
            mFolder.setUpdate_time(mArgPlaylistBean.getUpdate_date());
            mFolder.setCreate_time(mArgPlaylistBean.getCreate_date());
            mFolder.setThumbnail(mArgPlaylistBean.getThumbnail());
            mFolder.setUnique_id(mArgPlaylistBean.getId());
            mFolder.setDb_type(mArgPlaylistBean.getType());

            // getType must be non-null here, because equals is called on it. artist, genres,
            // home_banner, mood and topcharts map to themselves, "spotlight_square" becomes
            // "spotlighton", "top_country" becomes "country_topvideo", and any other type keeps
            // the raw value set above.
            if(mArgPlaylistBean.getType().equals("artist")){
                mFolder.setDb_type("artist");
            }else if(mArgPlaylistBean.getType().equals("genres")){
                mFolder.setDb_type("genres");
            }
            if(mArgPlaylistBean.getType().equals("home_banner")){
                mFolder.setDb_type("home_banner");
            }else if(mArgPlaylistBean.getType().equals("spotlight_square")){
                mFolder.setDb_type("spotlighton");
            }else if(mArgPlaylistBean.getType().equals("top_country")){
                mFolder.setDb_type("country_topvideo");
            }else if(mArgPlaylistBean.getType().equals("mood")){
                mFolder.setDb_type("mood");
            }else if(mArgPlaylistBean.getType().equals("topcharts")){
                mFolder.setDb_type("topcharts");
            }

            // A search result is the only case that switches the folder type to YouTube.
            if(mArgPlaylistBean.getType().equals("search")){
                mFolder.setFolder_type("FOLDER_TYPE_YOUTUBE");
                mFolder.setDb_type("search");
            }

        } else if(folder != null && mArgPlaylistBean == null){
            mFolder = folder;
        }else {
            // finish() only schedules the close, so the return is what keeps loadInfo from running
            // while mFolder is null.
            ToastUtil.showMessage("Application Error");
            finish();
            return;
        }

        loadInfo();

        // Ads load only when both the install-source flag and the ad option allow it.
        if(SuperSp.isFromFacebook(getApplicationContext()) && Utils.showAdOption(this)) {
            loadAd();
        }
    }

    private void loadAd() {

        // getIfRemove picks the ad network: true uses an AppLovin MAX native banner, and false
        // uses an AdMob native banner with the splash unit id.
        if(SuperAdSp.INSTANCE.getIfRemove()){
            MaxNativeWithLifeCycle maxNativeWithLifeCycle = new MaxNativeWithLifeCycle().new Builder()
                    .setContext(this)
                    .setRootView(binding.adContainer)
                    .setLayout(R.layout.max_native_banner)
                    .setListener(new MaxListener() {
                        @Override
                        public void success() {
                            // The MAX path shows the container only after its ad loads; the AdMob
                            // callbacks here do not change its visibility.
                            binding.adContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void failed() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onHidden() {

                        }
                    })
                    .build();

            // As a lifecycle observer, the ad object receives this activity's lifecycle events.
            getLifecycle().addObserver(maxNativeWithLifeCycle);
        }else {
            AdmobNativeBanner admobNativeBanner = new AdmobNativeBanner();
            admobNativeBanner.loadNativeAd(this, AdmobConfig.INSTANCE.getAD_NATIVE_SPLASH(), binding.adContainer, new AdmobListener() {
                @Override
                public void failed() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void success() {

                }
            });
        }
    }

    public void loadInfo() {
        String title = mFolder.getFolder_name();
        // For country charts the folder name holds a country code, and that code is turned into a
        // display name for the title.
        if ("country_topvideo".equals(mFolder.getDb_type())){
            title = CountryUtil.getCountryNameByCode(mFolder.getFolder_name());
        }
        binding.genresToolbar.setTitle(title);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        // A fragment restored by the FragmentManager after recreation is found here and not added
        // twice; it becomes mTopListFragment, which the menu handlers check for null.
        if (fragment == null) {
            // The fragment gets a PlaylistBean rebuilt from mFolder, so both launch paths reach it
            // in the same form, with db_type as the bean's type.
            PlaylistBean playlistBean = new PlaylistBean();
            playlistBean.setCreate_date(mFolder.getCreate_time());
            playlistBean.setUpdate_date(mFolder.getUpdate_time());
            playlistBean.setId(mFolder.getUnique_id());
            playlistBean.setThumbnail(mFolder.getThumbnail());
            playlistBean.setTitle(mFolder.getFolder_name());
            playlistBean.setType(mFolder.getDb_type());

            // Preloaded tracks are passed on only on the playlist path and only when there are
            // some; the list must be non-null for size() to be called.
            if (mArgPlaylistBean != null && mArgPlaylistBean.getMusicBeanList().size() != 0) {
                playlistBean.setMusicBeanList(mArgPlaylistBean.getMusicBeanList());
            }
            mTopListFragment = TopListFragment.newInstance(playlistBean);
            // commitAllowingStateLoss lets the add go through even after state was saved, though
            // such a commit can be lost if the activity is later restored.
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, mTopListFragment)
                    .commitAllowingStateLoss();
        } else {
            mTopListFragment = (TopListFragment) fragment;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.play_choise, menu);
        menu.findItem(R.id.menu_save);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_save:
                if (mTopListFragment != null) {
                    // mFolder is replaced by the folder that createUserFolder returns before the
                    // fragment saves its tracks.
                    mFolder = DBHelper.createUserFolder(mFolder);
                    mTopListFragment.saveToMyMusic();
                }
                break;
            case R.id.menu_play_all:
                if (mTopListFragment != null) {
                    mTopListFragment.playAllMusicOrder();
                }
                break;
            case R.id.menu_shuffle:
                if (mTopListFragment != null) {
                    mTopListFragment.playAllMusicShuffle();
                }
                break;
        }
        // Each handled case still reaches the superclass call, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

}
