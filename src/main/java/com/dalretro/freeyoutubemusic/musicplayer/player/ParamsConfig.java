/*
 * Supplies WindowManager.LayoutParams for the app's overlay windows, one preset per window role,
 * and picks the overlay window type for the device. Each getter returns its argument unchanged
 * when it is not null and builds a new preset only when it is, so a caller can pass a cached field
 * and keep one params object per window. type() and typeWarning() choose the window type from the
 * SDK level and, in type(), from two preferences read through SuperSp.
 */
package com.dalretro.freeyoutubemusic.musicplayer.player;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

public abstract class ParamsConfig {
    /**
     * Wrap-content panel pinned to the top-left, so x and y offsets count from that corner.
     * FLAG_NOT_FOCUSABLE also implies not-touch-modal, so touches outside reach the windows
     * behind, while WATCH_OUTSIDE_TOUCH still reports them as ACTION_OUTSIDE.
     */
    public static WindowManager.LayoutParams getSmall(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    type(),
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
            params.gravity = Gravity.TOP | Gravity.START;
        }
        return params;
    }
    /**
     * Same size and flags as getSmall, but centred and typed by typeWarning, so before Android O
     * it uses TYPE_SYSTEM_ERROR whatever the preferences say.
     */
    public static WindowManager.LayoutParams getWarning(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    typeWarning(),
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
            params.gravity = Gravity.CENTER;
        }
        return params;
    }

    /**
     * Screen-filling window whose FLAG_DIM_BEHIND dims whatever lies behind it.
     */
    public static WindowManager.LayoutParams getMiddle(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    type(),
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    PixelFormat.TRANSLUCENT);
        }
        return params;
    }

    /**
     * FILL_PARENT has the same value as MATCH_PARENT; this preset adds FLAG_FULLSCREEN and asks
     * for landscape orientation while the window is shown.
     */
    public static WindowManager.LayoutParams getFull(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.FILL_PARENT,
                    type(),
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    PixelFormat.TRANSLUCENT
            );
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return params;
    }

    /**
     * Full width, content height, and only FLAG_NOT_TOUCH_MODAL, so unlike the other overlays it
     * can take focus and key input, while touches outside its bounds still go to the windows
     * behind it.
     */
    public static WindowManager.LayoutParams getFrame(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    type(),
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT
            );
        }
        return params;
    }

    /**
     * The two-argument constructor leaves the type at TYPE_APPLICATION with no flags, so this
     * preset, unlike the others, does not go through type().
     */
    public static WindowManager.LayoutParams getWeb(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.FILL_PARENT
            );
        }
        return params;
    }

    /**
     * Full-width strip at the bottom centre, not focusable, without the hardware acceleration flag
     * the other overlays set.
     */
    public static WindowManager.LayoutParams getClose(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    type(),
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        return params;
    }


    /**
     * On Android O and later every branch returns TYPE_APPLICATION_OVERLAY. Only before O do the
     * preferences matter: when isFromFacebook and isLockEnable are both true the result is
     * TYPE_SYSTEM_ERROR, otherwise TYPE_PHONE. For example, on an SDK 25 device with
     * isFromFacebook true and isLockEnable false, the inner else gives TYPE_PHONE.
     */
    public static int type() {
        if (SuperSp.isFromFacebook(AppContext.getAppContext())) {
            if (SuperSp.isLockEnable(AppContext.getAppContext())) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    return WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                else
                    return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                else
                    return WindowManager.LayoutParams.TYPE_PHONE;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            else
                return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }
    /**
     * Ignores the preferences: TYPE_SYSTEM_ERROR before Android O, TYPE_APPLICATION_OVERLAY from O
     * on.
     */
    public static int typeWarning() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        else
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }
}
