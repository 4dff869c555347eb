/*
 * Shows an artist's top-20 track list, read from a local cache or fetched from a charts browse
 * API, and lets the user play, shuffle, favorite, download or save it. initView reads the artist
 * passed in by actionStart, sets up pull-to-refresh and calls loadData. loadData either parses
 * cached JSON or calls requestArtist, and both paths end in initRvView or error, which switch
 * between the progress, error and list views. mMusicBeanList is the shared state: the cache or the
 * network callback fills it, and the adapter, item clicks and menu actions read it to build the
 * QueueLab queue and start YTService. isForceRefresh and mLastRefreshTime link the refresh
 * listener to loadData and requestArtist.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobConfig;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.AdmobListener;
import com.example.lib_ads.admob.AdmobNativeBanner;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.example.lib_ads.applovin.MaxListener;
import com.example.lib_ads.applovin.MaxNativeWithLifeCycle;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.NewTopListAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.NewActivityArtistBinding;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.BottomMoreDialog;
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.DownloadUtil;
import com.dalretro.freeyoutubemusic.musicplayer.module.ArtistBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.mopub.AdUtil;
import com.dalretro.freeyoutubemusic.musicplayer.player.QueueLab;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.Base64Util;
import com.dalretro.freeyoutubemusic.musicplayer.util.TopChartsUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NewArtistListActivity extends BaseVMActivity<NewActivityArtistBinding> {

    /**
     * Set at the start of every network request, including the first load. It stays 0 while data
     * only comes from the cache, so a pull right after a cache-only load passes the 30-minute
     * check (1,800,000 ms).
     */
    private long mLastRefreshTime;
    private boolean isLoading;

    ArtistBean mArtistBean;
    /**
     * Raw list of MusicBean items, starting empty. It is replaced wholesale by the cache or
     * network result rather than appended to, and the adapter, queue and menu actions all read
     * whatever list it currently holds.
     */
    List mMusicBeanList = new ArrayList<>();

    /**
     * The "artist" extra key must match the key initView reads with getParcelableExtra. Otherwise
     * mArtistBean is null and the title line throws.
     */
    public static void actionStart(ArtistBean artistBean, Context context) {
        Intent starter = new Intent(context, NewArtistListActivity.class);
        starter.putExtra("artist", artistBean);
        context.startActivity(starter);
    }

    @Override
    public NewActivityArtistBinding getViewBinding() {
        return NewActivityArtistBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // mArtistBean must be set before loadData and the menu handlers run, since they all read
        // its id or title.
        mArtistBean = getIntent().getParcelableExtra("artist");
        binding.toolbar.setNavigationIcon(R.drawable.g1);
        binding.toolbar.setTitle(mArtistBean.getTitle() + " - Top 20");
        setSupportActionBar(binding.toolbar);
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLoading) {
                    binding.swipeLayout.setRefreshing(false);
                    return;
                }
                // Only allow a forced refresh every 30 minutes
                if (System.currentTimeMillis() - mLastRefreshTime <= 30 * 60 * 1000) {
                    binding.swipeLayout.setRefreshing(false);
                    return;
                }
                // Read and cleared by loadData, which then skips the cache and goes straight to
                // the network.
                isForceRefresh = true;
                loadData();
            }
        });
        loadData();
        // Ads load only when the SuperSp source check and Utils.showAdOption both pass. In every
        // other case the ad container keeps its layout visibility.
        if (!SuperSp.isFromFacebook(getApplicationContext())) {
            return;
        }
        if (Utils.showAdOption(this)) {
            loadAd();
        }
    }

    /**
     * SuperAdSp getIfRemove picks the ad network. When it is true, a Max native banner is built
     * and tied to this activity's lifecycle as an observer. When it is false, an AdMob native ad
     * loads into the same container with a listener that does nothing.
     */
    private void loadAd() {
        if (SuperAdSp.INSTANCE.getIfRemove()) {
            MaxNativeWithLifeCycle maxNativeWithLifeCycle = new MaxNativeWithLifeCycle()
                    .new Builder()
                    .setContext(this)
                    .setRootView(binding.adContainer)
                    .setLayout(R.layout.max_native_banner)
                    .setListener(new MaxListener() {
                        @Override
                        public void success() {
                            // The container is only made visible once the Max ad has loaded, so a
                            // failed load leaves it at its layout visibility.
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
                    }).build();
            this.getLifecycle().addObserver(maxNativeWithLifeCycle);
        } else {
            new AdmobNativeBanner().loadNativeAd(this, AdmobConfig.INSTANCE.getAD_NATIVE_SPLASH(), binding.adContainer, new AdmobListener() {
                @Override
                public void success() {

                }

                @Override
                public void failed() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                }
            });
        }

    }

    /**
     * Hides the list and shows progress before choosing a source. The network is used when no
     * cache entry exists for the artist id, when a refresh was forced, when the cached list is
     * empty, or when parsing throws.
     */
    private void loadData() {
        binding.progressbar.setVisibility(View.VISIBLE);
        binding.rvContent.setVisibility(View.GONE);
        if (SuperSp.getArtistCache(mArtistBean.getId()) == null) {
            requestArtist("", mArtistBean);
            return;
        }
        if (isForceRefresh) {
            isForceRefresh = false;
            requestArtist("", mArtistBean);
            return;
        }
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            ArtistBean data = gson.fromJson(SuperSp.getArtistCache(mArtistBean.getId()),
                    new TypeToken<ArtistBean>() {
                    }.getType());
            mMusicBeanList = data.getMusicList();
            // An empty or null cached list is fetched again from the network.
            if (mMusicBeanList == null || mMusicBeanList.size() == 0) {
                requestArtist("", mArtistBean);
                return;
            }
            initRvView();
        } catch (Exception e) {
            e.printStackTrace();
            requestArtist("", mArtistBean);
        }
    }

    /**
     * Every caller passes an empty country_code, which is forwarded unchanged to
     * TopChartsUtil.parseArtistData.
     */
    private void requestArtist(final String country_code, ArtistBean artistBean) {

        // The timestamp is taken when the request starts, not when it succeeds, so even a failed
        // request blocks pull-to-refresh for the next 30 minutes.
        mLastRefreshTime = System.currentTimeMillis();

        // Escapes slashes in the id so it fits inside the query parameter and the referer path.
        // For example, "a/b" becomes "a%2Fb".
        final String unique_id = artistBean.getId().replace("/", "%2F");

        final String jsonStr = "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\",\"clientVersion\":\"0.2\",\"hl\":\"zh-cn\",\"gl\":\"SG\",\"experimentIds\":null,\"theme\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_insights_artist\",\"query\":\"perspective=ARTIST&entity_params_entity=ARTIST&entity_params_id=" + unique_id + "\"}";
        // The API key is kept Base64-encoded in the source and decoded at runtime by
        // Base64Util.setDecrypt. NetConfig.host may substitute the base host.
        final String url = NetConfig.host("https://charts.youtube.com") + "/youtubei/v1/browse?alt=json&key=" + Base64Util.setDecrypt("QUl6YVN5Q3pFVzdKVUpkU3FsMC0yVjR0SFViNmxhWW00aUFFX2RN");
        final String referer = "https://charts.youtube.com/artist/" + unique_id;

        // POST body and browser-like headers for the charts browse API
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Headers headers = new Headers.Builder()
                .add("Host", "charts.youtube.com")
                .add("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:69.0) Gecko/20100101 Firefox/69.0")
                .add("Referer", referer)
                .add("Content-Type", "application/json")
                .add("Cookie", "GPS=1; VISITOR_INFO1_LIVE=pr4Xg6FBUng; YSC=CRUxrjJWr8A; PREF=f1=50000000; _ga=GA1.2.23398208.1570775936; _gid=GA1.2.1974252953.1570775936; _gat=1")
                .build();
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(url).method("POST", body).headers(headers).build();
        // enqueue runs the callbacks on an OkHttp worker thread, so all view updates are posted
        // back with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        error();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read outside the try block, so only parse failures inside the try
                // reach error().
                String responseStr = response.body().string();
                try {
                    // mMusicBeanList is assigned on the worker thread before initRvView is posted.
                    // This lets the UI thread rebuild the adapter from the new list.
                    mMusicBeanList = TopChartsUtil.parseArtistData(country_code, responseStr, artistBean, getApplicationContext());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initRvView();
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            error();
                        }
                    });
                }
            }
        });
    }

    /**
     * Leaves rvContent hidden, as loadData set it, so only the error view shows. It also stops any
     * pull-to-refresh spinner so the user can try again.
     */
    private void error() {
        binding.error.setVisibility(View.VISIBLE);
        binding.progressbar.setVisibility(View.GONE);
        binding.swipeLayout.setRefreshing(false);
    }

    private boolean isForceRefresh;

    /**
     * Each call builds a new layout manager and adapter over the current mMusicBeanList. It also
     * ends any pull-to-refresh spinner and hides an earlier error.
     */
    private void initRvView() {
        binding.progressbar.setVisibility(View.GONE);
        binding.error.setVisibility(View.GONE);
        binding.rvContent.setVisibility(View.VISIBLE);
        binding.swipeLayout.setRefreshing(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvContent.setLayoutManager(layoutManager);
        NewTopListAdapter adapter = new NewTopListAdapter<>(this, mMusicBeanList, 0, new ItemListener<MusicBean>() {
            @Override
            public void onItemClick(MusicBean musicBean) {
                // Whether an interstitial is shown depends on the result of
                // AdUtil.getRandomBoolean(100). SuperAdSp getIfRemove then chooses between the Max
                // and AdMob singletons.
                if (AdUtil.getRandomBoolean(100)) {
                    if (SuperAdSp.INSTANCE.getIfRemove()) {
                        MaxInterstitialSingleton.Companion.getInstance(NewArtistListActivity.this, new EmptyMaxListener()).showInterstitialNow();
                    } else {
                        AdmobInterstitialSingleton.Companion.getInstance(NewArtistListActivity.this, new EmptyAdmobListener()).showInterstitialNow();
                    }
                }
                // Clearing first makes the queue hold exactly this artist's list, with the tapped
                // track as the starting item for YTService.
                QueueLab.getQueueLab().clearQueues();
                QueueLab.getQueueLab().addMusicListToQueue(mMusicBeanList, musicBean);
                YTService.start(NewArtistListActivity.this, musicBean);
            }

            @Override
            public void onFavoriteClick(boolean status, MusicBean musicBean) {
                // When downloads are both enabled and working, the favorite button starts a
                // download and returns early, so the favorites database is not touched.
                if (SuperSp.isDownloadEnable(NewArtistListActivity.this)
                        && SuperSp.isDownloadWork(NewArtistListActivity.this)) {
                    DownloadUtil.startDownload(NewArtistListActivity.this, musicBean);
                    return;
                }
                // status carries the button's new state: true saves the track to favorites and
                // false removes it.
                if (status) {
                    DBHelper.saveToFavorite(musicBean);
                } else {
                    DBHelper.deleteFromFavorite(musicBean);
                }
            }

            @Override
            public void onMoreItemClick(MusicBean musicBean) {
                BottomMoreDialog dialog = BottomMoreDialog.newInstance(musicBean, false);
                dialog.show(NewArtistListActivity.this.getSupportFragmentManager(), "dialog");
            }

            @Override
            public void onLoadingClick(LoadState loadState) {

            }
        });
        binding.rvContent.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        switch (itemId) {
            case R.id.menu_search:
                SearchActivity.actionStart(this, mArtistBean.getTitle());
                return true;
            case R.id.menu_shuffle:
                if (mMusicBeanList != null && mMusicBeanList.size() > 0) {
                    QueueLab.getQueueLab().clearQueues();
                    // list aliases mMusicBeanList, so the shuffle reorders the field itself. Later
                    // play-all and item clicks then queue the tracks in the shuffled order.
                    List list = mMusicBeanList;
                    Collections.shuffle(list);
                    // After shuffling, the first element becomes the starting track, so each
                    // shuffle starts from a random song.
                    QueueLab.getQueueLab().addMusicListToQueue(list, (MusicBean) list.get(0));
                    YTService.start(this, (MusicBean) list.get(0));
                }
                return true;
            case R.id.menu_save:
                // Saves the artist as a user folder keyed by the artist id. Its type and database
                // strings mark it as an artist entry.
                Folder folder = new Folder();
                folder.setFolder_type("FOLDER_TYPE_YOUTUBE");
                folder.setFolder_name(mArtistBean.getTitle());
                folder.setThumbnail(mArtistBean.getThumbnail());
                folder.setUnique_id(mArtistBean.getId());
                folder.setDb_type("artist");
                DBHelper.createUserFolder(folder);
                return true;
            case R.id.menu_play_all:
                if (mMusicBeanList != null && mMusicBeanList.size() > 0) {
                    QueueLab.getQueueLab().clearQueues();
                    // Plays the list in its current order, starting from the first track. An empty
                    // or null list is ignored and the menu item is still consumed.
                    QueueLab.getQueueLab().addMusicListToQueue(mMusicBeanList, (MusicBean) mMusicBeanList.get(0));
                    YTService.start(this, (MusicBean) mMusicBeanList.get(0));
                }
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.artist_menu, menu);
        return true;
    }


}
