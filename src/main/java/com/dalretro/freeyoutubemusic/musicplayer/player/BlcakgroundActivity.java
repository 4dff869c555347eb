/*
 * Shows a full-screen black layout at very low window brightness and closes on the first touch or
 * on a PowerEvent from the EventBus. onCreate dims the window to 2 of 255, onStop hands brightness
 * back to the system, and onRestart dims again, so the dimming only holds while the screen is
 * visible. The EventBus registration lasts from onCreate to onDestroy, so a PowerEvent posted
 * while the screen is stopped still reaches closePower.
 */
package com.dalretro.freeyoutubemusic.musicplayer.player;

import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.activity.BaseActivity;
import com.dalretro.freeyoutubemusic.musicplayer.bus.PowerEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlcakgroundActivity extends BaseActivity {

    private  LinearLayout ll_all;
    private  int systemBrightness;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_blcakground);
        ll_all = findViewById(R.id.ll_all);
        // The system level before dimming; onStop hands the window back to the system instead.
        systemBrightness = getSystemBrightness();
        // 2 becomes 2/255f, about 0.008 of full brightness, for this window only; the system
        // setting itself is not changed.
        changeAppBrightness(2);
        ll_all.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Called directly with a fresh event rather than posted, so no other PowerEvent
                // subscriber is reached; returning false leaves the touch unconsumed.
                closePower(new PowerEvent());
                return false;
            }
        });
    }

    public void changeAppBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 drops the override so the window follows the system brightness again; any other value
        // is clamped to at least 1 and divided by 255, so 0 gives 1/255f.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            if (brightness <= 0) brightness = 1;
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }

    private int getSystemBrightness() {
        // Stays 0 when the setting is missing, because the exception is only logged.
        int screenBrightness = 0;
        try {
            screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return screenBrightness;
    }

    @Override
    protected void onStop() {
        super.onStop();
        changeAppBrightness(-1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        changeAppBrightness(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePower(PowerEvent event) {
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
