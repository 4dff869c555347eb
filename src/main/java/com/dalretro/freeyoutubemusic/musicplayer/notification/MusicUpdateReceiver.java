/*
 * Runs when its alarm fires. On API 33 or lower with music notifications on, it posts a
 * notification and arms the next alarm, which targets this receiver again.
 */
package com.dalretro.freeyoutubemusic.musicplayer.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

public class MusicUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU && SuperSp.getMusicNotification(context)) {
            NotiManager.createNoti(context);
            NotiManager.createScheduleNotification(context);
        }
    }

}
