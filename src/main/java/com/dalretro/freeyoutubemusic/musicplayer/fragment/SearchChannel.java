/*
 * Pages through channel search results from the YouTube Data API v3 with Retrofit and RxJava and
 * shows them in a RecyclerView whose adapter adds a loading footer. fetchData or loadAllResult
 * sets isLoading and requests the page named by mCurrentPageToken. The map step, on the io thread,
 * stores the next token, or YConfig.NO_MORE_PAGE when there is none, and converts the response.
 * onNext, on the main thread, appends to mDataList, clears isLoading and builds or refreshes the
 * adapter. The scroll listener asks for the next page when the footer comes into view, and a
 * failed request marks the footer FAILED so that clicking it retries; onCreateView resets the
 * shared list, token and adapter.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.activity.ChannelActivity;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadingAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.holder.LoadingHolder;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.home.HomeChannel;
import com.dalretro.freeyoutubemusic.musicplayer.module.SearchChannelModule;
import com.dalretro.freeyoutubemusic.musicplayer.retrofit.YConfig;
import com.dalretro.freeyoutubemusic.musicplayer.retrofit.YService;
import com.dalretro.freeyoutubemusic.musicplayer.retrofit.YUtils;

import io.reactivex.Observable;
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

/**
 * The fetchData override is the hook through which BaseFragment starts the first load;
 * onCreateView must have run first, since mYService is created there.
 */
