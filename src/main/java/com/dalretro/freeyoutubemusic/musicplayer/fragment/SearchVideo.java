/*
 * Shows YouTube video search results for one query in a paged list, loaded with OkHttp from the
 * site's own web endpoints. fetchData, reached through BaseFragment, starts with a GET of the
 * results page, and the interceptor keeps that URL as mReferer. Later pages are POSTed to the
 * search endpoint with the continuation token from the previous page and that referer. parseData
 * pulls the items and the next token out of the JSON on OkHttp's thread, then posts the append to
 * mDataList and the adapter refresh to the main thread. Clicking an item queues the loaded list
 * and starts playback. The heart button either downloads the song or toggles it as a favorite in
 * the local database.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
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
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadingAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.LoadingHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.BottomMoreDialog;
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.DownloadUtil;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.mopub.AdUtil;
import com.dalretro.freeyoutubemusic.musicplayer.player.QueueLab;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;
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

public class SearchVideo extends BaseFragment {

    /**
     * Set before each page request and cleared only when a parsed page is posted to the main
     * thread. The scroll listener will not start a request while it is true.
     */
    private boolean isLoading;
    RecyclerView mRvContent;
    String mQueryKey;
    ProgressBar mProgressBar;
    LoadingAdapter mLoadingAdapter;
    /**
     * Used here only as an end flag. It starts empty and becomes YConfig.NO_MORE_PAGE when the
     * scroll listener finds no next token. After that, initRecyclerView keeps the footer at
     * NO_RESULT on every refresh.
     */
    private String mCurrentPageToken = "";
    private List mDataList=new ArrayList<MusicBean>();
    /**
     * Read once when the fragment object is constructed, and appended as the key parameter of each
     * continuation URL.
     */
    private String mApiKey = SuperSp.getYoutubeApiKey(AppContext.getAppContext());
    /**
     * Stays null until the first GET passes the interceptor. It is set even if that request later
     * fails, and continuation POSTs send it as their Referer header.
     */
    private String mReferer;
    /**
     * Continuation token from the latest parsed page. It is null before any page is parsed and
     * after a page that had none, and the scroll listener stops paging on null.
     */
    private String mNextToken;

    /**
     * The query is stored in the arguments Bundle under "ARG_QUERY_KEY" so it survives recreation;
     * onCreate reads it back.
     */
    public static SearchVideo newInstance(String queryKey) {
        SearchVideo fragment = new SearchVideo();
        Bundle args = new Bundle();
        args.putString("ARG_QUERY_KEY",queryKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQueryKey = getArguments().getString("ARG_QUERY_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_searc_result, container, false);
        mProgressBar=view.findViewById(R.id.progress_bar);
        mRvContent=view.findViewById(R.id.rv_content);
        // This empties the list when the view is recreated, drops the adapter that showed it and has
        // the first page fetched again for the new view. The tokens and mReferer are kept.
        mDataList.clear();
        mLoadingAdapter = null;
        isDataInitiated = false;
        return view;
    }

    @Override
    public void fetchData() {
        loadFirstResult();
    }

    public void loadFirstResult() {
        isLoading=true;
        loadFirstPageData();
    }
    /**
     * Needs a non-null mNextToken for the request body and a set mReferer for the header. The
     * scroll listener checks the token before calling this.
     */
    public void loadNextResult(){
        isLoading = true;
        loadNextPageData();
    }

    private void loadFirstPageData(){
        // The query is lower-cased and URL-encoded, so "Lo Fi & Co" is sent as "lo%20fi%20%26%20co".
        // The field keeps the text unencoded, so a second call gives the same URL.
        mQueryKey = mQueryKey.toLowerCase();
        String url = NetConfig.host("https://www.youtube.com") + "/results?search_query="+Uri.encode(mQueryKey)+"&pbj=1";

        // A new client is built for each first-page call, with an interceptor that only records
        // the URL and passes the request on unchanged.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        final Request request = chain.request();
                        // remember the first request URL as Referer for the continuation requests
                        if (mReferer == null)
                            mReferer = request.url().toString();
                        return chain.proceed(request);
                    }
                })
                .build();

        // The request carries a desktop browser User-Agent and the X-YouTube client headers.
        // parseData(body, true) expects a JSON body in the layout it reads.
        Request mRequest = new Request.Builder()
                .addHeader("Connection", "Keep-Alive")
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0")
                .addHeader("X-YouTube-Client-Name", "1")
                .addHeader("X-YouTube-Client-Version", "2.20200214.04.00")
                .url(url)
                .build();

        // enqueue returns at once. Both callbacks run on an OkHttp thread, so every UI change
        // below is posted to the main thread.
        client.newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingErrorPrompt(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is prompted like a transport failure.
                if (response.isSuccessful()){
                    // This runs on OkHttp's background thread. parseData parses there and posts
                    // the append to mDataList and the UI refresh to the main thread.
                    String body = response.body().string();
                    parseData(body,true);
                } else {
                    response.close();
                    loadingErrorPrompt(new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    private void loadNextPageData(){

        // Continuation pages go to a different endpoint than the first page. The key comes from
        // mApiKey, and the JSON body is built around mNextToken.
        String url = NetConfig.host("https://www.youtube.com") + "/youtubei/v1/search?key="+mApiKey;

        String mBody = ConstantStringForSearchBody.getVideoSearchBody(mNextToken);

        MediaType mediaType = MediaType.parse("application/json");

        // With OkHttp's create(MediaType, String) and no charset in the media type, the body is
        // encoded as UTF-8.
        RequestBody mRequestBody = RequestBody.create(mediaType,mBody);

        OkHttpClient client = new OkHttpClient();

        Request mRequest = new Request.Builder()
                .addHeader("Connection", "Keep-Alive")
                .addHeader("Host", "www.youtube.com")
                .addHeader("Referer", mReferer)
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0")
                .addHeader("X-YouTube-Client-Name", "1")
                .addHeader("X-YouTube-Client-Version", "2.20200214.04.00")
                .post(mRequestBody)
                .url(url)
                .build();


        client.newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingErrorPrompt(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String mResponse = response.body().string();
                    // isFirstPage false selects the continuation layout in parseData.
                    parseData(mResponse,false);
                } else {
                    response.close();
                    loadingErrorPrompt(new IOException("HTTP " + response.code()));
                }
            }
        });
    }


    /**
     * Turns one response body into MusicBean items plus the next continuation token. The two page
     * layouts differ only in where the list of sections sits. In both, section 0 holds the items
     * and section 1 holds the token. The items are collected in a local list and handed to the
     * main thread in one step.
     */
    private void  parseData(String data,boolean isFirstPage){
        // Starts as an empty array, so a parse failure before the items are found yields zero
        // items. The empty page is still posted, which clears isLoading and hides the progress
        // bar.
        JSONArray mContents = new JSONArray();
        final List<MusicBean> pageList = new ArrayList<>();
        // Reset before parsing, so a page whose token can't be found ends paging.
        mNextToken = null;
        if (isFirstPage){
            try {
                JSONObject mRootJson = new JSONObject(data);

                JSONArray mSectionContents = mRootJson
                        .getJSONObject("response")
                        .getJSONObject("contents")
                        .getJSONObject("twoColumnSearchResultsRenderer")
                        .getJSONObject("primaryContents")
                        .getJSONObject("sectionListRenderer")
                        .getJSONArray("contents");

                mContents = mSectionContents.getJSONObject(0)
                        .getJSONObject("itemSectionRenderer")
                        .getJSONArray("contents");

                // If only this lookup fails, the items are still added, and mNextToken stays null:
                // this was the last page.
                mNextToken = mSectionContents.getJSONObject(1)
                        .getJSONObject("continuationItemRenderer")
                        .getJSONObject("continuationEndpoint")
                        .getJSONObject("continuationCommand")
                        .getString("token");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject mRootJsonObject = new JSONObject(data);

                JSONArray mRootJsonArray = mRootJsonObject
                        .getJSONArray("onResponseReceivedCommands");

                // Continuation responses put their items under the first received command's
                // appendContinuationItemsAction.
                JSONObject mListJsonObject = mRootJsonArray.getJSONObject(0);

                JSONArray mListSearchContents = mListJsonObject
                        .getJSONObject("appendContinuationItemsAction")
                        .getJSONArray("continuationItems");

                mContents = mListSearchContents.getJSONObject(0)
                        .getJSONObject("itemSectionRenderer")
                        .getJSONArray("contents");

                // A missing continuation section leaves mNextToken null but keeps the items
                // already read from section 0.
                mNextToken = mListSearchContents.getJSONObject(1)
                        .getJSONObject("continuationItemRenderer")
                        .getJSONObject("continuationEndpoint")
                        .getJSONObject("continuationCommand")
                        .getString("token");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only videoRenderer entries with a videoId become items; any other entry is skipped by
        // the continue. Missing optional fields fall back: title to the text "null", thumbnails to
        // null, duration, view count and singer to empty strings.
        for (int i=0;i<mContents.length();i++){

            String videoId;
            String title;
            String thumbnails = null;
            String duration = "";
            String viewCount = "";
            StringBuilder singer= new StringBuilder();

            JSONObject mCurrentJsonObject;

            try {
                mCurrentJsonObject = mContents.getJSONObject(i)
                        .getJSONObject("videoRenderer");

                videoId = mCurrentJsonObject.getString("videoId");
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }

            try {
                title = mCurrentJsonObject
                        .getJSONObject("title")
                        .getJSONArray("runs")
                        .getJSONObject(0)
                        .getString("text");
            } catch (JSONException e) {
                title = "null";
                e.printStackTrace();
            }

            try {
                JSONArray mThumbnailsJSONArray = mCurrentJsonObject
                        .getJSONObject("thumbnail")
                        .getJSONArray("thumbnails");

                // Takes the last listed thumbnail, for example index 1 when two are given. An
                // empty array asks for index -1, which throws JSONException and leaves thumbnails
                // null.
                JSONObject mThumbnails = mThumbnailsJSONArray
                        .getJSONObject(mThumbnailsJSONArray.length()-1);


                thumbnails = mThumbnails.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                duration =
                        mCurrentJsonObject.getJSONObject("lengthText").getString("simpleText");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                viewCount =
                        mCurrentJsonObject.getJSONObject("viewCountText").getString("simpleText");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONArray mRunJsonArray = mCurrentJsonObject
                        .getJSONArray("detailedMetadataSnippets")
                        .getJSONObject(0)
                        .getJSONObject("snippetText")
                        .getJSONArray("runs");

                // All runs of the first metadata snippet are joined without separators, for
                // example "Live at " and "the hall" give "Live at the hall". The result is stored
                // as the channel title.
                for (int j=0;j<mRunJsonArray.length();j++){
                    singer.append(mRunJsonArray.getJSONObject(j).getString("text"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            MusicBean musicBean = new MusicBean();
            musicBean.setVideoId(videoId);
            musicBean.setTitle(title);
            musicBean.setChannelTitle(singer.toString());
            musicBean.setDuration(duration);
            musicBean.setThumbnails(thumbnails);
            musicBean.setViewCount(viewCount);

            pageList.add(musicBean);
        }
        // The page is posted only while the fragment is attached. Otherwise it is dropped and
        // isLoading stays set.
        if (isAdded()&&getActivity()!=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Appended on the main thread, where the adapter and the queue read the list.
                    mDataList.addAll(pageList);
                    isLoading = false;
                    initRecyclerView();
                }
            });
        }
    }

    private void initRecyclerView() {
        // The adapter and scroll listener are built once per view, after the first page arrives.
        // Later pages only pass the grown list to the adapter.
        if(mLoadingAdapter==null) {
            mLoadingAdapter = new LoadingAdapter<MusicBean>(getContext(), mRvContent, new ItemListener<MusicBean>() {
                @Override
                public void onItemClick(MusicBean bean) {
                    // AdUtil.getRandomBoolean(100) decides whether an interstitial is shown before
                    // playback. SuperAdSp.INSTANCE.getIfRemove() chooses which of the two
                    // interstitial singletons shows it.
                    if (AdUtil.getRandomBoolean(100)) {
                        if (SuperAdSp.INSTANCE.getIfRemove()) {
                            MaxInterstitialSingleton.Companion.getInstance(requireActivity(),
                                    new EmptyMaxListener()).showInterstitialNow();
                        } else {
                            AdmobInterstitialSingleton.Companion.getInstance(requireActivity(),
                                    new EmptyAdmobListener()).showInterstitialNow();
                        }
                    }
                    QueueLab queueLab = QueueLab.getQueueLab();
                    // The whole loaded list is queued together with the clicked bean, and then
                    // YTService is started for that bean.
                    queueLab.addMusicListToQueue(mDataList, bean);
                    YTService.start(getActivity(), bean);
                }

                @Override
                public void onLoadingClick(LoadState state) {
                    // The footer shows only after the first page, so a failed footer retries the
                    // next page.
                    loadNextResult();
                    mLoadingAdapter.setLoadingSate(LoadState.LOADING);
                }

                @Override
                public void onFavoriteClick(boolean isLiked, MusicBean bean) {
                    // When both download settings are on, the heart button downloads the song and
                    // ignores isLiked. Otherwise isLiked chooses between saving the bean to
                    // favorites and deleting it.
                    if (SuperSp.isDownloadEnable(getActivity()) &&
                            SuperSp.isDownloadWork(getActivity())) {
                        DownloadUtil.startDownload(requireActivity(), bean);
                    } else {
                        if (isLiked)
                            DBHelper.saveToFavorite(bean);
                        else DBHelper.deleteFromFavorite(bean);
                    }

                }

                @Override
                public void onMoreItemClick(MusicBean bean) {
                    BottomMoreDialog.newInstance(bean, false)
                            .show(getChildFragmentManager(), "dialog");
                }
            });
            mLoadingAdapter.setItemLayoutId(R.layout.card_song_list_item);

            mLoadingAdapter.setEnableAd(true,0);
            mLoadingAdapter.setDataList(mDataList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            if (mRvContent != null) {
                mRvContent.setAdapter(mLoadingAdapter);
                mRvContent.setLayoutManager(layoutManager);
                mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        LinearLayoutManager ll = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastPosition = ll.findLastVisibleItemPosition();
                        /* 判断当前滑动位置是否是最后一个Item
                         * 以及是否有更多数据可以请求*/
                        if (mRvContent.findViewHolderForAdapterPosition(lastPosition) instanceof LoadingHolder) {
                            //未到达最后一页并且不是正在加载时进行加载
                            if (!isLoading) {
                                // mNextToken is null before the first page and after a response
                                // without a token (the last page).
                                if (mNextToken != null) {
                                    loadNextResult();
                                } else {
                                    //没有更多数据
                                    mCurrentPageToken = YConfig.NO_MORE_PAGE;
                                    // Marking mCurrentPageToken lets later initRecyclerView calls
                                    // restore NO_RESULT. The state check avoids setting it again
                                    // on every scroll event.
                                    if (mLoadingAdapter != null && mLoadingAdapter
                                            .getLoadingSate() != LoadState.NO_RESULT) {
                                        mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }else if(mLoadingAdapter!=null){
            mLoadingAdapter.setDataList(mDataList);
        }
        // Once paging has ended, each refresh puts the footer back to NO_RESULT.
        if(YConfig.NO_MORE_PAGE.equals(mCurrentPageToken)){
            if (mLoadingAdapter != null && mLoadingAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
            }
        }
        if(mProgressBar!=null){
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 当网络请求出错时进行Snackbar提示
     */
    private void loadingErrorPrompt(Throwable throwable){
        // Called from OkHttp threads, so the UI work is posted with runOnUiThread. Before the
        // first page there is no adapter, so only the Snackbar shows and the progress bar is
        // hidden. After that, FAILED makes the footer the retry target handled by onLoadingClick.
        if(getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Snackbar.make(mRvContent, R.string.network_failed, Snackbar.LENGTH_SHORT).show();
                        if (mLoadingAdapter != null) {
                            mLoadingAdapter.setLoadingSate(LoadState.FAILED);
                        }
                        if(mProgressBar!=null){
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }
    }
}
