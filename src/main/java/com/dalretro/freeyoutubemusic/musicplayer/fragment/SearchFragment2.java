/*
 * Hosts a search screen: a text box with a suggestion dropdown above a container that shows either
 * the history page (SearchMain) or a SearchResult page. Typing fetches suggestions over HTTP and
 * fills the dropdown on the UI thread while the history page is up, and clearing the text swaps
 * the history page back in. Every search (IME search key, dropdown pick, history tap, or the
 * starting key from the arguments) goes through startSearch, which may show an interstitial, hides
 * the keyboard, saves the query and replaces the container with a new result page.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.FragmentSearchFragment2Binding;
import com.dalretro.freeyoutubemusic.musicplayer.mopub.AdUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.Constants;
import com.dalretro.freeyoutubemusic.musicplayer.util.SearchUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchFragment2 extends BaseFragment implements SearchMain.OnMainHistoryListener {

    /**
     * Starting query read from the "search_key" argument; when it is non-empty, a search runs as
     * soon as the view is built.
     */
    String mSearchKey;
    /**
     * Set when text is put into the box by code for a search, so onTextChanged skips the
     * suggestion request; only showMainPage resets it, when it puts a fresh history page in the
     * container.
     */
    boolean isHistoryKeyClick = false;
    /**
     * Null after the fragment is recreated, because initView keeps the restored child fragment
     * without assigning it; showMainPage treats null as "history page not shown".
     */
    SearchMain mMainFragment;
    SearchResult mSearchResult;
    FragmentSearchFragment2Binding binding;

    /**
     * The key is stored in the arguments bundle rather than a field, so onCreate can read it back
     * after the system recreates the fragment.
     */
    public static SearchFragment2 newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("search_key", key);

        SearchFragment2 fragment = new SearchFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchKey = getArguments().getString("search_key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_search_fragment2, container, false);
        binding = FragmentSearchFragment2Binding.inflate(inflater, container, false);

        binding.searchClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchEdit.setText("");
            }
        });

        initSearchEdit();
        initView();
        // The flag is raised before setText because setText fires onTextChanged at once, and the
        // filled box must not request suggestions for a query that is already being searched.
        if (!TextUtils.isEmpty(mSearchKey)) {
            isHistoryKeyClick = true;
            binding.searchEdit.setText(mSearchKey);
            // Puts the cursor after the last character of the starting key.
            binding.searchEdit.setSelection(mSearchKey.length());
            startSearch(mSearchKey);
        }
        return binding.getRoot();
    }

    /**
     * 先显示历史记录页面，当用户搜索时显示结果页面
     */
    private void initView() {

        //默认显示历史记录首页
        FragmentManager fm = getChildFragmentManager();
        // The container is filled only when empty, so a history or result page restored by the
        // child FragmentManager is left in place instead of being stacked under a second one.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            mMainFragment = SearchMain.newInstance();
            fm.beginTransaction()
                    .add(R.id.fragment_container, mMainFragment)
                    .commit();
        }

        binding.searchClean.setOnClickListener(view -> binding.searchEdit.setText(""));

        // Back arrow ends the whole activity, not just this fragment, and only while this fragment
        // is visible.
        binding.ivBack.setOnClickListener(view -> {
            if (isVisible()) {
                getActivity().finish();
            }
        });
    }

    /**
     * 自动补全
     */

    private void initSearchEdit() {

        // The dropdown is made as wide as the screen.
        binding.searchEdit.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        // Centres the dropdown offset on the action bar: with a 56 dp bar at density 2, (112 px -
        // 70 px) / 2 = 21 px; a zero or negative result leaves the default offset.
        int listViewOffset = (getActionBarHeight() - convertToPx(35)) / 2;
        if (listViewOffset > 0) {
            binding.searchEdit.setDropDownVerticalOffset(listViewOffset);
        }
        binding.searchEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked suggestion is searched directly; the box text is replaced while
                // isPerformingCompletion is true, so no new suggestion request goes out for it.
                String query = parent.getAdapter().getItem(position).toString();
                startSearch(query);
            }
        });
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {

                        //点击搜索按钮时去搜索
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // The open dropdown is closed first so it does not stay over the
                            // result page.
                            if (binding.searchEdit.isPopupShowing()) {
                                binding.searchEdit.dismissDropDown();
                            }

                            String key = v.getText().toString();
                            // An empty box starts no search.
                            if (!TextUtils.isEmpty(key)) {
                                startSearch(key);
                            }
                            // Returning true consumes the search action; other actions return
                            // false and get the default editor handling.
                            return true;
                        }
                        return false;
            }
        });


        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence keyword, int start, int before, int count) {

                try {

                    //判断其是否有文字
                    if (TextUtils.isEmpty(keyword)) {
                        binding. searchClean.setVisibility(View.INVISIBLE);
                        // An emptied box brings back the history page, which is how clearing the
                        // text (the clean button or back press) returns to it.
                        showMainPage();
                    } else {
                        binding.searchClean.setVisibility(View.VISIBLE);
                    }

                            // Suggestions are fetched only for text the user typed: not for a
                            // dropdown completion and not for text set by a search.
                            if (!binding.searchEdit.isPerformingCompletion()) {
                                if (!isHistoryKeyClick) {
                                    showAutoTextResult(keyword.toString());
                                }
                            }

                    } catch(Exception e){
                        e.printStackTrace();
                    }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onHistoryKeyClick(String query) {
        // Same steps as a starting key in onCreateView: raise the flag, fill the box, put the
        // cursor at the end, then search.
        isHistoryKeyClick = true;
        binding.searchEdit.setText(query);
        binding.searchEdit.setSelection(query.length());
        startSearch(query);

    }

    private void hideSoftKeyboard() {
        try {
            // Any exception, for example when getActivity() returns null after detaching, is
            // printed and ignored, so a failed hide never stops the search.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad step comes first; then the keyboard is hidden, the query is saved with DBHelper and a
     * new SearchResult for it replaces whatever page the container holds.
     */
    private void startSearch(String query) {

        if (AdUtil.getRandomBoolean(100) ) {
            // getIfRemove() picks the interstitial singleton: true uses the MAX one, false the
            // AdMob one.
            if (SuperAdSp.INSTANCE.getIfRemove()) {
                MaxInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyMaxListener()).showInterstitialNow();
            } else {
                AdmobInterstitialSingleton.Companion.getInstance(requireActivity(), new EmptyAdmobListener()).showInterstitialNow();
            }
        }

        hideSoftKeyboard();
        DBHelper.saveSearchRecord(query);
        showResultPage(query);
    }

    private void showResultPage(String query) {
        FragmentManager fm = getChildFragmentManager();
        mSearchResult = SearchResult.newInstance(query);
        fm.beginTransaction()
                .replace(R.id.fragment_container, mSearchResult)
                .commit();
    }

    private void showMainPage() {
        // Text changes fired before the fragment is resumed, such as the starting key being set
        // during onCreateView, cause no transaction.
        if (!isResumed()) {
            return;
        }
        // A new history page is built only when none is visible; this also rebuilds it, rereading
        // the saved records, after a result page has replaced it.
        if (mMainFragment == null || !mMainFragment.isVisible()) {
            isHistoryKeyClick = false;
            FragmentManager fm = getChildFragmentManager();
            mMainFragment = SearchMain.newInstance();
            fm.beginTransaction()
                    .replace(R.id.fragment_container, mMainFragment)
                    .commit();
        }
    }


    private void showAutoTextResult(String keyword) {

        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // Setting an empty adapter first clears suggestions from an earlier keyword while the new
        // request is in flight.
        String[] emptySuggestions = {};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(), android.R.layout.simple_dropdown_item_1line, emptySuggestions);
        binding.searchEdit.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(keyword)) {
            String key = keyword;
            try {
                // The keyword is URL-encoded as UTF-8 before being appended to the request; if
                // encoding throws, the raw keyword is used.
                key = URLEncoder.encode(keyword, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Utils.sendOkHttpRequest(Constants.SEARCH_SUGGEST + key + "&jsonp=window.google.ac.h", new Callback() {

                // Failed requests are ignored and the dropdown stays empty.
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                            // Runs on the OkHttp worker thread, so the body is parsed here and
                            // only the adapter change is posted to the UI thread.
                            List<String> keywordList = SearchUtil.getSearchResultList(response.body().string());

                            final String[] suggestions = keywordList.toArray(new String[0]);
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The reply can arrive after the user has left or started
                                        // a search, so it is dropped unless this fragment is
                                        // visible and the history page is still showing.
                                        if (!isVisible()) {
                                            return;
                                        }

                                        try {

                                            if (mMainFragment != null && mMainFragment.isVisible()) {
                                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                                        getContext(), android.R.layout.simple_dropdown_item_1line, suggestions);
                                                binding.searchEdit.setAdapter(adapter);
                                                adapter.notifyDataSetChanged();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }
                        }

            });
        }
    }

    @Override
    public void fetchData() {

    }

    // 计算actionbar的高度
    public int getActionBarHeight() {
        // Reads the theme's actionBarSize in pixels; 0 is returned when the theme does not define
        // it.
        int actionBarHeight = 0;
        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        // The TypedArray is recycled once the value is read, as the platform requires.
        styledAttributes.recycle();
        return actionBarHeight;
    }

    // dp转成px
    public int convertToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 35 dp at density 1.5 gives
        // 52.5 + 0.5 = 53 px.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public boolean onBackPressed() {

        // A non-empty box is cleared and the back press consumed, which through onTextChanged
        // returns to the history page; only an empty box lets back go to BaseFragment.
        if (!TextUtils.isEmpty(binding.searchEdit.getEditableText().toString())) {
            binding.searchEdit.setText("");
            return true;
        }
        return super.onBackPressed();
    }
}
