/*
 * Gives a single 10 ms buzz through the system vibrator service, doing nothing on devices without
 * one and picking the call that fits the running Android version.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext;

/** A short tick of the vibrator. */
public class VibratorUtil {
  private static final long DURATION_MS = 10;

  public static void vibrate() {
    Vibrator vibrator = (Vibrator) AppContext.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
    if (vibrator == null || !vibrator.hasVibrator()) {
      return;
    }
    // API 26 and up take a VibrationEffect; older versions only have the call that takes a
    // duration.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      vibrator.vibrate(VibrationEffect.createOneShot(DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE));
    } else {
      vibrator.vibrate(DURATION_MS);
    }
  }
}
