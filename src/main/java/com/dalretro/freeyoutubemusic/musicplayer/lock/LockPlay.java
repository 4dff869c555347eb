/*
 * Activity shown above the lock screen that mirrors and controls playback held by YTService.
 * initView sets the window flags, registers with EventBus, binds to the service, wires the seek
 * bar and buttons, and starts a receiver for clock ticks and battery changes. Playback state comes
 * in as EventBus events handled on the main thread. Control calls reach the service only after the
 * binding callback sets mBound and YTService.mServiceRunning is true. onResume rereads the static
 * YTService fields to refresh the screen, and onDestroy undoes the receiver, the subscription and
 * the binding.
 */
package com.dalretro.freeyoutubemusic.musicplayer.lock;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.activity.AboutusActivity;
import com.dalretro.freeyoutubemusic.musicplayer.activity.BaseVMActivity;
import com.dalretro.freeyoutubemusic.musicplayer.bus.LockPlayEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.StateEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.TimeEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay.CloseWindow;
import com.dalretro.freeyoutubemusic.musicplayer.bus.busforplay.PlayVideoChangeEvent;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.LockBinding;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.player.JavaScript;
import com.dalretro.freeyoutubemusic.musicplayer.player.ScreenSize;
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.BitmapUtils;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;
import com.dalretro.freeyoutubemusic.musicplayer.util.Utils;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockPlay extends BaseVMActivity<LockBinding> {


    @Override
    public LockBinding getViewBinding() {
        return LockBinding.inflate(getLayoutInflater());
    }

    /**
     * Set true only in onServiceConnected and cleared on disconnect or destroy; every call through
     * mYTService is guarded by it, so controls do nothing until the connection callback arrives.
     */
    boolean mBound = false;
    /** Whether bindService succeeded, so onDestroy must unbind even before a connection. */
    boolean mBindRequested = false;
    /**
     * Created once in initPopWindow during initView, before setClick attaches the listener that
     * shows it, so it is non-null by the time the more button can be tapped.
     */
    PopupWindow mPopupWindow;
    /**
     * Track currently shown, taken from YTService.mCurrentVideo on resume or from change events;
     * while it is null the favourite toggle does nothing.
     */
    private MusicBean mVideo;

    /**
     * Null until onServiceConnected hands over the service from the local binder.
     */
    YTService mYTService;
    private SlidrConfig mConfig;

    public void onViewClickedMore() {
        // Anchors the popup directly below the more icon.
        mPopupWindow.showAsDropDown(binding.ivLockMore);
    }

    int mTapCount = 0;
    @Override
    protected void onStop() {
        super.onStop();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }


    public void onBtnPlaymodeClicked() {
        if (mBound && YTService.mServiceRunning) {
            // setPlayMode returns the mode it switched to, and the icon follows that returned
            // value with the same mapping initView uses; an unmatched string leaves the icon
            // unchanged.
            String mode = mYTService.setPlayMode();
            switch (mode) {
                case YTService.MODE_ORDER:
                    binding.btnPlaymode.setImageResource(R.drawable.ic_play_mode_list_loop);
                    break;
                case YTService.MODE_SHUFFLE:
                    binding.btnPlaymode.setImageResource(R.drawable.ic_play_mode_random);
                    break;
                case YTService.MODE_REPEAT:
                    binding.btnPlaymode.setImageResource(R.drawable.ic_play_mode_single);
                    break;
            }
        }
    }

    public void onBtnPreviousClicked() {
        mTapCount++;
        if (mBound && YTService.mServiceRunning) {
            // true asks the service for the previous track and false, in onBtnNextClicked, for the
            // next one.
            mYTService.onPreOrNextButtonClick(true);
        }
    }

    public void onBtnPlayClicked() {
        mTapCount++;
        if (mBound && YTService.mServiceRunning) {
            // Only the service acts here; the play/pause icon changes later when a StateEvent
            // arrives.
            mYTService.onPlayButtonClick();
        }
    }

    public void onBtnNextClicked() {
        mTapCount++;
        if (mBound && YTService.mServiceRunning) {
            mYTService.onPreOrNextButtonClick(false);
        }
    }

    public void onBtnFavouriteClicked() {
        if (mVideo != null) {
            // Toggles by reading the current database state first, so the saved state and the icon
            // both end up as the opposite of what they were.
            if (DBHelper.isFavoriteVideo(mVideo)) {
                DBHelper.deleteFromFavorite(mVideo);
                binding.btnFavourite.setImageResource(R.drawable.ic_favorite_border_white);
            } else {
                DBHelper.saveToFavorite(mVideo);
                binding.btnFavourite.setImageResource(R.drawable.ic_favorite);
            }
        }
    }

    @Override
    public void initView() {
        aboveLockScreen();
        setPaddingTop();
        // Slide-to-close from the left edge: a fling must pass 2400 velocity, and the grab area is
        // 32 dp converted to pixels for this screen.
        mConfig = new SlidrConfig.Builder().position(SlidrPosition.LEFT).velocityThreshold(2400).touchSize(Utils.convertToPx(32, LockPlay.this)).build();
        Slidr.attach(LockPlay.this, mConfig);
        EventBus.getDefault().register(this);
        Intent serviceIntent = new Intent(this, YTService.class);
        // The return value is kept apart from mBound because the unbind in onDestroy depends on
        // whether the bind was accepted, not on whether it has connected yet.
        mBindRequested = bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
        // setClick, called at the end of initView, sets a new listener on this same button, which
        // replaces this one.
        binding.btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo != null) {
                    if (DBHelper.isFavoriteVideo(mVideo)) {
                        DBHelper.deleteFromFavorite(mVideo);
                        binding.btnFavourite.setImageResource(R.drawable.ic_favorite_border_white);
                    } else {
                        DBHelper.saveToFavorite(mVideo);
                        binding.btnFavourite.setImageResource(R.drawable.ic_favorite);
                    }
                }
            }
        });
        binding.seekBar.getProgressDrawable().setColorFilter(Color.WHITE,
                PorterDuff.Mode.SRC_IN);
        binding.seekBar.getThumb().setColorFilter(Color.WHITE,
                PorterDuff.Mode.SRC_IN);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // While dragging, only the elapsed label follows the thumb; the player is not
                    // moved until the touch ends.
                    binding.durationStart.setText(Utils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mBound) {
                    binding.durationStart.setText(Utils.formatDuration(seekBar.getProgress()));
                    // Seeks to the bar's progress, which uses the same units onTimeEvent writes
                    // into it from TimeEvent values.
                    mYTService.getWebPlayer().loadJS(JavaScript.seekTo(seekBar.getProgress()));
                }
            }
        });
        // The receiver, the clock text and the popup are set up after the bind call is made, so
        // they do not wait for the service to connect.
        registerReceiver();
        setTime();
        initPopWindow();
        loadAdS();
        setClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the immersive flags return after the system bars are shown
        // again.
        hideSystemUI();
        EventBus.getDefault().post(new LockPlayEvent(true));
        // Read from the static field rather than the binder, so it works before the connection
        // completes.
        mVideo = YTService.mCurrentVideo;
        if (mVideo != null) {
            initView(mVideo);
        }
    }

    private void initView(MusicBean video) {
        // The background image is only fetched when the track has a thumbnail URL.
        if (video != null && video.getThumbnails() != null) {
            loadHttpBitmap(video.getThumbnails());
        }
        if(video!=null) {
            binding.tvAlbum.setText(video.getChannelTitle());
            binding.tvSongName.setText(video.getTitle());
        }
        // A null video falls to the else branch and shows the empty favourite icon.
        if (video != null && DBHelper.isFavoriteVideo(video)) {
            binding.btnFavourite.setImageResource(R.drawable.ic_favorite);
        } else {
            binding.btnFavourite.setImageResource(R.drawable.ic_favorite_border_white);
        }
        // Switching on a String throws NullPointerException when mCurrentMode is null, so the mode
        // must already be set when this runs.
        switch (YTService.mCurrentMode) {
            case YTService.MODE_ORDER:
                binding.btnPlaymode.setImageResource(R.drawable.ic_play_mode_list_loop);
                break;
            case YTService.MODE_SHUFFLE:
                binding.btnPlaymode.setImageResource(R.drawable.ic_play_mode_random);
                break;
            case YTService.MODE_REPEAT:
                binding.btnPlaymode.setImageResource(R.drawable.ic_play_mode_single);
                break;
        }

        // Only the pause icon is set here; when nothing is playing the play icon keeps whatever
        // state it had.
        if (YTService.isPlaying) {
            binding.btnPlay.setImageResource(R.drawable.ic_playback_pause);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeWindow(CloseWindow closeWindow) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(StateEvent event) {
        // States arrive as strings; only "1" (pause icon) and "2" (play icon) change the screen,
        // and every other value is ignored.
        switch (event.getState()) {
            case "-1":
                break;
            case "0":
                break;
            case "1":
                binding.btnPlay.setImageResource(R.drawable.ic_playback_pause);
                break;
            case "2":
                binding.btnPlay.setImageResource(R.drawable.ic_playback_play);
                break;
            case "3":
                break;
            case "5":
                break;
            case "9":
                break;
            case "10":
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(TimeEvent event) {
        int current = event.getCurrent();
        int duration = event.getTotal();
        binding.durationStart.setText(Utils.formatDuration(current));
        // The end label is rewritten only when its formatted text differs from the current one.
        if (!binding.durationEnd.getText().equals(Utils.formatDuration(duration))) {
            binding.durationEnd.setText(Utils.formatDuration(duration));
        }
        // The max is updated before the progress because SeekBar clamps progress to the current
        // max; with max 100, a new duration of 240 and current 150, setting progress first would
        // leave the thumb at 100.
        if (binding.seekBar.getMax() != duration) {
            binding.seekBar.setMax(duration);
        }
        binding.seekBar.setProgress(current);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChange(PlayVideoChangeEvent changeEvent) {
        // Both the field and the view are refreshed so later favourite toggles act on the new
        // track.
        mVideo = changeEvent.getVideo();
        initView(changeEvent.getVideo());
    }

    private void loadHttpBitmap(String url) {
        // Values without "http" are skipped entirely: no cover load and no background change.
        if (url != null && url.contains("http")) {
            // The cover view is given to ImageUtil with the same URL, while the blurred background
            // below is built from a separate download.
            ImageUtil.loadImage(this, url, binding.ivCover);
            OkHttpClient okHttpClient = new OkHttpClient();
            final Request request = new Request.Builder().url(url).build();
            Call call = okHttpClient.newCall(request);
            // The callback runs on an OkHttp worker thread; onFailure is empty, so a failed
            // request leaves the old background in place.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            Bitmap bitmap = BitmapUtils.decodeInputStream(response.body().byteStream());
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            int newWidth = width / 2;
                            int newHeight = height / 2;
                            // Offsets centre the half-size crop; a 480x360 image gives a 240x180
                            // crop starting at x=120, y=90.
                            int x = (width - newWidth) / 2;
                            int y = (height - newHeight) / 2;
                            // Crop the centre half of the cover for the blurred background
                            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, x, y, newWidth, newHeight);

                            final Bitmap bitBlur = BitmapUtils.blur(LockPlay.this, resizedBitmap);
                            final Drawable drawable = new BitmapDrawable(getResources(), bitBlur);
                            // Multiplying by gray darkens the blurred image so the white controls
                            // stay readable over it.
                            drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                            // Skips the UI update if the activity is already closing when the
                            // download finishes.
                            if (!isFinishing()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The view change has to happen on the main thread, since
                                        // this code is running on the network thread.
                                        binding.rootLayout.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                binding.rootLayout.setBackground(drawable);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        // Closing the response in finally releases the connection even when
                        // decoding or cropping throws, and those exceptions are otherwise
                        // swallowed.
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * 全屏显示
     */
    private void hideSystemUI() {
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // IMMERSIVE_STICKY lets a swipe reveal the bars for a moment, and they hide again on their
        // own.
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }

    /**
     * 解锁屏幕之上
     */
    public void aboveLockScreen() {
        // Called first in initView so the window already carries these flags when its content is
        // first shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON // 点亮屏幕
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD // 解锁
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED // 在解锁之上
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON); // 点亮屏幕
    }


    public void setClick() {
        binding.ivLockMore.setOnClickListener(view -> onViewClickedMore());
        binding.btnPlaymode.setOnClickListener(view -> onBtnPlaymodeClicked());
        binding.btnPrevious.setOnClickListener(view -> onBtnPreviousClicked());
        binding.btnPlay.setOnClickListener(view -> onBtnPlayClicked());
        binding.btnNext.setOnClickListener(view -> onBtnNextClicked());
        binding.btnFavourite.setOnClickListener(view -> onBtnFavouriteClicked());
        binding.ivCover.setOnClickListener(view -> onViewClicked());
    }


    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {

            // The cast works only when the service hands back its LocalBinder from the same
            // process.
            YTService.LocalBinder binder = (YTService.LocalBinder) service;
            mYTService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; mYTService keeps its old reference, so every use must
            // check mBound first.
            mBound = false;
        }
    };


    private void setTime() {
        // 当前时间
        Date date = new Date();
        // 时间
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        // HH is the 24-hour clock, so 9:05 pm shows as 21:05; all three formats use the default
        // locale for the day and month names.
        binding.tvTime.setText(timeFormat.format(date));
        // 星期
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE, ");
        binding.tvWeek.setText(weekdayFormat.format(date));
        // 月份
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM");
        binding.tvDate.setText(dateFormat.format(date));
    }

    private void registerReceiver() {
        mLockReceiver = new TimeReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        // 监听电量
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // 监听时间
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // 注册广播
        registerReceiver(mLockReceiver, intentFilter);
    }

    private void unRegisterReceiver() {
        // Must pair with the registration in initView; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mLockReceiver);
    }

    public void onViewClicked() {
    }

    class TimeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 时间改变（更新时间）
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                // Each tick rebuilds the time, weekday and date, so the date also changes at
                // midnight without a separate action.
                setTime();
            }
            // 电池变化
            else {
                // Missing extras default to 0. The level is shown as it arrives.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                binding.tvPercent.setText(level + "%");
                // Only the charging status shows the layout; full, discharging and unknown all
                // hide it, and INVISIBLE keeps its space in the layout.
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    binding.rlChargeLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.rlChargeLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Assigned in registerReceiver and used by unRegisterReceiver in onDestroy.
     */
    TimeReceiver mLockReceiver;

    /**
     * The receiver and the EventBus subscription registered in initView are released here. The
     * service is unbound if the bind was accepted, connected or not.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
        EventBus.getDefault().unregister(this);
        // Unbind from the service
        if (mBindRequested) {
            unbindService(mConnection);
            // Clearing both flags stops a second onDestroy path from unbinding twice, which would
            // throw, and stops service calls after the unbind.
            mBindRequested = false;
            mBound = false;
        }
    }

    private void setPaddingTop() {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform dimen is not found, and getDimensionPixelSize
        // throws Resources.NotFoundException for id 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        // Writes the shared static so other screens can read the measured status bar height.
        ScreenSize.STATUS_BAR_HEIGHT = statusBarHeight;
        // Top padding equal to the status bar keeps the toolbar below it, since hideSystemUI lays
        // content out under the status bar.
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0);
    }

    private void initPopWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_dialog, null);
        Button btn_turn_off = view.findViewById(R.id.btn_turn_off);
        btn_turn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the lock setting as off before closing, so the preference is written even
                // though the activity is finishing.
                SuperSp.setLockStatus(LockPlay.this, false);
                LockPlay.this.finish();
            }
        });
        Button btn_about=view.findViewById(R.id.btn_about);
        btn_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LockPlay.this,AboutusActivity.class));
            }
        });
        // The final true makes the popup focusable, so it takes key and touch focus while it is
        // shown.
        mPopupWindow = new PopupWindow(view,
                                       ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

    }

    private void loadAdS() {
    }
}
