/*
 * Shows one channel's playlists in a paged list, fetched from the YouTube Data API through
 * Retrofit and RxJava. onCreate reads the channel id from the arguments. onCreateView resets the
 * paging state, builds the service and requests the first page. Each response's next-page token is
 * stored and its items are converted to HomePlaylist on the IO thread, then appended to mDataList
 * on the main thread before initRecyclerView refreshes the list. mCurrentPageToken and isLoading
 * are shared by the request chain, the retry footer and the scroll listener, which asks for the
 * next page when the loading footer comes into view.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.net.NetConfig;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadingAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.LoadingHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.home.HomePlaylist;
import com.dalretro.freeyoutubemusic.musicplayer.module.ChannelPlaylistModule;
import com.dalretro.freeyoutubemusic.musicplayer.retrofit.YConfig;
import com.dalretro.freeyoutubemusic.musicplayer.retrofit.YService;
import com.dalretro.freeyoutubemusic.musicplayer.retrofit.YUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchResultForChannel extends Fragment {
    /**
     * Set when a page is requested and cleared by onNext or onError. The scroll listener checks
     * it, so repeated scroll callbacks while the footer stays visible start only one request.
     */
    private boolean isLoading;
    RecyclerView mRvContent;
    String mChannelId;
    ProgressBar mProgressBar;
    LoadingAdapter mLoadingAdapter;
    /**
     * An empty string requests the first page. Each response replaces it with its next-page token,
     * or with YConfig.NO_MORE_PAGE when it has none.
     */
    private String mCurrentPageToken = "";
    /**
     * Raw list handed to the adapter through setDataList. Each page is appended, so the adapter
     * always gets every page loaded so far, in order.
     */
    private List mDataList=new ArrayList<HomePlaylist>();
    YService mYService;
    Retrofit retrofit;
    /**
     * Overwritten by every new subscription, so onDestroyView can dispose only the latest request.
     */
    Disposable mDisposable;

    /**
     * The channel id is stored in the arguments Bundle under "ARG_CHANNEL_ID", so it survives
     * fragment recreation; onCreate reads it back.
     */
    public static SearchResultForChannel newInstance(String channelId) {
        SearchResultForChannel fragment = new SearchResultForChannel();
        Bundle args = new Bundle();
        args.putString("ARG_CHANNEL_ID",channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannelId = getArguments().getString("ARG_CHANNEL_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_searc_result, container, false);
        mProgressBar=view.findViewById(R.id.progress_bar);
        mRvContent=view.findViewById(R.id.rv_content);
        // onCreateView can run again for the same fragment instance, so the list, page token and
        // adapter are reset before the first page is requested.
        mDataList.clear();
        mCurrentPageToken = "";
        mLoadingAdapter = null;

        // The base URL ends in "/youtube/v3/", so the relative paths declared in YService resolve
        // under it. The origin passes through NetConfig.host first.
        retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.host("https://www.googleapis.com") + "/youtube/v3/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mYService = retrofit.create(YService.class);
        loadAllResult(mChannelId);
        return view;
    }

    /**
     * Requests whatever page mCurrentPageToken names. After a success that is the next page. After
     * a failure onError leaves the token unchanged, so the same page is requested again.
     */
    public void loadAllResult(String channelId) {
        this.mChannelId=channelId;
        isLoading=true;
        reqPlaylistByChannel(channelId,mCurrentPageToken);
    }
    void reqPlaylistByChannel(String channelId, String pageToken){
        mYService.listChannelPlaylist("playlists",YConfig.getChannelPlaylistOptionMap(channelId,pageToken))
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .map(new Function<ChannelPlaylistModule, List<HomePlaylist>>() {
                    @Override
                    public List<HomePlaylist> apply(ChannelPlaylistModule homePlaylistResponse) {
                        // This runs on the IO thread before onNext, so the token is already
                        // updated when the scroll listener next checks it. A response without
                        // nextPageToken turns the token into NO_MORE_PAGE, and reaching the footer
                        // then shows NO_RESULT instead of sending another request.
                        mCurrentPageToken = homePlaylistResponse.getNextPageToken();
                        if (mCurrentPageToken == null) mCurrentPageToken = YConfig.NO_MORE_PAGE;
                        return YUtils.convertToHomePlaylist(homePlaylistResponse);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<List<HomePlaylist>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }
                    @Override
                    public void onNext(List<HomePlaylist> homePlaylists) {
                        // The page is appended before initRecyclerView, so the first call builds
                        // the adapter over page one and later calls pass it the longer list.
                        mDataList.addAll(homePlaylists);
                        isLoading=false;
                        initRecyclerView();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Cleared so that scrolling or the retry click can request the page again.
                        isLoading=false;
                        loadingErrorPrompt(e);
                    }
                    @Override
                    public void onComplete() {
                        Log.d("SearchPlaylist", "onComplete: ");
                    }
                });
    }


    private void initRecyclerView() {
        // The adapter and scroll listener are attached once per view. Later pages only pass the
        // grown list back to the adapter.
        if(mLoadingAdapter==null) {
            mLoadingAdapter = new LoadingAdapter<HomePlaylist>(getContext(), mRvContent, new ItemListener<HomePlaylist>() {
                @Override
                public void onItemClick(HomePlaylist playlist) {

                }

                @Override
                public void onLoadingClick(LoadState state) {
                    // Only the failed footer is clickable, so this retries the page.
                    loadAllResult(mChannelId);
                    // The request is asynchronous, so the footer shows LOADING until onNext
                    // refreshes the list or onError sets FAILED.
                    mLoadingAdapter.setLoadingSate(LoadState.LOADING);
                }

                @Override
                public void onFavoriteClick(boolean isLiked, HomePlaylist playlist) {

                }

                @Override
                public void onMoreItemClick(HomePlaylist playlist) {
                }
            });
            mLoadingAdapter.setItemLayoutId(R.layout.playlist_item_playlist);
            mLoadingAdapter.setDataList(mDataList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            if (mRvContent != null) {
                mRvContent.setAdapter(mLoadingAdapter);
                mRvContent.setLayoutManager(layoutManager);
                mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // The cast relies on the LinearLayoutManager installed just above.
                        LinearLayoutManager ll = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastPosition = ll.findLastVisibleItemPosition();
                        /* 判断当前滑动位置是否是最后一个Item
                        * 以及是否有更多数据可以请求*/
                        if (mRvContent.findViewHolderForAdapterPosition(lastPosition) instanceof LoadingHolder) {
                            //未到达最后一页并且不是正在加载时进行加载
                            if (!isLoading) {
                                // This runs only when the footer holder is visible and no request
                                // is pending. A real token fetches the next page, and NO_MORE_PAGE
                                // switches the footer to its end state.
                                if (!YConfig.NO_MORE_PAGE.equals(mCurrentPageToken)) {
                                    loadAllResult(mChannelId);
                                } else {
                                    //没有更多数据
                                    mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                                }
                            }
                        }
                    }
                });
            }
        }else if(mLoadingAdapter!=null){
            mLoadingAdapter.setDataList(mDataList);
        }

        // The progress bar covers only the first load; it is hidden once any page or error
        // arrives.
        if(mProgressBar!=null){
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView requests the first page again, so the request in flight can be dropped.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * 当网络请求出错时进行Snackbar提示
     */
    private void loadingErrorPrompt(Throwable throwable){
        // getActivity() is null once the fragment is detached, and the prompt is then dropped.
        // Snackbar.make throws if mRvContent has no suitable parent, so the try keeps that inside
        // the runnable. FAILED makes the footer the retry target handled by onLoadingClick.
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