public class SearchChannel extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView through SearchChannel_ViewBinding.
     */
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    /**
     * Comes from the "ARG_QUERY_KEY" argument or from the last loadAllResult call, and is reused
     * by the scroll listener and the retry click.
     */
    String mQueryKey;
    /**
     * Holds every page loaded for the current view, in arrival order; the adapter is handed this
     * same list.
     */
    private List<HomeChannel> mDataList = new ArrayList<>();

    private LoadingAdapter<HomeChannel> mLoadingAdapter;
    YService mYService;
    Retrofit retrofit;
    Unbinder unbinder;
    /**
     * Holds the subscription of the most recent request; onDestroy disposes it.
     */
    Disposable mDisposable;

    /**
     * Set when a page is requested and cleared once that page has been added or has failed. The
     * scroll listener requests nothing while it is true.
     */
    private boolean isLoading;
    /**
     * "" asks for the first page, NO_MORE_PAGE marks the last page, and any other value is the
     * token from the previous response. For example, the first request sends "", a response with
     * nextPageToken "X" stores "X", and the next scroll sends "X".
     */
    private String mCurrentPageToken = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mQueryKey stays null until loadAllResult supplies a key.
        if (getArguments() != null) {
            mQueryKey = getArguments().getString("ARG_QUERY_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_searc_result, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The list, page token and adapter outlive the view, so they are reset whenever a new view
        // is built.
        mDataList.clear();
        mCurrentPageToken = "";
        mLoadingAdapter = null;

        // Built per view: relative paths such as "search" resolve against the base URL, Gson turns
        // the JSON into SearchChannelModule, and the RxJava2 adapter lets YService return an
        // Observable.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.googleapis.com/youtube/v3/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mYService = retrofit.create(YService.class);

        return view;
    }


    /**
     * Sets isLoading before the request so the scroll listener starts no second request meanwhile.
     * It passes the stored token and keeps mDataList, so each call fetches the page after the last
     * one loaded and appends to what is shown.
     */
    public void loadAllResult(String queryKey) {

        mQueryKey = queryKey;
        isLoading = true;
        reqSearchChannel(queryKey, mCurrentPageToken);
    }


    /**
     * YConfig builds the request options from the key and token, and the results flow into onNext
     * or onError below.
     */
    void reqSearchChannel(String queryKey, String pageToken) {
        Observable<SearchChannelModule> observable =
                mYService.listSearchChannel("search", YConfig.getSearchChannelOptionMap(queryKey, pageToken));
        // The network call and the map step both run on the io scheduler.
        observable.subscribeOn(Schedulers.io())
                .map(new Function<SearchChannelModule, List<HomeChannel>>() {
                    @Override
                    public List<HomeChannel> apply(
                            SearchChannelModule searchChannelModule
                    ) throws Exception {

                        mCurrentPageToken = searchChannelModule.getNextPageToken();
                        // A missing next token means this was the last page; the sentinel makes
                        // the scroll listener show NO_RESULT instead of requesting again.
                        if (mCurrentPageToken == null) {
                            mCurrentPageToken = YConfig.NO_MORE_PAGE;
                        }

                        return YUtils.convertToHomeChannel(searchChannelModule);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HomeChannel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(List<HomeChannel> channels) {
                        // Results that arrive after the view is gone are dropped; a new view
                        // starts again from the first page. A hidden view still takes them.
                        if (getView() == null) return;
                        // Pages append, so after two pages of 10 the list holds 20 items.
                        mDataList.addAll(channels);
                        isLoading = false;
                        initRecyclerView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared so that scrolling or the retry click can request the page again.
                        isLoading = false;
                        loadingErrorPrompt(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The first call, after the first page arrives, creates the adapter and attaches it; on later
     * calls only the else branch runs.
     */
    private void initRecyclerView() {
        // The adapter, layout manager and scroll listener are set up once per view. Later calls only
        // pass the list again.
        if (mLoadingAdapter == null) {
            this.mLoadingAdapter = new LoadingAdapter<HomeChannel>(getContext(), mRvContent, new ItemListener<HomeChannel>() {
                @Override
                public void onFavoriteClick(boolean isFavorite, HomeChannel data) {
                }


                @Override
                public void onItemClick(HomeChannel data) {
                    // Opens the channel screen for the clicked item.
                    ChannelActivity.actionStart(getContext(), data);
                }

                @Override
                public void onLoadingClick(LoadState loading) {
                    // Only the failed footer is clickable, so this retries the page.
                    loadAllResult(mQueryKey);
                    // Set after loadAllResult so the footer shows LOADING while the retried page
                    // is fetched.
                    mLoadingAdapter.setLoadingSate(LoadState.LOADING);
                }


                @Override
                public void onMoreItemClick(HomeChannel channel) {

                }
            });

            mLoadingAdapter.setItemLayoutId(R.layout.playlist_item_channel);
            mLoadingAdapter.setEnableAd(true, 0);
            // The adapter receives the fragment's own list, so later pages reach it by passing the
            // same list again in the else branch.
            mLoadingAdapter.setDataList(mDataList);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            if (mRvContent != null) {
                mRvContent.setAdapter(mLoadingAdapter);
                mRvContent.setLayoutManager(linearLayoutManager);
                // Request the next page once the loading footer scrolls into view
                mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // The cast holds because this listener is added only to a list given a
                        // LinearLayoutManager just above.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        // Acts only while the footer holder is the last visible item. With no
                        // items, lastPosition is -1, no holder is found, and nothing happens.
                        if (mRvContent.findViewHolderForAdapterPosition(lastPosition) instanceof LoadingHolder) {
                            // isLoading stays true from the request until onNext or onError, so
                            // repeated scroll events during one request start no further requests.
                            if (!isLoading) {
                                if (!YConfig.NO_MORE_PAGE.equals(mCurrentPageToken)) {
                                    loadAllResult(mQueryKey);

                                } else {
                                    // With the last page loaded, the footer switches to NO_RESULT
                                    // instead of starting a request.
                                    mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            if (mLoadingAdapter != null) mLoadingAdapter.setDataList(mDataList);
        }
        // Hidden after every successful page, so the bar is gone once the first page is shown.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps a pending response from reaching onNext or onError after the fragment is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * onError already runs on the main thread, and Activity.runOnUiThread then runs the block at
     * once. Without an attached activity, nothing is shown and the footer keeps its state.
     */
    private void loadingErrorPrompt(Throwable e) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If showing the Snackbar throws, the footer and progress-bar updates below
                    // are skipped and the exception is only printed.
                    try {
                        Snackbar.make(mRvContent, R.string.network_failed, Snackbar.LENGTH_SHORT).show();
                        if (mLoadingAdapter != null) {
                            // FAILED is the footer state whose click leads to onLoadingClick and a
                            // retry.
                            mLoadingAdapter.setLoadingSate(LoadState.FAILED);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void fetchData() {
        // Uses the key from the arguments, so the first page loads for the key the fragment was
        // created with.
        loadAllResult(mQueryKey);
    }
}
