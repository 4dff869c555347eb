/*
 * Shows a three-column grid of radio categories read from the radiomap.json asset, each tile
 * filled with a random color from a resource palette. onCreateView must run getLocalJson, then
 * setColors, then setRecycleView, because binding reads the "color" entry that setColors writes
 * into each item map. Pull-to-refresh only picks new colors for the same maps. Tapping a tile
 * opens RadioListActivity with the tile's title and may show an interstitial ad.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.facebook.FacebookSdk;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.mopub.AdUtil;
import com.dalretro.freeyoutubemusic.musicplayer.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioFragment extends Fragment {

    RecyclerView rcv;
    SwipeRefreshLayout swipeRefresh;
    Context mContext;
    RecycleViewAdapter recycleViewAdapter;
    ProgressBar progressBar;
    /**
     * Raw list of Map entries with keys "title", "id" and, after setColors, "color". The adapter
     * holds this same list.
     */
    List musicList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_radio3, container, false);
        rcv = view.findViewById(R.id.rcv);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        progressBar = view.findViewById(R.id.progress_bar);
        mContext = getActivity();
        getLocalJson();
        setColors();
        setRecycleView();
        setRefresh();
        return view;
    }

    void getLocalJson() {
        // Each call replaces the list reference; an adapter already built keeps the old list.
        musicList = new ArrayList();
        String fileName =
                "radiomap.json";
        String result = LocalJsonResolutionUtils.getJson(mContext, fileName);

        try {
            // An unreadable or empty asset makes this throw, which leaves musicList empty and the
            // grid without tiles.
            JSONArray jsonArray = new JSONArray(result);
            //遍历jsonArray数组，把每一个对象转成json对象
            for (int i = 0; i < jsonArray.length(); i++) {
                Map objectMap = new HashMap();
                JSONObject jsonObject = jsonArray.getJSONObject(i); //得到每个对象
                if (jsonObject != null) {
                    String title = jsonObject.optString("title");
                    int playlistId = jsonObject.optInt("playlistId");

                    objectMap.put("title", title);
                    objectMap.put("id", playlistId);
                }
                musicList.add(objectMap);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setColors() {

        // One palette is chosen per call, "3" or "2" depending on AdUtil.randomBoolean, and every
        // tile in that pass draws its color from it.
        boolean thirdPalette = AdUtil.randomBoolean(50);
        int palette = thirdPalette ? 3 : 2;

        for (int i = 0; i < musicList.size(); i++) {
            int color = getMatColor(palette + "");
            Map map = (Map) musicList.get(i);
            map.put("color", color);
            // The map is changed in place, so this set stores the same object back; the adapter
            // shows the new colors after a notify.
            musicList.set(i, map);

        }
    }

    /**
     * Looks up the integer array resource named mdcolor_ plus typeColor, for example mdcolor_3,
     * and returns a random entry. Black is returned when no such array exists or the entry is not
     * a color.
     */
    private int getMatColor(String typeColor) {
        int returnColor = Color.BLACK;
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", FacebookSdk.getApplicationContext().getPackageName());

        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            // Math.random() lies in [0, 1), so the index stays within 0..length-1; with 10 colors
            // and 0.57 the index is 5.
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.BLACK);
            // The TypedArray must be recycled after use.
            colors.recycle();
        }
        return returnColor;
    }

    public void setRecycleView() {
        // The list is already built synchronously, so the progress bar is hidden right away.
        progressBar.setVisibility(View.GONE);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rcv.setLayoutManager(layoutManager);
        rcv.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.global_item_margin), true));
        recycleViewAdapter = new RecycleViewAdapter(musicList);
        rcv.setAdapter(recycleViewAdapter);
    }

    public void setRefresh() {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryPurple);
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Picks a new palette and new colors for the existing items and ends the spinner
                // at once; the asset is not read again.
                setColors();
                recycleViewAdapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
            }
        });
    }


    public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.ViewHolder> {
        private List mData;


        public RecycleViewAdapter(List list) {
            mData = list;

        }

        @NonNull
        @Override
        public RecycleViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_menu, parent, false);
            return new RecycleViewAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecycleViewAdapter.ViewHolder holder, int position) {
            // Positions follow the list order, so the grid order matches the asset's array order.
            Map map = (Map) mData.get(position);

            String text = (String) map.get("title");
            holder.mTv.setText(text);

            // Unboxing fails if the map has no "color" entry, which is why setColors must run
            // before the first bind.
            int color = (int) map.get("color");
            holder.ll.setBackgroundColor(color);

            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title is sent as the "name" extra; RadioListActivity lowercases it to
                    // build its storage path.
                    Intent intent = new Intent(mContext, RadioListActivity.class);
                    intent.putExtra("name", text);
                    startActivity(intent);
                    // AdUtil decides whether an interstitial appears, and the SuperAdSp flag picks
                    // which of two ad singletons shows it. The ad is requested after startActivity
                    // has been called.
                    if (AdUtil.getRandomBoolean(100)) {
                        if(SuperAdSp.INSTANCE.getIfRemove()){
                            MaxInterstitialSingleton.Companion.getInstance(requireActivity(),new EmptyMaxListener()).showInterstitialNow();
                        }else{
                            AdmobInterstitialSingleton.Companion.getInstance(requireActivity(),new EmptyAdmobListener()).showInterstitialNow();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTv;
            ViewGroup ll;

            public ViewHolder(View view) {
                super(view);
                mTv = view.findViewById(R.id.tv_main);
                ll = view.findViewById(R.id.ll_main);
            }
        }
    }

}
