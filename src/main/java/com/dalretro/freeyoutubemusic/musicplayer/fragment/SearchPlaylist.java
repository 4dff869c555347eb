/*
 * Fetches playlist search results for one query page by page over HTTP and shows them in a
 * RecyclerView that has a loading footer. The first page is a GET of the results page with pbj=1,
 * and its URL is kept as the Referer; each later page is a JSON POST that carries the continuation
 * token parsed from the page before. parseData runs on OkHttp's callback thread, pulls out the
 * items and the next token, then hands the page to the UI thread, which appends it to mDataList
 * and builds or refreshes the adapter. The scroll listener, isLoading and mNextToken together
 * decide whether reaching the footer starts another request or marks the list finished.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.google.android.material.snackbar.Snackbar;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig;
import com.dalretro.freeyoutubemusic.musicplayer.activity.TopListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadingAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.LoadingHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;
import com.dalretro.freeyoutubemusic.musicplayer.mopub.AdUtil;
import com.dalretro.freeyoutubemusic.musicplayer.retrofit.YConfig;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.ConstantStringForSearchBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order: newInstance stores the query, onCreate reads it back, onCreateView resets the
 * list and adapter, and fetchData starts the first request; later pages come only from the scroll
 * listener installed in initRecyclerView.
 */
public class SearchPlaylist extends BaseFragment {

    private final String TAG = "SearchPlaylist";
    String mQueryKey;
    RecyclerView mRvContent;
    /**
     * The first-page interceptor sets this only while it is null, so it keeps the first search URL
     * for the life of the fragment object; onCreateView does not reset it. loadNextPageData sends
     * it as Referer, so a first-page request must have gone out before any next-page request.
     */
    private String mReferer;
    /**
     * Continuation token for the next page. parseData sets it to null before parsing, so it ends
     * null whenever the token cannot be read, and the scroll listener then treats the list as
     * finished.
     */
    private String mNextToken;
    /**
     * Holds only "" or YConfig.NO_MORE_PAGE in this class. It becomes NO_MORE_PAGE after an empty
     * page, or when the footer is reached with no token, and goes back to "" after a page with
     * items; initRecyclerView reads it to set the footer state.
     */
    private String mCurrentPageToken = "";
    LoadingAdapter mLoadingAdapter;
    ProgressBar mProgressBar;
    /**
     * Set before every request and cleared on the UI thread after a page is parsed or the request
     * fails; the scroll listener starts no request while it is true.
     */
    private boolean isLoading;
    /**
     * Accumulates every page, on the UI thread; the adapter is given this same list, so items
     * appended here appear after setDataList.
     */
    private List mDataList = new ArrayList();
    /**
     * Read once, when the fragment object is constructed; it is the key query parameter of every
     * next-page URL.
     */
    private String mApiKey = SuperSp.getYoutubeApiKey(AppContext.getAppContext());


