/*
 * Shows a screen of top music charts in one of two modes, chosen by SuperSp.isFromFacebook. When
 * that is false, loadNormalUserView shows four fixed playlist cards and a curated playlist grid
 * through BaseAdapter. When it is true, startLoadData either reads cached chart JSON or posts a
 * request to the charts.youtube.com browse endpoint. Either path ends in loadFbUserView, which
 * builds SimpleListAdapter with one card per non-empty chart, a recommendation row and the curated
 * grid. The isLoading flag stops overlapping loads, and isForceLoad makes the next chart-mode load
 * skip the cache. The fragment registers with EventBus when its view is created and unregisters
 * when the view is destroyed.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig;
import com.dalretro.freeyoutubemusic.musicplayer.activity.NewTopListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.TopListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.DataListener;
import com.dalretro.freeyoutubemusic.musicplayer.bus.FBEvent;
import com.dalretro.freeyoutubemusic.musicplayer.country.Country;
import com.dalretro.freeyoutubemusic.musicplayer.country.CountryPicker;
import com.dalretro.freeyoutubemusic.musicplayer.country.listeners.OnCountryPickerListener;
import com.dalretro.freeyoutubemusic.musicplayer.data.DataModule;
import com.dalretro.freeyoutubemusic.musicplayer.home.IHomeListener;
import com.dalretro.freeyoutubemusic.musicplayer.home.NormalItemAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.module.ArtistBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.TopCountry;
import com.dalretro.freeyoutubemusic.musicplayer.mopub.AdUtil;
import com.dalretro.freeyoutubemusic.musicplayer.recommend.RecommendAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.recommend.RecommendCallback;
import com.dalretro.freeyoutubemusic.musicplayer.recommend.RecommendUtils;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.Base64Util;
import com.dalretro.freeyoutubemusic.musicplayer.util.CountryUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.NewCuratedPlaylist;
import com.dalretro.freeyoutubemusic.musicplayer.util.TopChartsUtil;
import com.dalretro.freeyoutubemusic.musicplayer.view.GridSpacingItemDecoration;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapters and holders are inner classes, so they read this fragment's fields directly, such
 * as mTopCountry, mChartKeyMap and mCuratedPlaylist.
 */
public class NewTopFragment extends Fragment {
    /**
     * Holds the picker built by showCountryDialog; a new one replaces it each time the dialog
     * opens.
     */
    private CountryPicker countryPicker;

    View mLoadingView;
    RecyclerView mRvContent;
    String[] topTitles;
    /**
     * Holds four PlaylistBean items built by initData, in the same index order as topTitles and
     * topImages; BaseHolder looks them up by adapter position.
     */
    List mTopList;

    SwipeRefreshLayout mSwipeLayout;

    /**
     * Set by loadFbUserView from DataModule before the chart adapter is attached; SimpleHolder
     * reads it in its constructor and in bindView, so it must be set before any holder is created.
     */
    private TopCountry mTopCountry;

    /**
     * Maps adapter position to a chart key string; loadFbUserView writes keys 0 to count-1 on each
     * load and never clears the map.
     */
    private Map mChartKeyMap = new LinkedHashMap();

    /**
     * Created once per fragment and reused by every RecommendHolder bind and refresh, so new
     * results replace its data in place.
     */
    RecommendAdapter recommendItemAdapter = new RecommendAdapter();

    /**
     * Set by pull-to-refresh and onResume; startLoadData resets it only on the chart-mode path,
     * before calling reqCountry.
     */
    private boolean isForceLoad = false;
    /**
     * True from the start of startLoadData until loadNormalUserView or loadFbUserView runs; while
     * true, new load requests are ignored.
     */
    private boolean isLoading = false;

    /**
     * Playlist ids, index-matched with topImages and with the titles built in initData.
     */
    String[] topArrays = {"PLFgquLnL59alW3xmYiWRaoz0oM3H17Lth", "PLFgquLnL59alCl_2TQvOiD5Vgm1hCaGSI", "PLFgquLnL59akA2PflFpeQG9L01VFg90wS", "PLFgquLnL59ak5gmnz28ZiMd59ryeTPXjT"};
    /**
     * Asset file names loaded by ImageUtil.loadImageFromAsset, used for BaseHolder covers and as
     * fallback covers in SimpleHolder when a chart thumbnail is empty.
     */
    String[] topImages = {"top_song.webp", "top_mv.webp", "top_trend.webp", "top_artist.webp"};

