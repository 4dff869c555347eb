/*
 * Shows the full-screen player for the track YTService is playing. It binds to the service and
 * sends the play, previous, next and play-mode buttons and seek-bar drags to it. It redraws the
 * title, channel, favourite icon and a blurred thumbnail background whenever a
 * PlayVideoChangeEvent arrives. Progress and play/pause state come from TimeEvent and StateEvent
 * on the EventBus, which the activity registers for in onCreate and leaves in onDestroy. The song
 * list is built over the list object that QueueLab hands out. On resume it posts RemoveViewEvent
 * and then adds the service's web player view to its container; on stop it posts PlayActivityEvent
 * unless the player is in full size.
 */
package com.dalretro.freeyoutubemusic.musicplayer.player;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobConfig;
import com.example.lib_ads.admob.AdmobListener;
import com.example.lib_ads.admob.AdmobNativeBanner;
import com.example.lib_ads.applovin.MaxListener;
import com.example.lib_ads.applovin.MaxNativeWithLifeCycle;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.IVideoItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.ServiceListAdapter;
import com.dalretro.freeyoutubemusic.musicplayer.bus.StateEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.TimeEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay.PlayActivityEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay.PlayVideoChangeEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay.RemoveViewEvent;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.BottomPlayMoreDialog;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.ToastUtil;
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.DownloadUtil;
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.PlayToDownload;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.BitmapUtils;
import com.dalretro.freeyoutubemusic.musicplayer.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayActivity extends AppCompatActivity implements BottomPlayMoreDialog.Listener {
    FrameLayout mPlayerContainer;

    LinearLayout mPlayerCover;

    Toolbar mToolBar;

    ImageButton mBtnDown;

    TextView mTvSongName;

    TextView mTvAlbum;

    ImageButton mBtnOptions;

    TextView mDurationStart;

    AppCompatSeekBar mSeekBar;

    TextView mDurationEnd;

    ImageButton mBtnPlaymode;

    ImageButton mBtnPrevious;

    ImageButton mBtnPlay;

    ImageButton mBtnNext;

    ImageView mBtnFavourite;

    RecyclerView mRvSongList;

    LinearLayout mAdContainer;

    LinearLayout mRootParent;


    MusicBean mVideo;

    ServiceListAdapter mAdapter;

    LinearLayoutManager layoutManager;
    /**
     * True only between onServiceConnected and onServiceDisconnected or onDestroy; every call on
     * mYTService is guarded by it because mYTService stays null until the connection arrives.
     */
    boolean mBound = false;
    /** Whether bindService succeeded, so onDestroy must unbind even before a connection. */
    boolean mBindRequested = false;
    /**
     * Set from the local binder in onServiceConnected and only read while mBound is true.
     */
    YTService mYTService;
    /**
     * Holds the list object QueueLab returns rather than a copy made here, so additions and
     * deletions made through QueueLab show up without fetching it again.
     */
    List mVideoList = QueueLab.getQueueLab().getQueues(); // 播放队列

    /**
     * Does nothing for a null video. The intent is wrapped in an immutable PendingIntent and sent,
     * with NEW_TASK so a non-activity context can launch it and SINGLE_TOP so no second copy is
     * stacked when one is already on top; a cancelled PendingIntent is only logged.
     */
    public static void actionStart(Context context, MusicBean video) {
        if (video != null) {
            Intent intent = new Intent(context, PlayActivity.class);
            intent.putExtra("ARG_VIDEO", video);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        mRootParent = findViewById(R.id.root_parent);
        mToolBar = findViewById(R.id.tool_bar);
        mPlayerContainer = findViewById(R.id.player_container);
        mPlayerCover = findViewById(R.id.player_cover);
        mBtnDown = findViewById(R.id.btn_down);
        mTvSongName = findViewById(R.id.tv_song_name);
        mTvAlbum = findViewById(R.id.tv_album);
        mBtnOptions = findViewById(R.id.btn_options);
        mDurationStart = findViewById(R.id.duration_start);
        mSeekBar = findViewById(R.id.seek_bar);
        mDurationEnd = findViewById(R.id.duration_end);
        mBtnPlaymode = findViewById(R.id.btn_playmode);
        mBtnPrevious = findViewById(R.id.btn_previous);
        mBtnPlay = findViewById(R.id.btn_play);
        mBtnNext = findViewById(R.id.btn_next);
        mBtnFavourite = findViewById(R.id.btn_favourite);
        mRvSongList = findViewById(R.id.song_list);
        mAdContainer = findViewById(R.id.ad_container);


        EventBus.getDefault().register(this);


        // The download button appears only when both settings are true; INVISIBLE rather than GONE
        // keeps its space in the toolbar row.
        if (SuperSp.isDownloadEnable(this) && SuperSp.isDownloadWork(this)) {
            mBtnDown.setVisibility(View.VISIBLE);
        } else {
            mBtnDown.setVisibility(View.INVISIBLE);
        }


        // The result is kept so that onDestroy unbinds whenever the bind was accepted, even if
        // onServiceConnected never ran; BIND_AUTO_CREATE creates the service if it is not running
        // yet.
        mBindRequested = bindService(new Intent(this, YTService.class), mConnection, Context.BIND_AUTO_CREATE);



        // The track comes from the intent extra, falling back to the service's current track. If
        // both are null, the toolbar, seek listener, song list, ad and button handlers below are
        // all skipped.
        mVideo = getIntent().getParcelableExtra("ARG_VIDEO");
        if (mVideo == null) mVideo = YTService.mCurrentVideo;
        if (mVideo == null) {
            return;
        }
        mToolBar.setNavigationIcon(R.drawable.ic_drop_white);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Tints both the progress track and the thumb white on top of the theme's drawables.
        mSeekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        mSeekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the elapsed label follows the finger; the player is sought
                // once when the touch ends instead of at every progress step.
                if (fromUser) {
                    mDurationStart.setText(Utils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent as JavaScript to the service's web player, in the same units
                // the seek bar gets from TimeEvent. When not bound, the drag is dropped and the
                // label keeps the dragged value until the next TimeEvent.
                if (mBound) {
                    mDurationStart.setText(Utils.formatDuration(seekBar.getProgress()));
                    mYTService.getWebPlayer().loadJS(JavaScript.seekTo(seekBar.getProgress()));
                }
            }
        });

        mBtnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo != null) {
                    if (DBHelper.isFavoriteVideo(mVideo)) {
                        DBHelper.deleteFromFavorite(mVideo);
                        mBtnFavourite.setImageResource(R.drawable.ic_favorite_border_white);
                    } else {
                        DBHelper.saveToFavorite(mVideo);
                        mBtnFavourite.setImageResource(R.drawable.ic_favorite);
                    }
                }
            }
        });
        initRecyclerView();

        // The native ad is requested only when both checks pass; otherwise mAdContainer keeps
        // whatever visibility the layout gives it.
        if (SuperSp.isFromFacebook(this) && Utils.showAdOption(this)) {
            loadAd();
        }

        setClick();
    }

    private void loadAd() {
        // When this flag is set, a Max native banner is built into mAdContainer and registered as
        // a lifecycle observer, so it follows the activity's lifecycle and makes the container
        // visible on success. Otherwise an Admob native ad is loaded into the same container with
        // no-op callbacks.
        if (SuperAdSp.INSTANCE.getIfRemove()) {
            MaxNativeWithLifeCycle maxNativeWithLifeCycle = new MaxNativeWithLifeCycle().new Builder()
                    .setContext(this)
                    .setRootView(mAdContainer)
                    .setLayout(R.layout.max_native_banner)
                    .setListener(new MaxListener() {
                        @Override
                        public void success() {
                            mAdContainer.setVisibility(View.VISIBLE);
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
                    })
                    .build();
            getLifecycle().addObserver(maxNativeWithLifeCycle);
        } else {
            new AdmobNativeBanner().loadNativeAd(this, AdmobConfig.INSTANCE.getAD_NATIVE_SPLASH(), mAdContainer, new AdmobListener() {
                @Override
                public void success() {
                }

                @Override
                public void failed() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted before the web player view is added below. A view can have only one parent and
        // addView throws if the player view still has one, so this order matters to any subscriber
        // that detaches it.
        EventBus.getDefault().post(new RemoveViewEvent());

        // Re-read on every resume so the screen reflects a track change that happened while it was
        // not visible.
        mVideo = YTService.mCurrentVideo;
        if (mVideo != null) {
            initView(mVideo);
        }

        if (mPlayerContainer != null && YTService.mWebPlayer != null) {
            mPlayerContainer.addView(YTService.mWebPlayer.getPlayer());
        }
    }

    /**
     * Each call refreshes the background (asynchronously), labels, favourite icon, selected row
     * and play-mode icon. A track missing from the queue makes indexOf return -1 for the selected
     * row. The pause icon is set only while playing; otherwise the play button keeps its current
     * icon until a StateEvent changes it.
     */
    private void initView(MusicBean video) {
        if (video != null && video.getThumbnails() != null) {
            loadHttpBitmap(video.getThumbnails());
        }
        if (video != null) {
            mTvAlbum.setText(video.getChannelTitle());
            mTvSongName.setText(video.getTitle());
        }
        if (video != null && DBHelper.isFavoriteVideo(video)) {
            mBtnFavourite.setImageResource(R.drawable.ic_favorite);
        } else {
            mBtnFavourite.setImageResource(R.drawable.ic_favorite_border_white);
        }
        if (mAdapter != null)
            mAdapter.setSelectedItemPosition(mVideoList.indexOf(video));

        // Same mode-to-icon mapping as onMBtnPlaymodeClicked, but read from the service's static
        // mode so it works before binding completes.
        switch (YTService.mCurrentMode) {
            case YTService.MODE_REPEAT:
                mBtnPlaymode.setImageResource(R.drawable.ic_play_mode_single);
                break;
            case YTService.MODE_SHUFFLE:
                mBtnPlaymode.setImageResource(R.drawable.ic_play_mode_random);
                break;
            case YTService.MODE_ORDER:
                mBtnPlaymode.setImageResource(R.drawable.ic_play_mode_list_loop);
                break;
        }
        if (YTService.isPlaying) {
            mBtnPlay.setImageResource(R.drawable.ic_playback_pause);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whenever the screen stops being visible and the service is not in full size, a
        // PlayActivityEvent with this code is posted.
        if (!YTService.mCurrentSize.equals(YTService.SIZE_FULL)) {
            EventBus.getDefault().post(new PlayActivityEvent(9299));
        }
    }


    /**
     * The full-player and save-battery items reach the service only when bound and running, but
     * the screen is closed in either case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_item_full:
                if (mBound && YTService.mServiceRunning) mYTService.loadFullPlayer();
                finish();
                break;
            case R.id.menu_item_save_battery:
                if (mBound && YTService.mServiceRunning) mYTService.openPowerMode();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * "1" shows the pause icon and "2" the play icon; any other state leaves the button unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(StateEvent stateEvent) {
        switch (stateEvent.getState()) {
            case "1":
                mBtnPlay.setImageResource(R.drawable.ic_playback_pause);
                break;
            case "2":
                mBtnPlay.setImageResource(R.drawable.ic_playback_play);
                break;
        }
    }

    /**
     * For current 65 and total 200, the seek bar's max becomes 200 and its progress 65, just under
     * a third of the bar. The end label and the max are rewritten only when they differ, so
     * repeated events with the same total touch only the start label and the progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(TimeEvent timeEvent) {
        int current = timeEvent.getCurrent();
        int total = timeEvent.getTotal();
        mDurationStart.setText(Utils.formatDuration(current));
        if (!mDurationEnd.getText().equals(Utils.formatDuration(total))) {
            mDurationEnd.setText(Utils.formatDuration(total));
        }
        if (mSeekBar.getMax() != total) {
            mSeekBar.setMax(total);
        }
        mSeekBar.setProgress(current);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChange(PlayVideoChangeEvent event) {
        // Kept in mVideo so that favourite, download and the YouTube link act on the
        // new track.
        mVideo = event.getVideo();
        initView(event.getVideo());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.player_menu_v2, menu);
        return true;
    }

    /**
     * Delegates to DownloadUtil with the given track; the permission answer it can trigger arrives
     * in onRequestPermissionsResult.
     */
    private void startDownload(Activity activity, MusicBean bean) {
        DownloadUtil.startDownload(activity, bean);
    }

    /**
     * If storage permission is granted for REQUEST_STORAGE, the download screen opens for the
     * current mVideo. A denial, or an empty result from a cancelled request, shows a toast
     * instead. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case DownloadUtil.REQUEST_STORAGE:
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    PlayToDownload.actionStart(this, mVideo);
                } else {
                    ToastUtil.showMessage("Please enable Storage Write Permission to continue download file.");
                }
                break;
        }
    }

    /**
     * Each view forwards to one handler below. The favourite listener set here replaces the one
     * attached in onCreate, since a view holds one click listener.
     */
    public void setClick() {
        mBtnDown.setOnClickListener(v -> {
            onDownloadClick();
        });
        mBtnOptions.setOnClickListener(v -> {
            onMBtnOptionsClicked();
        });
        mBtnPlaymode.setOnClickListener(v -> {
            onMBtnPlaymodeClicked();
        });
        mBtnPrevious.setOnClickListener(v -> {
            onMBtnPreviousClicked();
        });
        mBtnPlay.setOnClickListener(v -> {
            onMBtnPlayClicked();
        });
        mBtnNext.setOnClickListener(v -> {
            onMBtnNextClicked();
        });
        mBtnFavourite.setOnClickListener(v -> {
            onMBtnFavouriteClicked();
        });
        mPlayerCover.setOnClickListener(v -> {
            onViewClicked();
        });
    }

    public void onDownloadClick() {
        startDownload(this, mVideo);
    }

    public void onViewClicked() {
    }

    /**
     * Builds the popup on every click. The watch item opens the YouTube watch URL for the current
     * video id through ACTION_VIEW, and any exception from the launch, such as no app able to
     * handle it, is caught and logged. Other items return false so they are not consumed.
     */
    public void onMBtnOptionsClicked() {
        final PopupMenu popupMenu = new PopupMenu(this, mBtnOptions);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.watch_youtue:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + mVideo.getVideoId())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        popupMenu.inflate(R.menu.play_onyoutube);
        popupMenu.show();
    }

    /**
     * setPlayMode advances the mode inside the service and returns the new one, and the icon is
     * taken from that returned value; when unbound nothing changes.
     */
    public void onMBtnPlaymodeClicked() {
        if (mBound && YTService.mServiceRunning) {
            String mode = mYTService.setPlayMode();
            switch (mode) {
                case YTService.MODE_REPEAT:
                    mBtnPlaymode.setImageResource(R.drawable.ic_play_mode_single);
                    break;
                case YTService.MODE_SHUFFLE:
                    mBtnPlaymode.setImageResource(R.drawable.ic_play_mode_random);
                    break;
                case YTService.MODE_ORDER:
                    mBtnPlaymode.setImageResource(R.drawable.ic_play_mode_list_loop);
                    break;
            }
        }
    }

    /**
     * true asks the service for the previous track; onMBtnNextClicked passes false for the next
     * one.
     */
    public void onMBtnPreviousClicked() {
        if (mBound && YTService.mServiceRunning)
            mYTService.onPreOrNextButtonClick(true);
    }

    public void onMBtnPlayClicked() {
        if (mBound && YTService.mServiceRunning)
            mYTService.onPlayButtonClick();
    }

    public void onMBtnNextClicked() {
        if (mBound && YTService.mServiceRunning)
            mYTService.onPreOrNextButtonClick(false);
    }

    /**
     * Reads the favourite state from the database on each click, so the toggle follows the stored
     * state rather than the icon.
     */
    public void onMBtnFavouriteClicked() {
        if (mVideo != null) {
            if (DBHelper.isFavoriteVideo(mVideo)) {
                DBHelper.deleteFromFavorite(mVideo);
                mBtnFavourite.setImageResource(R.drawable.ic_favorite_border_white);
            } else {
                DBHelper.saveToFavorite(mVideo);
                mBtnFavourite.setImageResource(R.drawable.ic_favorite);
            }
        }

    }


    /**
     * Only URLs containing "http" are fetched. The request runs on OkHttp's background thread;
     * network failures and decode errors (caught below) are dropped silently, leaving the previous
     * background.
     */
    private void loadHttpBitmap(String url) {
        if (!url.contains("http")) return;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    if (response.isSuccessful()) {
                        final InputStream inputStream = response.body().byteStream();
                        final Bitmap bitmap = BitmapUtils.decodeInputStream(inputStream);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // crop the centre half of the thumbnail, then blur and darken it
                        int cropWidth = width / 2;
                        int cropHeight = height / 2;
                        // For a 480x360 thumbnail the crop is 240x180 starting at x = 120, y = 90,
                        // which centres it.
                        int x = width - cropWidth;
                        x /= 2;
                        int y = height - cropHeight;
                        y /= 2;
                        Bitmap cropImage = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight);
                        final Bitmap blurBitmap = BitmapUtils.blur(PlayActivity.this, cropImage);
                        final Drawable drawable = new BitmapDrawable(getResources(), blurBitmap);
                        // MULTIPLY with gray darkens the blurred image so the white text and
                        // controls stay readable on it.
                        drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        // A finishing activity gets no background; otherwise the drawable is
                        // handed to the UI thread, because views cannot be touched from OkHttp's
                        // callback thread.
                        if (isFinishing()) {
                            // do nothing
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRootParent.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRootParent.setBackground(drawable);
                                        }
                                    });
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                } finally {
                    // Closing in finally releases the response body and connection on success, on
                    // an unsuccessful status and on exceptions alike.
                    response.close();
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        // unbindService is called whenever the bind was accepted, connected or not.
        EventBus.getDefault().unregister(this);
        // mBound is cleared here because a normal unbindService does not call
        // onServiceDisconnected.
        if (mBindRequested) {
            unbindService(mConnection);
            mBindRequested = false;
            mBound = false;
        }
        super.onDestroy();
    }


    /**
     * Builds a vertical list over the shared queue. A row click restarts the service with that
     * track, and "more" opens BottomPlayMoreDialog, whose delete comes back through onDeleteClick.
     * The first selected row is the index of the service's current track, or -1 if it is not
     * queued.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvSongList.setLayoutManager(layoutManager);
        mAdapter = new ServiceListAdapter(this, mVideoList, mRvSongList, new IVideoItemListener() {
            @Override
            public void onItemClick(MusicBean musicBean) {
                YTService.start(PlayActivity.this, musicBean);
            }

            @Override
            public void onMoreItemClick(MusicBean musicBean) {
                BottomPlayMoreDialog.newInstance(musicBean).show(getSupportFragmentManager(), "dialog");
            }

            @Override
            public void onLovedClick(boolean isLoved, MusicBean bean) {
            }
        });
        mRvSongList.setAdapter(mAdapter);

        mAdapter.setSelectedItemPosition(QueueLab.getQueueLab().getIndexOfVideo(YTService.mCurrentVideo));
    }

    /**
     * Removes the track from QueueLab's list and tells the adapter to drop its row.
     */
    @Override
    public void onDeleteClick(MusicBean video) {
        QueueLab.getQueueLab().delete(video);
        mAdapter.removeItem(video);
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only because YTService runs in this process and returns its
            // LocalBinder from onBind.
            YTService.LocalBinder binder = (YTService.LocalBinder) service;
            mYTService = binder.getService();
            mBound = true;
        }
    };
}