    /**
     * The query travels in the arguments Bundle under ARG_QUERY_KEY, so it is kept with the
     * fragment's saved state, and onCreate reads it back from there.
     */
    public static SearchPlaylist newInstance(String queryKey) {
        SearchPlaylist fragment = new SearchPlaylist();
        Bundle args = new Bundle();
        args.putString("ARG_QUERY_KEY", queryKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void fetchData() {
        loadFirstResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQueryKey = getArguments().getString("ARG_QUERY_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searc_result, container, false);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mRvContent = view.findViewById(R.id.rv_content);
        // Discards results gathered before the view was inflated again, with the adapter that showed
        // them, and has the first page fetched again for the new view.
        mDataList.clear();
        mLoadingAdapter = null;
        isDataInitiated = false;
        return view;
    }


    /**
     * isLoading is set before the call is enqueued, so a scroll event during the request cannot
     * start a second one. It is cleared in parseData's UI runnable or in loadingErrorPrompt.
     */
    public void loadFirstResult() {
        isLoading = true;
        loadFirstPageData();
    }

    /**
     * Called only from the scroll listener, once the footer is visible, no request is running and
     * mNextToken is non-null.
     */
    public void loadNextResult() {
        isLoading = true;
        loadNextPageData();
    }

    private void loadFirstPageData() {
        // mQueryKey must be non-null here. It is lower-cased and URL-encoded, so "Lo Fi & Co" is
        // sent as "lo%20fi%20%26%20co"; the field itself keeps the text, so a second call gives the
        // same URL.
        mQueryKey = mQueryKey.toLowerCase();

        // parseData(…, true) parses this body as JSON, so the request must return JSON rather than
        // HTML.
        String url = NetConfig.host("https://www.youtube.com") + "/results?search_query=" + Uri.encode(mQueryKey) + "&sp=EgIQAw%253D%253D&pbj=1";

        // A new client is built for each first-page request. Its interceptor sees the final
        // outgoing request, and that is where the URL is captured for mReferer.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Remember the first search page URL; it is sent as Referer when paging
                if (mReferer == null) {
                    mReferer = request.url().toString();
                }
                Log.d(TAG, mReferer);
                return chain.proceed(request);
            }
        }).build();

        // loadNextPageData sends the same client name and version headers; keep the two in step.
        Request request = new Request.Builder().addHeader("Connection", "Keep-Alive").addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0").addHeader("X-YouTube-Client-Name", "1").addHeader("X-YouTube-Client-Version", "2.20200214.04.00").url(url).build();

        // OkHttp runs these callbacks on a background thread, so parseData and loadingErrorPrompt
        // each switch to the UI thread themselves before they touch views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingErrorPrompt(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-successful status is prompted like a transport failure.
                if (response.isSuccessful()) {
                    // string() reads the whole body as text and closes it; this happens on the
                    // callback thread, off the UI thread.
                    String result = response.body().string();
                    if (result != null) {
                        parseData(result, true);
                    }
                } else {
                    response.close();
                    loadingErrorPrompt(new IOException("HTTP " + response.code()));
                }
            }
        });
    }




    private void loadNextPageData() {
        // The token goes in the JSON body built by ConstantStringForSearchBody.getPlayListBody,
        // not in the URL, so every later page posts to this same URL.
        String url = NetConfig.host("https://www.youtube.com") + "/youtubei/v1/search?key="+mApiKey;
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), ConstantStringForSearchBody.getPlayListBody(mNextToken));
        OkHttpClient client = new OkHttpClient();


        // Host and Referer are sent in addition to the first-page headers; Referer is the first
        // search URL captured by the interceptor.
        Request request = new Request.Builder().addHeader("Connection", "Keep-Alive").addHeader("Host", "www.youtube.com").addHeader("Referer", mReferer).addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0").addHeader("X-YouTube-Client-Name", "1").addHeader("X-YouTube-Client-Version", "2.20200214.04.00").post(body).url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingErrorPrompt(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // parseData(…, false) expects the continuation response shape, with items
                    // under onResponseReceivedCommands.
                    parseData(result, false);
                } else {
                    response.close();
                    loadingErrorPrompt(new IOException("HTTP " + response.code()));
                }
            }
        });
    }


    /**
     * Runs on OkHttp's callback thread and touches only local lists and mNextToken before it posts
     * to the UI thread. If parsing fails, mContentJsonArray stays empty and the result is an empty
     * page. For example, a first page with 20 lockup entries and a continuation entry yields up to
     * 20 beans and a non-null token.
     */
    private void parseData(String result, boolean isFirstPage) {
        // Starts empty, so a response whose item array cannot be found gives zero items rather
        // than a null array.
        JSONArray mContentJsonArray = new JSONArray();
        List<PlaylistBean> pageList = new ArrayList<>();
        mNextToken = null;
        if (isFirstPage) {
            try {
                JSONObject json = new JSONObject(result);
                // Entry 0 of this section list holds the result items and entry 1 holds the
                // continuation. A missing key throws, is caught below, and keeps whatever was read
                // before it; for example, the items are kept when only the continuation is
                // missing.
                JSONArray jsonArray = json.getJSONObject("response").getJSONObject("contents").getJSONObject("twoColumnSearchResultsRenderer").getJSONObject("primaryContents").getJSONObject("sectionListRenderer").getJSONArray("contents");
                JSONObject primary = jsonArray.getJSONObject(0).getJSONObject("itemSectionRenderer");
                mContentJsonArray = primary.getJSONArray("contents");

                // If entry 1 is absent, mNextToken stays null, and the scroll listener then marks
                // the list finished.
                JSONObject continuation = jsonArray.getJSONObject(1).getJSONObject("continuationItemRenderer");
                String token = continuation.getJSONObject("continuationEndpoint").getJSONObject("continuationCommand").getString("token");
                System.out.println("Next Token: " + token);
                mNextToken = token;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject json = new JSONObject(result);
                // Continuation shape: the items and the next continuation come as entries 0 and 1
                // of continuationItems, in the same layout as the first page's section list. Only
                // JSONException is caught in this branch.
                JSONArray mNextJsonArray = json.getJSONArray("onResponseReceivedCommands").getJSONObject(0).getJSONObject("appendContinuationItemsAction").getJSONArray("continuationItems");
                JSONObject primary = mNextJsonArray.getJSONObject(0).getJSONObject("itemSectionRenderer");
                mContentJsonArray = primary.getJSONArray("contents");
                JSONObject continuation = mNextJsonArray.getJSONObject(1).getJSONObject("continuationItemRenderer");
                mNextToken = continuation.getJSONObject("continuationEndpoint").getJSONObject("continuationCommand").getString("token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 解析PlayList信息
        for (int i = 0; i < mContentJsonArray.length(); i++) {
            // Fields are filled one by one; the id is read last, so an entry that fails partway
            // (or is no lockupViewModel) has no id and is skipped.
            String title = "";
            String id = null;
            String thumbnail = "";
            String description = "";
            try {
                JSONObject lockup = mContentJsonArray.getJSONObject(i).getJSONObject("lockupViewModel");
                title = lockup.getJSONObject("metadata").getJSONObject("lockupMetadataViewModel").getJSONObject("title").getString("content");
                JSONObject sources = lockup.getJSONObject("contentImage").getJSONObject("collectionThumbnailViewModel").getJSONObject("primaryThumbnail").getJSONObject("thumbnailViewModel").getJSONObject("image");
                JSONArray sourcesArray = sources.getJSONArray("sources");
                // Takes the last entry of sources. An empty sources array makes getJSONObject(-1)
                // throw, so the entry is skipped, because id is still null.
                thumbnail = sourcesArray.getJSONObject(sourcesArray.length()-1).getString("url");
                JSONObject metadata = lockup.getJSONObject("metadata").getJSONObject("lockupMetadataViewModel").getJSONObject("metadata");
                // The description is the first part of the first metadata row; an entry without
                // metadata rows throws here and is skipped.
                JSONObject topRow = metadata.getJSONObject("contentMetadataViewModel").getJSONArray("metadataRows").getJSONObject(0);
                JSONObject metadataParts = topRow.getJSONArray("metadataParts").getJSONObject(0);
                description = metadataParts.getJSONObject("text").getString("content");
                id = lockup.getString("contentId");
            }
            catch (Exception e) {
                Log.e("playlistparser", " for e : $e"+e.toString());
            }
            // Entries without an id are dropped, so pageList can be shorter than the item array,
            // and a page where every entry fails counts as empty.
            if (id == null) continue;
            PlaylistBean bean = new PlaylistBean();
            bean.setId(id);
            bean.setTitle(title);
            bean.setThumbnail(thumbnail);
            bean.setCount("");
            bean.setDescription(description);
            bean.setType("search");
            pageList.add(bean);
        }
        // 更新UI
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list and the footer state change on the UI thread, where the adapter
                    // reads them.
                    mDataList.addAll(pageList);

                    // 检查结果集
                    if (pageList.size() <= 0) {
                        mCurrentPageToken = YConfig.NO_MORE_PAGE;
                        if (mLoadingAdapter != null && mLoadingAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                            mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                        }
                    } else {
                        mCurrentPageToken = "";
                        if (mLoadingAdapter != null && mLoadingAdapter.getLoadingSate() == LoadState.NO_RESULT) {
                            mLoadingAdapter.setLoadingSate(LoadState.LOADING);
                        }
                    }
                    isLoading = false;
                    // On the first page after onCreateView this builds the adapter; after that it
                    // only passes mDataList to the adapter again.
                    initRecyclerView();
                }
            });
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // A null adapter means this is the first page since onCreateView, so the adapter, layout
        // manager and scroll listener are created together; later calls only hand over mDataList
        // again.
        if (mLoadingAdapter == null) {
            // 初始化 RecyclerView
            mLoadingAdapter = new LoadingAdapter(getContext(), mRvContent, new ItemListener<PlaylistBean>() {
                @Override
                public void onItemClick(PlaylistBean itemValue) {
                    TopListActivity.actionStart(getContext(), itemValue);
                    // An interstitial is shown after TopListActivity starts, and only when
                    // AdUtil.getRandomBoolean(100) returns true; getIfRemove picks the Max
                    // singleton when true and the AdMob one otherwise.
                    if (AdUtil.getRandomBoolean(100)){
                        if (SuperAdSp.INSTANCE.getIfRemove()){
                            MaxInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
                        }else {
                            AdmobInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
                        }
                    }
                }

                @Override
                public void onFavoriteClick(boolean isFavorite, PlaylistBean itemValue) {
                }

                @Override
                public void onLoadingClick(LoadState currentLoadingState) {
                }

                @Override
                public void onMoreItemClick(PlaylistBean playlistBean) {

                }
            });
            mLoadingAdapter.setItemLayoutId(R.layout.playlist_item_playlist);
            mLoadingAdapter.setEnableAd(true, 0);
            mLoadingAdapter.setDataList(mDataList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            if (mRvContent != null) {
                mRvContent.setAdapter(mLoadingAdapter);
                mRvContent.setLayoutManager(mLayoutManager);
                // The listener is added once per adapter; onCreateView sets mLoadingAdapter to
                // null, so a new view gets its own listener.
                mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Runs on every scroll event and checks whether the last visible row is
                        // the loading footer; isLoading is what keeps this to one request at a
                        // time.
                        int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        RecyclerView.ViewHolder viewHolder = mRvContent.findViewHolderForAdapterPosition(lastVisibleItemPosition);
                        // Load the next page once the loading footer becomes visible
                        if (viewHolder instanceof LoadingHolder) {
                            if (!isLoading) {
                                if (mNextToken != null) {
                                    loadNextResult();
                                } else {
                                    // A null token means the last page was parsed without a
                                    // continuation or its token could not be read, so no request
                                    // is made and the footer shows NO_RESULT.
                                    mCurrentPageToken = YConfig.NO_MORE_PAGE;
                                    if (mLoadingAdapter != null && mLoadingAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                                        mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } else {
            mLoadingAdapter.setDataList(mDataList);
        }
        // parseData skips the NO_RESULT state while mLoadingAdapter is still null, for example on
        // an empty first page, so it is applied here once the adapter exists.
        if (YConfig.NO_MORE_PAGE.equals(mCurrentPageToken)) {
            if (mLoadingAdapter != null && mLoadingAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
            }
        }

        // 隐藏进度框
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called from OkHttp's background thread. Clears isLoading, so a later scroll asks again. If
     * Snackbar.make throws, for example with no view, the adapter state and progress bar are left
     * as they were.
     */
    private void loadingErrorPrompt(final Throwable e) {
        // With no activity, nothing runs and isLoading stays true.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoading = false;
                    try {
                        Snackbar.make(mRvContent, R.string.network_failed, Snackbar.LENGTH_SHORT).show();
                        if (mLoadingAdapter != null) {
                            // After a failed next page, isLoading is clear and mNextToken is
                            // unchanged, so the next scroll that reaches the footer asks for the
                            // same page again. After a failed first page no adapter exists yet, so
                            // only the progress bar is hidden.
                            mLoadingAdapter.setLoadingSate(LoadState.FAILED);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
            });
        }
    }

}