    /**
     * Filled by initLocalCuratedPlaylist and handed to each CuratedHolder's NormalItemAdapter;
     * items are appended, never removed.
     */
    private List mCuratedPlaylist = new ArrayList();


    /**
     * Needs mSwipeLayout already found, so onCreateView calls it after findViewById; it also needs
     * getResources, so the fragment must be attached.
     */
    private void initData() {
        // Titles come from string resources here because resources are not available when the
        // field initializers run.
        topTitles = new String[]{getResources().getString(R.string.top_songs), getResources().getString(R.string.top_music_video), getResources().getString(R.string.top_trending), getResources().getString(R.string.top_artist)};
        mTopList = new ArrayList();
        PlaylistBean topSongBean = new PlaylistBean();
        topSongBean.setId(topArrays[0]);
        topSongBean.setTitle(topTitles[0]);
        topSongBean.setThumbnail(topImages[0]);
        topSongBean.setType("base_top_data");
        PlaylistBean topMvBean = new PlaylistBean();
        topMvBean.setId(topArrays[1]);
        topMvBean.setTitle(topTitles[1]);
        topMvBean.setThumbnail(topImages[1]);
        topMvBean.setType("base_top_data");
        PlaylistBean topTrendingBean = new PlaylistBean();
        topTrendingBean.setId(topArrays[2]);
        topTrendingBean.setTitle(topTitles[2]);
        topTrendingBean.setThumbnail(topImages[2]);
        topTrendingBean.setType("base_top_data");
        PlaylistBean topArtistBean = new PlaylistBean();
        topArtistBean.setId(topArrays[3]);
        topArtistBean.setTitle(topTitles[3]);
        topArtistBean.setThumbnail(topImages[3]);
        topArtistBean.setType("base_top_data");
        // The add order sets the indices that BaseHolder uses to match mTopList with topTitles and
        // topImages.
        mTopList.add(topSongBean);
        mTopList.add(topMvBean);
        mTopList.add(topTrendingBean);
        mTopList.add(topArtistBean);

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A load already in progress will clear the spinner when it finishes, so this
                // refresh only hides its own spinner and returns.
                if (isLoading) {
                    mSwipeLayout.setRefreshing(false);
                    return;
                }
                // Worked case: a last refresh 13 hours ago gives 46,800,000 ms, which exceeds
                // 43,200,000 ms and reloads; 11 hours ago gives 39,600,000 ms, which only hides
                // the spinner.
                long currentTimeMillis = System.currentTimeMillis();
                // This value is written by loadNormalUserView and by reqCountry, so the throttle
                // counts from the last finished normal load or the last chart request.
                long lastRefreshTime = SuperSp.getLastRefreshTime(getContext());
                // Pull-to-refresh only reloads once every 12 hours
                if (currentTimeMillis - lastRefreshTime > 12 * 60 * 60 * 1000) {
                    // Forces the chart-mode path past the cache so reqCountry fetches fresh data.
                    isForceLoad = true;
                    startLoadData();
                } else {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Each array entry must have name, playlistId, thumbnail and description; getString throws on
     * a missing key, which ends the loop and keeps only the entries parsed before it.
     */
    private void initLocalCuratedPlaylist() {
        try {
            // Parses chart data embedded in NewCuratedPlaylist.CURATED_DATA; no network call is
            // made here.
            JSONArray contents = new JSONArray(NewCuratedPlaylist.CURATED_DATA);
            for (int i = 0; i < contents.length(); i++) {
                JSONObject object = contents.getJSONObject(i);
                String playlistName = object.getString("name");
                String playlistId = object.getString("playlistId");
                String thumbnail = object.getString("thumbnail");
                String description = object.getString("description");
                PlaylistBean playlistBean = new PlaylistBean();
                playlistBean.setTitle(playlistName);
                playlistBean.setId(playlistId);
                playlistBean.setDescription(description);
                playlistBean.setThumbnail(thumbnail);
                // Uses the same type tag as the four fixed cards, so TopListActivity receives
                // curated and top items alike.
                playlistBean.setType("base_top_data");
                mCuratedPlaylist.add(playlistBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All three views must be found before initData runs, because initData sets the refresh
        // listener on mSwipeLayout.
        View view = inflater.inflate(R.layout.new_fragment_top, container, false);
        mLoadingView = view.findViewById(R.id.loading_view);
        mRvContent = view.findViewById(R.id.rv_content);
        mSwipeLayout = view.findViewById(R.id.swipe_layout);
        // Registered here so countryNotice can receive FBEvent; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        initData();
        // Must run before any adapter is attached, because CuratedHolder passes mCuratedPlaylist
        // to its adapter at construction.
        initLocalCuratedPlaylist();

        // In chart mode with no country chosen yet, the prompt dialog starts the load after the
        // user answers; in every other case loading starts at once.
        if (SuperSp.isFromFacebook(getContext())) {
            if (SuperSp.isCountrySet()) {
                startLoadData();
            } else {
                showCountryPromptDialog();
            }
        } else {
            startLoadData();
        }

        return view;
    }

    /**
     * Runs on the main thread because it opens a dialog; it acts only in chart mode while no
     * country is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countryNotice(FBEvent event) {
        if (!SuperSp.isFromFacebook(getContext())) {
            return;
        }
        if (!SuperSp.isCountrySet()) {
            showCountryPromptDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one country change causes one forced reload on
        // the next resume.
        if (SuperSp.isUserCountryChange()) {
            SuperSp.setUserCountryChange(false);
            isForceLoad = true;
            startLoadData();
        }
    }

    private void startLoadData() {
        // Guards against a second load from refresh, resume or dialog callbacks while one is still
        // in flight.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Shows the loading view and hides the list until a load*View method swaps them back.
        mLoadingView.setVisibility(View.VISIBLE);
        mRvContent.setVisibility(View.GONE);
        if (SuperSp.isFromFacebook(getContext())) {
            if (isForceLoad) {
                isForceLoad = false;
                reqCountry();
            } else {
                // The cache is used only when it exists and was saved for the country now
                // selected; otherwise a fresh request is made.
                if (SuperSp.getTopCache() != null && SuperSp.getCacheCode().equals(SuperSp.getCountryCode())) {
                    try {
                        // HTML escaping is turned off so the cached JSON is read with the same
                        // settings that would write it unescaped.
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Type type = new TypeToken<TopCountry>() {
                        }.getType();
                        TopCountry topCountry = gson.fromJson(SuperSp.getTopCache(), type);
                        // A cache that decodes but has no top songs is treated as unusable and
                        // triggers a network request.
                        if (topCountry != null && topCountry.getTop_songs_list() != null && topCountry.getTop_songs_list().size() > 0) {
                            DataModule.setTopCountry(topCountry);
                            loadFbUserView();
                        } else {
                            reqCountry();
                        }
                    } catch (Exception e) {
                        reqCountry();
                    }
                } else {
                    reqCountry();
                }
            }
        } else {
            // Normal mode shows only fixed content, so it finishes synchronously and clears
            // isLoading at once.
            loadNormalUserView();
        }
    }


    private void showCountryPromptDialog() {
        // Made non-cancelable so the user must press one of the two buttons and loading always
        // starts.
        new MaterialDialog.Builder(getActivity()).title(R.string.select_country).content(R.string.country_content)
                .positiveText(R.string.dialog_confirm).negativeText(R.string.dialog_cancel)
                .cancelable(false).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Loading is not started here; it starts when the picker dialog is dismissed.
                showCountryDialog();
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Declining loads data with whatever country code SuperSp already holds.
                startLoadData();
                SuperSp.setCountrySuccess();
            }
        }).show();

    }

    private void showCountryDialog() {
        CountryPicker.Builder builder = new CountryPicker.Builder().with(getActivity()).listener(new OnCountryPickerListener() {
            @Override
            public void onSelectCountry(Country country) {
                // Codes are stored in lower case; reqCountry lowercases again before mapping them
                // through CountryUtil.
                SuperSp.saveCountryCode(country.getCode().toLowerCase());
                SuperSp.setCountrySuccess();
            }
        });
        builder.canSearch(true);
        builder.sortBy(CountryPicker.SORT_BY_NAME);
        countryPicker = builder.build();
        Dialog dialog = countryPicker.showDialog(getActivity());
        // Loading starts on dismissal, so closing the picker without choosing also loads, using
        // the previously stored code.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                startLoadData();
                SuperSp.setCountrySuccess();
            }
        });
        dialog.show();
    }

    /**
     * Ends a load in normal mode: clears the busy flag and the refresh spinner, then swaps the
     * loading view for the list.
     */
    private void loadNormalUserView() {
        isLoading = false;
        mSwipeLayout.setRefreshing(false);
        mLoadingView.setVisibility(View.GONE);
        mRvContent.setVisibility(View.VISIBLE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvContent.setLayoutManager(linearLayoutManager);
        // A new BaseAdapter is attached on every call, so each reload rebuilds the five fixed
        // rows.
        BaseAdapter adapter = new BaseAdapter();
        mRvContent.setAdapter(adapter);
        // Recording the time here makes the 12-hour pull-to-refresh limit apply in normal mode
        // too.
        SuperSp.setLastRefreshTime(getContext(), System.currentTimeMillis());
    }

    private void loadFbUserView() {
        // Called from network callbacks, so it returns early when the fragment is no longer
        // attached.
        if (!isAdded()) {
            return;
        }
        int count = 0;
        // Starts a non-forced recommendation fetch with no callback; RecommendHolder reads the
        // cached results when it binds.
        reqRecommend(false, null);
        isLoading = false;

        mSwipeLayout.setRefreshing(false);
        mLoadingView.setVisibility(View.GONE);
        mRvContent.setVisibility(View.VISIBLE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvContent.setLayoutManager(linearLayoutManager);
        // Reads the TopCountry from DataModule; on the cache path startLoadData stored it there
        // just before this call.
        mTopCountry = DataModule.getTopCountry();
        List<MusicBean> top_songs_list = mTopCountry.getTop_songs_list();
        List<MusicBean> top_mv_list = mTopCountry.getTop_mv_list();
        List<MusicBean> trending_mv_list = mTopCountry.getTrending_mv_list();
        List<ArtistBean> artist_list = mTopCountry.getArtist_list();

        // Map each non-empty chart to the next adapter position
        if (top_songs_list != null && top_songs_list.size() != 0) {
            count += 1;
            mChartKeyMap.put(count - 1, "top_songs_list");
        }
        if (top_mv_list != null && top_mv_list.size() != 0) {
            count += 1;
            mChartKeyMap.put(count - 1, "top_mv_list");
        }
        if (trending_mv_list != null && trending_mv_list.size() != 0) {
            count += 1;
            mChartKeyMap.put(count - 1, "trending_mv_list");
        }
        if (artist_list != null && artist_list.size() != 0) {
            count += 1;
            mChartKeyMap.put(count - 1, "artist_list");
        }

        // Worked case: if only top_mv_list is empty, the map becomes 0 to top_songs_list, 1 to
        // trending_mv_list and 2 to artist_list, so count is 3 and the adapter has 5 rows.
        SimpleListAdapter simpleAdapter = new SimpleListAdapter(getContext(), count);
        mRvContent.setAdapter(simpleAdapter);

    }


    /**
     * Lays out mCount chart cards first, then one recommendation row, then one curated grid row.
     */
    private class SimpleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        /**
         * View type ids; only their distinctness matters, and any other value falls through to the
         * recommendation layout in onCreateViewHolder.
         */
        private int TYPE_ITEM = 90;
        private int TYPE_CURATED_ITEM = 99;
        private int TYPE_RECOMMEND_ITEM = 98;
        private int mCount;

        public SimpleListAdapter(Context context, int count) {
            this.mContext = context;
            this.mCount = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.card_big_item, viewGroup, false);
                return new SimpleHolder(view);
            } else if (viewType == TYPE_CURATED_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.curated_view, viewGroup, false);
                return new CuratedHolder(view);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_view, viewGroup, false);
                return new RecommendHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // CuratedHolder needs no binding because it fills its grid in its constructor.
            if (holder instanceof SimpleHolder) {
                ((SimpleHolder) holder).bindView(position);
            } else if (holder instanceof RecommendHolder) {
                ((RecommendHolder) holder).bind();
            }
        }

        @Override
        public int getItemCount() {
            // mCount chart cards, plus one recommendation row, plus one curated row.
            return mCount + 1 + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only positions below mCount bind a chart card, so stale mChartKeyMap keys at or above
            // mCount are never read.
            if (position < mCount) {
                return TYPE_ITEM;
            } else {
                // Only position mCount is the recommendation row; getItemCount leaves exactly one
                // position after it, which is the curated row.
                if (position == mCount) {
                    return TYPE_RECOMMEND_ITEM;
                }
                return TYPE_CURATED_ITEM;
            }
        }
    }

    private class SimpleHolder extends RecyclerView.ViewHolder {
        /**
         * Set in bindView and read by the click listener, so a recycled holder opens the chart it
         * currently shows.
         */
        String itemName;
        TextView mTitle;
        ImageView mCover;
        TextView mDescription;
        TextView mDescription2;
        TextView mDescription0;

        public SimpleHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mCover = itemView.findViewById(R.id.iv_cover);
            mDescription = itemView.findViewById(R.id.tv_description);
            mDescription2 = itemView.findViewById(R.id.tv_description2);
            mDescription0 = itemView.findViewById(R.id.tv_description0);
            // The update time is written once when the holder is created and is not refreshed on
            // later binds.
            mDescription0.setText(getResources().getText(R.string.week_update) + ":" + mTopCountry.getUpdate_time());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the chart list first; an interstitial may follow, depending on
                    // AdUtil.getRandomBoolean(100).
                    NewTopListActivity.actionStart(itemName, getContext());
                    if (AdUtil.getRandomBoolean(100)) {
                        // SuperAdSp.getIfRemove chooses between the Max and AdMob interstitial
                        // singletons.
                        if (SuperAdSp.INSTANCE.getIfRemove()){
                            MaxInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
                        }else {
                            AdmobInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
                        }
                    }
                }
            });
        }

