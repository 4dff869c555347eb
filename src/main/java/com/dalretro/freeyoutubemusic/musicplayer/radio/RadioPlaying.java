/*
 * Shows one radio entry and drives playback only through the shared PlayerQueueManager singleton
 * and the default EventBus. The entry comes from the launching intent or, failing that, from the
 * queue's current entry; its title and thumbnail are shown. Play and pause taps flip the queue
 * manager's playing flag and post PauseEvent or PlayingEvent for RadioService to act on, while
 * next and previous pick a neighbouring entry and start RadioService again. The service answers
 * with MusicStartEvent, notification play/pause events and RadioStopEvent, handled here on the
 * main thread between registration in onCreate and unregistration in onDestroy.
 */
package com.dalretro.freeyoutubemusic.musicplayer.radio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobConfig;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.AdmobListener;
import com.example.lib_ads.admob.AdmobNativeBanner;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.example.lib_ads.applovin.MaxListener;
import com.example.lib_ads.applovin.MaxNativeWithLifeCycle;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.mopub.AdUtil;
import com.dalretro.freeyoutubemusic.musicplayer.radio.radio.MusicStartEvent;
import com.dalretro.freeyoutubemusic.musicplayer.radio.radio.NotificationPauseEvent;
import com.dalretro.freeyoutubemusic.musicplayer.radio.radio.NotificationPlayEvent;
import com.dalretro.freeyoutubemusic.musicplayer.radio.radio.PauseEvent;
import com.dalretro.freeyoutubemusic.musicplayer.radio.radio.PlayingEvent;
import com.dalretro.freeyoutubemusic.musicplayer.radio.radio.RadioStopEvent;
import com.dalretro.freeyoutubemusic.musicplayer.util.BitmapUtils;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.Utils;
import com.dalretro.freeyoutubemusic.musicplayer.view.StatusBarView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioPlaying extends AppCompatActivity {

    Toolbar toolbar;
    ImageView ivPlayPause;
    Context mContext;
    MusicBean mMusicBean;
    ProgressBar progressbar;
    PlayerQueueManager mPlayerQueueManager;
    LinearLayout mAdContainer;
    StatusBarView status;
    ImageView imageView2;
    TextView tvTitle;
    ImageView ivNext;
    ImageView ivPrevious;
    LinearLayout llBg;
    int width = 0;

    /**
     * A null bean starts nothing. FLAG_ACTIVITY_NEW_TASK lets the call work from a non-activity
     * context such as a service.
     */
    public static void actionStart(Context context, MusicBean bean) {
        if (bean != null) {
            Intent intent = new Intent(context, RadioPlaying.class);
            intent.putExtra("MUSIC_BEAN", bean);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_playing);
        toolbar = findViewById(R.id.toolbar);
        ivPlayPause = findViewById(R.id.iv_play_pause);
        progressbar = findViewById(R.id.progressbar);
        mAdContainer = findViewById(R.id.ad_container);
        status = findViewById(R.id.status);
        imageView2 = findViewById(R.id.imageView2);
        tvTitle = findViewById(R.id.tv_title);
        ivNext = findViewById(R.id.iv_next);
        ivPrevious = findViewById(R.id.iv_previous);
        llBg = findViewById(R.id.ll_bg);

        mContext = this;
        // Registration comes before initData may start RadioService, so the service's events
        // already have a subscriber.
        EventBus.getDefault().register(this);
        mPlayerQueueManager = PlayerQueueManager.getPlayerQueueManager();
        mMusicBean = getIntent().getParcelableExtra("MUSIC_BEAN");

        // The notification's HOME intent carries no extra, so this fallback supplies the bean;
        // setToolbar dereferences it below, so one of the two sources must be non-null.
        if (mMusicBean == null) {
            mMusicBean = mPlayerQueueManager.getCurrentMusic();
        }
        setToolbar(mMusicBean.getTitle());
        initData();

        // The native ad in mAdContainer is loaded only when Utils.showAdOption returns true.
        if (Utils.showAdOption(this)) {
            loadAd();
        }
        // The switch happens first; getIfRemove() chooses the MaxInterstitialSingleton path when
        // true and the AdmobInterstitialSingleton path otherwise, the same choice loadAd makes.
        ivNext.setOnClickListener(v -> {
            changeMusic(true);
            if (AdUtil.getRandomBoolean(100)) {
                if (SuperAdSp.INSTANCE.getIfRemove()) {
                    MaxInterstitialSingleton.Companion.getInstance(this, new EmptyMaxListener()).showInterstitialNow();
                } else
                    AdmobInterstitialSingleton.Companion.getInstance(this, new EmptyAdmobListener()).showInterstitialNow();
            }
        });

        ivPrevious.setOnClickListener(v -> {
            changeMusic(false);
            if (AdUtil.getRandomBoolean(100)) {
                if (SuperAdSp.INSTANCE.getIfRemove()) {
                    MaxInterstitialSingleton.Companion.getInstance(this, new EmptyMaxListener()).showInterstitialNow();
                } else
                    AdmobInterstitialSingleton.Companion.getInstance(this, new EmptyAdmobListener()).showInterstitialNow();
            }
        });
    }

    /**
     * Picks one native ad source by the getIfRemove flag. The Max variant reveals mAdContainer
     * only on success; the Admob variant is handed the container directly and all its callbacks
     * are empty.
     */
    private void loadAd() {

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
                    }).build();
            // No field holds the ad object; it is reached only through this lifecycle
            // registration.
            getLifecycle().addObserver(maxNativeWithLifeCycle);
        } else {
            AdmobNativeBanner admobNativeBanner = new AdmobNativeBanner();
            admobNativeBanner.loadNativeAd(this, AdmobConfig.INSTANCE.getAD_NATIVE_SPLASH(), mAdContainer, new AdmobListener() {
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

    /**
     * The button trusts the queue manager's flag rather than the player: it flips the flag and
     * icon and posts the event that RadioService turns into MediaPlayer.start or pause.
     */
    private void initData() {
        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayerQueueManager.isPlaying()) {
                    mPlayerQueueManager.setPlaying(false);
                    ivPlayPause.setImageResource(R.drawable.ic_radio_play);
                    EventBus.getDefault().post(new PauseEvent());
                } else {
                    mPlayerQueueManager.setPlaying(true);
                    ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
                    EventBus.getDefault().post(new PlayingEvent());
                }
            }
        });

        // Action HOME comes from the notification body, so nothing is started: the spinner hides
        // and the icon follows the current flag. Any other non-null action leaves playback and the
        // spinner untouched.
        if (getIntent().getAction() != null) {
            if ("HOME".equals(getIntent().getAction())) {
                progressbar.setVisibility(View.GONE);
                if (mPlayerQueueManager.isPlaying()) {
                    ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
                } else {
                    ivPlayPause.setImageResource(R.drawable.ic_radio_play);
                }
                mMusicBean = mPlayerQueueManager.getCurrentMusic();
            }
        } else {
            // A false result starts RadioService and leaves the spinner until startPlayingSong; a
            // true result makes no service call and shows the queue manager's state at once.
            if (!mPlayerQueueManager.setCurrentMusic(mMusicBean)) {
                startService(new Intent(this, RadioService.class));
            } else {
                if (mPlayerQueueManager.isPlaying()) {
                    ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
                } else {
                    ivPlayPause.setImageResource(R.drawable.ic_radio_play);
                }
                progressbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs again on every changeMusic, reloading the sharp thumbnail in imageView2 and the blurred
     * background; it reads mMusicBean, so callers must update that field first.
     */
    private void setToolbar(String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.g1);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText(title);
        loadHttpBitmap(mMusicBean.getThumbnails());
        ImageUtil.loadImage(mContext, mMusicBean.getThumbnails(), imageView2);
    }

    /**
     * Runs on OkHttp's background thread. URLs without "http" are not fetched, and failures or
     * exceptions keep the old background. The response is closed in finally whether or not
     * decoding succeeds.
     */
    private void loadHttpBitmap(String url) {
        if (!url.contains("http")) return;
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder()
                .url(url)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        Bitmap originalBitmap = BitmapUtils.decodeInputStream(response.body().byteStream());
                        // take the centred half of the image as the blurred background
                        Bitmap croppedBitmap = Bitmap.createBitmap(originalBitmap,
                                (originalBitmap.getWidth() - (originalBitmap.getWidth()) / 2) / 2,
                                (originalBitmap.getHeight() - (originalBitmap.getHeight() / 2)) / 2,
                                originalBitmap.getWidth() / 2,
                                originalBitmap.getHeight() / 2);
                        // For a 400x300 thumbnail the crop starts at x=(400-200)/2=100,
                        // y=(300-150)/2=75 and is 200x150 pixels.
                        Bitmap blurredBitmap = BitmapUtils.blur(RadioPlaying.this, croppedBitmap);
                        Drawable drawable = new BitmapDrawable(getResources(), blurredBitmap);
                        // Multiplying by gray darkens every colour channel of the blurred image.
                        drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        // Skipped once the activity is finishing, so a closing screen gets no new
                        // background.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    llBg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            llBg.setBackground(drawable);
                                        }
                                    });
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Posted by RadioService once its MediaPlayer is prepared; it records the start time, sets the
     * playing flag and ends the loading state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startPlayingSong(MusicStartEvent event) {
        mPlayerQueueManager.setCurrentStartTime(System.currentTimeMillis());
        mPlayerQueueManager.setPlaying(true);
        progressbar.setVisibility(View.GONE);
        ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
    }

    /**
     * Posted when the notification's close action stops the service, so this screen closes with
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void radioStop(RadioStopEvent event) {
        finish();
    }

    /**
     * These events come from RadioService.updateNotification, which reads MediaPlayer.isPlaying(),
     * so the icon follows the player even when the notification caused the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notificationPause(NotificationPauseEvent event) {
        ivPlayPause.setImageResource(R.drawable.ic_radio_play);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notificationPlay(NotificationPlayEvent event) {
        ivPlayPause.setImageResource(R.drawable.ic_radio_pause);
    }

    /**
     * Matches the register in onCreate; otherwise EventBus would keep a reference to the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The index wraps both ways: with size 5, next from 4 gives (4+1)%5=0 and previous from 0
     * gives (0-1+5)%5=4. An entry not found (-1) falls back to index 0.
     */
    public void changeMusic(boolean isNext) {
        if (mPlayerQueueManager.isPlaying()) {
            mPlayerQueueManager.setPlaying(false);
            EventBus.getDefault().post(new PauseEvent());
        }
        int index = mPlayerQueueManager.getIndexByBean(mMusicBean);
        int size = mPlayerQueueManager.getSize();
        if (index == -1) {
            index = 0;
        } else {
            if (isNext) {
                index = (index + 1) % size;
            } else {
                index = (index - 1 + size) % size;
            }
        }
        mMusicBean = mPlayerQueueManager.getBeanByIndex(index);
        // Must precede startService, because RadioService chooses its data source through
        // getCurrentMusic.
        mPlayerQueueManager.setCurrentMusic(mMusicBean);
        // The spinner stays until MusicStartEvent reaches startPlayingSong.
        progressbar.setVisibility(View.VISIBLE);
        setToolbar(mMusicBean.getTitle());
        startService(new Intent(this, RadioService.class));
    }
}
