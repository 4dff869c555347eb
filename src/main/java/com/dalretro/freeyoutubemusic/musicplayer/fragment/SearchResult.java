/*
 * Shows search results for one query as two tabs, Music and Playlist, in a ViewPager linked to a
 * TabLayout. onCreateView builds the child fragments and tab names in setFragments, then sets the
 * pager adapter; MainPager reads both lists by position, so they must keep the same length and
 * order. A native ad is loaded into the ad container only when SuperSp.isFromFacebook and
 * Utils.showAdOption both return true.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobConfig;
import com.example.lib_ads.admob.AdmobListener;
import com.example.lib_ads.admob.AdmobNativeBanner;
import com.example.lib_ads.applovin.MaxListener;
import com.example.lib_ads.applovin.MaxNativeWithLifeCycle;
import com.google.android.material.tabs.TabLayout;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.FragmentNewSearchResultBinding;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchResult extends Fragment{

    /**
     * Parallel lists: index 0 is SearchVideo with "Music", index 1 is SearchPlaylist with
     * "Playlist"; both are rebuilt on each onCreateView.
     */
    List mSearchResults;
    List mNameList;
    FragmentNewSearchResultBinding binding;
    TabLayout.Tab mTabTop;
    private String mQueryKey;

    public static SearchResult newInstance(String queryKey) {
        SearchResult fragment = new SearchResult();
        Bundle args = new Bundle();
        args.putString("ARG_QUERY_KEY", queryKey);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewSearchResultBinding.inflate(inflater, container, false);
        // This must run before the adapter is set, because MainPager and the tab titles below both
        // read mSearchResults and mNameList.
        setFragments();
        binding.mainTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.mainTabLayout.setupWithViewPager(binding.vpChart);
        binding.vpChart.setAdapter(new MainPager(getChildFragmentManager()));
        // The tabs exist at this point because setupWithViewPager was called before the pager had
        // an adapter, and TabLayout fills its tabs when the adapter is attached. The titles come
        // from mNameList, the same source as getPageTitle.
        mTabTop = binding.mainTabLayout.getTabAt(0).setText(mNameList.get(0).toString());
        mTabTop = binding.mainTabLayout.getTabAt(1).setText(mNameList.get(1).toString());
        return binding.getRoot();
    }


    /**
     * Each call creates new child fragment instances, and newInstance gives each one the same
     * query.
     */
    void setFragments() {
        mSearchResults= new ArrayList<>();
        mSearchResults.add(SearchVideo.newInstance(mQueryKey));
        mSearchResults.add(SearchPlaylist.newInstance(mQueryKey));

        mNameList= new ArrayList<>();
        mNameList.add("Music");
        mNameList.add("Playlist");

        // requireActivity throws if the fragment is not attached; here it is reached from
        // onCreateView, where the fragment is attached.
        if (SuperSp.isFromFacebook(requireActivity())){
            if (Utils.showAdOption(requireActivity())){
                loadAd();
            }
        }
    }

    /**
     * getIfRemove picks the provider. When true, a Max native view is built and registered as an
     * observer of this fragment's lifecycle; when false, an AdMob native banner is loaded into the
     * same container.
     */
    private void loadAd(){
        if (SuperAdSp.INSTANCE.getIfRemove()){
            MaxNativeWithLifeCycle lifeCycle = new MaxNativeWithLifeCycle().new Builder()
                    .setContext(getActivity())
                    .setRootView(binding.adContainer)
                    .setLayout(R.layout.max_native_banner)
                    .setListener(new MaxListener() {
                        @Override
                        public void success() {
                            // Only this Max path makes the container visible; the AdMob callbacks
                            // below leave its visibility unchanged.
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
            getLifecycle().addObserver(lifeCycle);
        }else {
            new AdmobNativeBanner().loadNativeAd(requireActivity(), AdmobConfig.INSTANCE.getAD_NATIVE_SPLASH(), binding.adContainer, new AdmobListener() {
                @Override
                public void success() {

                }

                @Override
                public void failed() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {

                }
            });
        }
    }


    /**
     * Returns the prebuilt fragments from mSearchResults instead of creating new ones in getItem.
     */
    class MainPager extends FragmentStatePagerAdapter {
        public MainPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The cast is needed because mSearchResults is a raw List; positions run from 0 to 1,
            // matching the two entries.
            return (Fragment) mSearchResults.get(position);
        }

        @Override
        public int getCount() {
            return mSearchResults.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNameList.get(position).toString();
        }
    }

}
