/*
 * Shows one chart from the TopCountry held by DataModule, chosen by the "chart_key" extra that
 * actionStart puts in the Intent. onCreate maps the key to a title and a list, shows the error
 * view when there is no data, and otherwise hands the list to NewTopListAdapter. The listener then
 * routes taps. Artists open their own page, and songs replace the play queue with the whole chart
 * and start YTService. The favorite button either downloads the song or toggles its favorite
 * record, depending on two SuperSp settings.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.LoadState;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.NewTopListAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.data.DataModule;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.BottomMoreDialog;
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.DownloadUtil;
import com.dalretro.freeyoutubemusic.musicplayer.module.ArtistBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.TopCountry;
import com.dalretro.freeyoutubemusic.musicplayer.player.QueueLab;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

import java.util.List;

import butterknife.ButterKnife;

/**
 * One weekly chart of the charts data in DataModule, ranked: "top_songs_list", "top_mv_list",
 * "trending_mv_list" (songs: a tap plays the chart from that song) or "artist_list" (a tap opens
 * the artist's page).
 */
public class NewTopListActivity extends BaseActivity {
    RecyclerView mRvContent;
    Toolbar mToolbar;
    LinearLayout mAdContainer;
    ProgressBar progressBar;
    LinearLayout mErrorView;
    Button mRetry;

    /**
     * Raw list because it holds MusicBean or ArtistBean depending on the key; the click listener
     * reads it again to fill the play queue.
     */
    private List mDataList;

    /**
     * The key should be one of the four names listOf accepts; any other value opens the screen in
     * its error state, titled as top songs.
     */
    public static void actionStart(String chartKey, Context context) {
        Intent starter = new Intent(context, NewTopListActivity.class);
        starter.putExtra("chart_key", chartKey);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_top_list);
        ButterKnife.bind(this);
        String key = getIntent().getStringExtra("chart_key");
        mToolbar.setNavigationIcon(R.drawable.g1);
        mToolbar.setTitle(titleOf(key));
        setSupportActionBar(mToolbar);

        TopCountry topCountry = DataModule.getTopCountry();
        // A missing TopCountry or an unknown key both leave the list null, which the next check
        // treats like an empty chart.
        mDataList = topCountry == null ? null : listOf(topCountry, key);
        if (mDataList == null || mDataList.isEmpty()) {
            mErrorView.setVisibility(View.VISIBLE);
            // The retry button only closes the screen; the early return leaves the RecyclerView
            // without a layout manager or adapter.
            mRetry.setOnClickListener(v -> finish());
            return;
        }
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(new NewTopListAdapter<>(this, mDataList, 0, new ItemListener<Object>() {
            @Override
            public void onItemClick(Object item) {
                if (item instanceof ArtistBean) {
                    NewArtistListActivity.actionStart((ArtistBean) item, NewTopListActivity.this);
                } else if (item instanceof MusicBean) {
                    // The queue is cleared first so it ends up holding exactly this chart, with
                    // the tapped song passed as the starting point.
                    QueueLab.getQueueLab().clearQueues();
                    QueueLab.getQueueLab().addMusicListToQueue(mDataList, (MusicBean) item);
                    YTService.start(NewTopListActivity.this, (MusicBean) item);
                }
            }

            @Override
            public void onFavoriteClick(boolean isFavorite, Object item) {
                MusicBean musicBean = (MusicBean) item;
                // With both download settings on, the tap downloads the song and isFavorite is
                // ignored; otherwise it adds or removes the favorite record.
                if (SuperSp.isDownloadEnable(NewTopListActivity.this) && SuperSp.isDownloadWork(NewTopListActivity.this)) {
                    DownloadUtil.startDownload(NewTopListActivity.this, musicBean);
                } else if (isFavorite) {
                    DBHelper.saveToFavorite(musicBean);
                } else {
                    DBHelper.deleteFromFavorite(musicBean);
                }
            }

            @Override
            public void onMoreItemClick(Object item) {
                BottomMoreDialog.newInstance((MusicBean) item, false).show(getSupportFragmentManager(), "dialog");
            }

            @Override
            public void onLoadingClick(LoadState state) {
            }
        }));
    }

    /**
     * Picks the TopCountry list for a key, e.g. "artist_list" returns getArtist_list(); a null or
     * unknown key returns null.
     */
    private static List listOf(TopCountry topCountry, String key) {
        if ("top_songs_list".equals(key)) return topCountry.getTop_songs_list();
        if ("top_mv_list".equals(key)) return topCountry.getTop_mv_list();
        if ("trending_mv_list".equals(key)) return topCountry.getTrending_mv_list();
        if ("artist_list".equals(key)) return topCountry.getArtist_list();
        return null;
    }

    /**
     * Any key other than the three matched here, including "top_songs_list", null or an unknown
     * value, gets the top songs title.
     */
    private int titleOf(String key) {
        if ("top_mv_list".equals(key)) return R.string.top_music_video;
        if ("trending_mv_list".equals(key)) return R.string.top_trending;
        if ("artist_list".equals(key)) return R.string.top_artist;
        return R.string.top_songs;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon arrives here as android.R.id.home once the toolbar is the
        // support action bar.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