        void bindView(int position) {
            // Positions below mCount always have a key, because loadFbUserView wrote one for each
            // counted chart.
            itemName = (String) mChartKeyMap.get(position);
            if ("top_songs_list".equals(itemName)) {
                mTitle.setText(R.string.top_songs);
                // get(0) is valid because a chart is mapped only when its list is non-empty.
                MusicBean musicBean = mTopCountry.getTop_songs_list().get(0);
                String thumbnails = musicBean.getThumbnails();
                thumbnails = processThumbnail(thumbnails);
                mDescription.setText(musicBean.getTitle());
                mDescription2.setText(musicBean.getChannelTitle());
                // An empty processed thumbnail, including null, falls back to the bundled asset
                // for this chart.
                if (TextUtils.isEmpty(thumbnails)) {
                    ImageUtil.loadImageFromAsset(getContext(), topImages[0], mCover);
                } else {
                    ImageUtil.loadImage(getContext(), thumbnails, mCover);
                }
            }
            if ("top_mv_list".equals(itemName)) {
                mTitle.setText(R.string.top_music_video);
                MusicBean musicBean = mTopCountry.getTop_mv_list().get(0);
                String thumbnails = musicBean.getThumbnails();
                thumbnails = processThumbnail(thumbnails);
                mDescription.setText(musicBean.getTitle());
                mDescription2.setText(musicBean.getChannelTitle());

                if (TextUtils.isEmpty(thumbnails)) {
                    ImageUtil.loadImageFromAsset(getContext(), topImages[1], mCover);
                } else {
                    ImageUtil.loadImage(getContext(), thumbnails, mCover);
                }

            }
            if ("trending_mv_list".equals(itemName)) {
                mTitle.setText(R.string.top_trending);
                MusicBean musicBean = mTopCountry.getTrending_mv_list().get(0);
                String thumbnails = musicBean.getThumbnails();
                thumbnails = processThumbnail(thumbnails);
                mDescription.setText(musicBean.getTitle());
                mDescription2.setText(musicBean.getChannelTitle());

                if (TextUtils.isEmpty(thumbnails)) {
                    ImageUtil.loadImageFromAsset(getContext(), topImages[2], mCover);
                } else {
                    ImageUtil.loadImage(getContext(), thumbnails, mCover);
                }

            }
            if ("artist_list".equals(itemName)) {
                mTitle.setText(R.string.top_artist);
                ArtistBean artistBean = mTopCountry.getArtist_list().get(0);
                String thumbnails = artistBean.getThumbnail();
                thumbnails = processThumbnail(thumbnails);
                mDescription.setText(artistBean.getTitle());
                // When there is no view count, the second description is left unchanged.
                if (!TextUtils.isEmpty(artistBean.getViewCount()))
                    mDescription2.setText(artistBean.getViewCount() + " views");
                if (TextUtils.isEmpty(thumbnails)) {
                    ImageUtil.loadImageFromAsset(getContext(), topImages[3], mCover);
                } else {
                    ImageUtil.loadImage(getContext(), thumbnails, mCover);
                }
            }
        }
    }

    // Upscales small chart thumbnails to 720x405, or strips the size suffix after the last '='
    private String processThumbnail(String thumbnails) {
        // Worked case: a URL ending in w64-h36-l90-rj is rewritten to end in w720-h405-p-l90-rj,
        // so the suffix-stripping step below leaves it alone.
        if (thumbnails != null) {
            if (thumbnails.contains("w64-h36-p-l90-rj")) {
                thumbnails = thumbnails.replace("w64-h36-p-l90-rj", "w720-h405-p-l90-rj");
            }
            if (thumbnails.contains("w64-h36-l90-rj")) {
                thumbnails = thumbnails.replace("w64-h36-l90-rj", "w720-h405-p-l90-rj");
            }
        }
        try {
            // Worked case: a URL ending in =s120 is cut at the last '=', dropping the size suffix;
            // with no '=' substring(0, -1) throws and the input is returned unchanged.
            if (!thumbnails.contains("w720-h405-p-l90-rj")) {
                thumbnails = thumbnails.substring(0, thumbnails.lastIndexOf("="));
            }
        } catch (Exception e) {

        }
        // A null input throws NullPointerException at contains, which the catch swallows, so null
        // is returned and callers use the asset fallback.
        return thumbnails;
    }

    /**
     * Shows a horizontal grid of recommended tracks read from the SuperSp cache, with a refresh
     * button that forces a new fetch.
     */
    private class RecommendHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LinearLayout llCommendContainer;
        ProgressBar progressBar_recommend;

        TextView tv_refresh;

        public RecommendHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_recommend);
            llCommendContainer = itemView.findViewById(R.id.recommend_container);
            tv_refresh = itemView.findViewById(R.id.tv_refresh);
            progressBar_recommend = itemView.findViewById(R.id.progress_recommend);
        }

        public void bind() {
            // The container starts hidden and is shown after the first successful fill, so later
            // binds of this holder skip the work.
            if (llCommendContainer.getVisibility() == View.GONE) {
                String recommendCache = SuperSp.getRecommendCache(requireActivity());
                // With an empty cache the container stays hidden and the row takes no visible
                // space.
                if (!recommendCache.isEmpty()) {
                    List<MusicBean> recommendList = new Gson().fromJson(recommendCache, new TypeToken<List<MusicBean>>() {
                    }.getType());
                    Log.d("Recommend", "recommendList.size : " + recommendList.size());

                    // Three rows laid out horizontally, so items fill three at a time and scroll
                    // sideways.
                    GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3, RecyclerView.HORIZONTAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(recommendItemAdapter);
                    recommendItemAdapter.setData(recommendList);
                    llCommendContainer.setVisibility(View.VISIBLE);

                    tv_refresh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shows the progress bar and hides the refresh text until a callback
                            // restores them.
                            progressBar_recommend.setVisibility(View.VISIBLE);
                            tv_refresh.setVisibility(View.GONE);
                            // Forces a fresh fetch; the callbacks may run off the main thread, so
                            // both post their view changes with runOnUiThread.
                            reqRecommend(true, new RecommendCallback() {
                                @Override
                                public void loadFail() {
                                    requireActivity().runOnUiThread(() -> {
                                        progressBar_recommend.setVisibility(View.GONE);
                                        tv_refresh.setVisibility(View.VISIBLE);
                                    });
                                }

                                @Override
                                public void loadSuccess(@NonNull List musicList) {
                                    requireActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar_recommend.setVisibility(View.GONE);
                                            tv_refresh.setVisibility(View.VISIBLE);
                                            // Replaces the shared adapter's data with the fetched
                                            // list.
                                            recommendItemAdapter.setData(musicList);
                                        }
                                    });
                                }
                            });
                        }
                    });

                }
            }
        }
    }

    /**
     * Normal-mode list with exactly five rows: four fixed top cards followed by one curated grid
     * row.
     */
    private class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int TYPE_ITEM = 90;
        private int TYPE_CURATED_ITEM = 99;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.card_big_item, parent, false);
                return new BaseHolder(view);
            } else {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.curated_view, parent, false);
                return new CuratedHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BaseHolder) {
                ((BaseHolder) holder).bindData(position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to 3 are the fixed cards indexed into topTitles, topImages and mTopList;
            // position 4 is the curated row.
            if (position < 4) {
                return TYPE_ITEM;
            } else {
                return TYPE_CURATED_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            return 1 + 4;
        }

        class BaseHolder extends RecyclerView.ViewHolder {
            /**
             * Holds the last bound position so a click opens the matching entry in mTopList.
             */
            int current;
            TextView mTitle;
            ImageView mCover;

            public BaseHolder(View itemView) {
                super(itemView);
                mTitle = itemView.findViewById(R.id.tv_title);
                mCover = itemView.findViewById(R.id.iv_cover);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the PlaylistBean built in initData at the same index as the
                        // card's title and image.
                        TopListActivity.actionStart(getContext(), (PlaylistBean) mTopList.get(current));
                        if (AdUtil.getRandomBoolean(100)) {
                            if (SuperAdSp.INSTANCE.getIfRemove()){
                                MaxInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
                            }else {
                                AdmobInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
                            }
                        }
                    }
                });
            }

            /**
             * Position must be 0 to 3; getItemViewType only gives BaseHolder those positions.
             */
            private void bindData(int position) {
                current = position;
                mTitle.setText(topTitles[position]);
                ImageUtil.loadImageFromAsset(getContext(), topImages[position], mCover);
            }
        }
    }

    /**
     * Builds its whole two-column curated grid in the constructor from mCuratedPlaylist; it has no
     * bind step.
     */
    private class CuratedHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public CuratedHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_content);

            // Clicking a curated playlist opens TopListActivity with that bean, then may show an
            // interstitial, the same way the fixed cards do.
            NormalItemAdapter normalAdapter = new NormalItemAdapter(new IHomeListener() {
                @Override
                public void onPlaylistItemClick(PlaylistBean playlistBean) {
                    TopListActivity.actionStart(getContext(), playlistBean);
                    if (AdUtil.getRandomBoolean(100)) {
                        if (SuperAdSp.INSTANCE.getIfRemove()){
                            MaxInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
                        }else {
                            AdmobInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
                        }
                    }
                }

                @Override
                public void onViewAllClick(String item) {
                }
            }, mCuratedPlaylist, getContext());
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            // The spacing decoration is added once per holder, so reused holders do not stack
            // decorations.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getContext().getResources().getDimensionPixelOffset(R.dimen.global_item_margin), true));
            recyclerView.setAdapter(normalAdapter);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Posts a chart request for the stored country; on success it shows the chart view, and on
     * network or parse failure it shows the normal view.
     */
    private void reqCountry() {
        // The time is stored when the request starts, so the pull-to-refresh limit counts from the
        // attempt even if it fails.
        SuperSp.setLastRefreshTime(getContext(), System.currentTimeMillis());
        // CountryUtil maps the stored lowercase code to the id used in the referer and the chart
        // query.
        String country_code = CountryUtil.getCountryCode(SuperSp.getCountryCode().toLowerCase());
        String refer = "https://charts.youtube.com/" + country_code;
        // The key query parameter comes from Base64Util.setDecrypt applied to an embedded string;
        // NetConfig.host supplies the base address.
        String tarUrl = NetConfig.host("https://charts.youtube.com") + "/youtubei/v1/browse?alt=json&key=" + Base64Util.setDecrypt("QUl6YVN5Q3pFVzdKVUpkU3FsMC0yVjR0SFViNmxhWW00aUFFX2RN");
        String jsonBody = "";
        // The global chart omits the country part; any other code is appended as %3A plus the
        // code, for example weekly%3A0%3A0%3Axx for code xx.
        if ("global".equals(country_code)) {
            jsonBody = "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\",\"clientVersion\":\"0.2\",\"hl\":\"en-us\",\"gl\":\"US\",\"experimentIds\":null,\"theme\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_charts_home\",\"query\":\"chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly%3A0%3A0\"}";
        } else {
            jsonBody = "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\",\"clientVersion\":\"0.2\",\"hl\":\"en-us\",\"gl\":\"US\",\"experimentIds\":null,\"theme\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_charts_home\",\"query\":\"chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly%3A0%3A0%3A" + country_code + "\"}";
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);

        // Sends fixed browser-style headers with a referer built for the selected country.
        Headers headers = new Headers.Builder()
                .add("Host", "charts.youtube.com")
                .add("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:69.0) Gecko/20100101 Firefox/69.0")
                .add("Referer", refer)
                .add("Content-Type", "application/json")
                .add("Cookie", "GPS=1; YSC=YOUR_YSC; PREF=f1=50000000; VISITOR_INFO1_LIVE=YOUR_VISITOR_ID; _ga=YOUR_GA_ID; _gid=YOUR_GID; _gat=1")
                .build();
        final Request request = new Request.Builder().url(tarUrl).method("POST", body).headers(headers).build();

        // A new OkHttpClient is created for each request, and its callbacks run on a background
        // thread, so the UI work is posted with runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A detached fragment has no activity to post to, so the failure is dropped and no
                // view is built.
                if (isAdded()) {
                    getActivity().runOnUiThread(() -> loadNormalUserView());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read on the background thread before switching to the UI thread,
                // since string() does blocking I/O.
                String data = response.body().string();
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // TopChartsUtil parses the response for this country; its success
                                // callback leads to loadFbUserView.
                                TopChartsUtil.parseTopChartsData(data, country_code, getContext(), new DataListener() {
                                    @Override
                                    public void success(@NonNull List dataResponse) {
                                        loadFbUserView();
                                    }
                                });
                            } catch (Exception e) {
                                // Any parse exception falls back to the fixed normal-mode view,
                                // which also clears isLoading.
                                loadNormalUserView();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The isForceLoad parameter hides the field of the same name; it is passed through to
     * RecommendUtils.fetchRecommend.
     */
    void reqRecommend(boolean isForceLoad, @Nullable final RecommendCallback callback) {
        MusicBean historyMusicBean = RecommendUtils.INSTANCE.getHistoryMusicBean();
        // Without a history track there is nothing to base recommendations on, so it returns
        // without fetching or calling the callback.
        if (historyMusicBean == null) {
            return;
        }
        Log.d("Recommend", historyMusicBean.getTitle());
        try {
            // Exceptions from the fetch are swallowed, so a failure here does not stop the chart
            // view from loading.
            RecommendUtils.INSTANCE.fetchRecommend(requireActivity(), historyMusicBean, isForceLoad, callback);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Matches the register call in onCreateView; the try block keeps an unregister failure
            // from crashing view teardown.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
