/*
 * A search screen with a text box, a clear button and a back button above a container that holds
 * either a SearchMain page or a SearchResult page. Typing fetches completions from a remote
 * suggestion endpoint into the box's dropdown. Picking a suggestion, pressing the keyboard's
 * search key, or a history key reported through the SearchMain listener all go through
 * startSearch, which hides the keyboard, records the query and swaps in a result page. Emptying
 * the box swaps a main page back in.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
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
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity;
import com.dalretro.freeyoutubemusic.musicplayer.util.Constants;
import com.dalretro.freeyoutubemusic.musicplayer.util.SearchUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OldSearchFragment extends Fragment implements SearchMain.OnMainHistoryListener {
    @BindView(R.id.search_clean)
    ImageView mBtnTextClean;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Set only in onAttach when the host is a MainActivity; while it is null, onCreateView skips
     * the clear-button and search-box setup.
     */
    MainActivity mMainActivity;
    /**
     * Stays null when a restored container already held a fragment at creation. Suggestions are
     * shown only while this field is non-null and visible.
     */
    SearchMain mMainFragment;
    @BindView(R.id.search_edit)
    AutoCompleteTextView mSearchEdit;
    SearchResult mSearchResult;
    Unbinder unbinder;
    /**
     * Keeps the text watcher from fetching suggestions for a history query. It returns to false
     * only when showMainPage puts in a new main page.
     */
    boolean isHistoryKeyClick = false;

    /**
     * onAttach has already run at this point. The clear-button listener set here replaces the one
     * attached during binding, and both listeners empty the box.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, view);
        if (this.mMainActivity != null) {
            this.mBtnTextClean.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    OldSearchFragment.this.mSearchEdit.setText("");
                }
            });
            initSearchEdit();
        }
        initView();
        return view;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.mMainActivity = (MainActivity) context;
        }
    }

    private void initView() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            this.mMainFragment = SearchMain.newInstance();
            childFragmentManager.beginTransaction().add(R.id.fragment_container, this.mMainFragment).commit();
        }
    }

    private void initSearchEdit() {
        this.mSearchEdit.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        // Half the gap between the action bar height and 35 dp. For example, with a 112 px bar and
        // density 2.0 the offset is (112 - 70) / 2 = 21 px. A theme without an action bar size
        // gives a negative value, and then the default offset is kept.
        int listViewOffset = (getActionBarHeight() - convertToPx(35)) / 2;
        if (listViewOffset > 0) {
            this.mSearchEdit.setDropDownVerticalOffset(listViewOffset);
        }
        this.mSearchEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OldSearchFragment.this.startSearch(parent.getAdapter().getItem(position).toString());
            }
        });
        this.mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other editor actions keep their default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                if (OldSearchFragment.this.mSearchEdit.isPopupShowing()) {
                    OldSearchFragment.this.mSearchEdit.dismissDropDown();
                }
                // An empty box starts no search.
                if (!TextUtils.isEmpty(textView.getText())) {
                    OldSearchFragment.this.startSearch(textView.getText().toString());
                }
                return true;
            }
        });
        this.mSearchEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Emptying the text also brings back the main page.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    if (!TextUtils.isEmpty(charSequence)) {
                        OldSearchFragment.this.mBtnTextClean.setVisibility(View.VISIBLE);
                    } else {
                        OldSearchFragment.this.mBtnTextClean.setVisibility(View.INVISIBLE);
                        OldSearchFragment.this.showMainPage();
                    }
                    // isPerformingCompletion is true while a picked suggestion is being written
                    // into the box, so that text starts no new request.
                    if (!OldSearchFragment.this.mSearchEdit.isPerformingCompletion() && !OldSearchFragment.this.isHistoryKeyClick) {
                        OldSearchFragment.this.showAutoTextResult(charSequence.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.search_clean)
    public void onClick(View view) {
        if (view.getId() == R.id.search_clean) {
            this.mSearchEdit.setText("");
        }
    }

    public void onHistoryKeyClick(String query) {
        this.isHistoryKeyClick = true;
        // The flag is set first because setText fires onTextChanged at once, and the flag is what
        // stops that call from requesting suggestions.
        this.mSearchEdit.setText(query);
        this.mSearchEdit.setSelection(query.length());
        startSearch(query);
    }

    private void hideSoftKeyboard() {
        try {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.mSearchEdit.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Of the three callers, only the keyboard path rejects an empty query.
     */
    private void startSearch(String query) {
        hideSoftKeyboard();
        DBHelper.saveSearchRecord(query);
        showResultPage(query);
    }

    private void showResultPage(String query) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        this.mSearchResult = SearchResult.newInstance(query);
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, this.mSearchResult).commit();
    }

    private void showMainPage() {
        // Runs only while resumed, so no transaction is committed after state is saved. It
        // rebuilds the page only when no main page is visible.
        if (isResumed()) {
            if (this.mMainFragment == null || !this.mMainFragment.isVisible()) {
                this.isHistoryKeyClick = false;
                FragmentManager childFragmentManager = getChildFragmentManager();
                this.mMainFragment = SearchMain.newInstance();
                childFragmentManager.beginTransaction().replace(R.id.fragment_container, this.mMainFragment).commit();
            }
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views and the click listeners; a second call throws.
        this.unbinder.unbind();
    }

    private void showAutoTextResult(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // An empty adapter clears the old suggestions while the request runs, and a failed
            // request leaves it empty.
            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, new String[0]);
            this.mSearchEdit.setAdapter(arrayAdapter);
            arrayAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(keyword)) {
                // The keyword is URL-encoded, so 'lo fi' is sent as lo%20fi, and a fixed jsonp
                // parameter is appended.
                Utils.sendOkHttpRequest(Constants.SEARCH_SUGGEST + Uri.encode(keyword) + "&jsonp=window.google.ac.h", new Callback() {
                    public void onFailure(Call call, IOException e) {
                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        final String[] suggestions = (String[]) SearchUtil.getSearchResultList(response.body().string()).toArray(new String[0]);
                        if (OldSearchFragment.this.getActivity() != null) {
                            // Views must be changed on the main thread, so the adapter swap is
                            // posted there. With no activity, the suggestions are dropped.
                            OldSearchFragment.this.getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    if (OldSearchFragment.this.isVisible()) {
                                        try {
                                            // If a result page replaced the main page while the
                                            // request ran, the suggestions are discarded.
                                            if (OldSearchFragment.this.mMainFragment != null && OldSearchFragment.this.mMainFragment.isVisible()) {
                                                ArrayAdapter arrayAdapter = new ArrayAdapter(OldSearchFragment.this.getContext(), android.R.layout.simple_dropdown_item_1line, suggestions);
                                                OldSearchFragment.this.mSearchEdit.setAdapter(arrayAdapter);
                                                arrayAdapter.notifyDataSetChanged();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        if (isVisible()) {
            getActivity().finish();
        }
    }

    public int convertToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 35 dp at density 1.5 is 52.5 +
        // 0.5 = 53.
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    public int getActionBarHeight() {
        // Returns 0 when the theme lacks actionBarSize. The TypedArray is recycled because the
        // framework pools these arrays.
        TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarHeight = (int) styledAttributes.getDimension(0, 0.0f);
        styledAttributes.recycle();
        return actionBarHeight;
    }
}
