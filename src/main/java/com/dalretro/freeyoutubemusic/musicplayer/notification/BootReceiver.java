package com.dalretro.freeyoutubemusic.musicplayer.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing runs above API 33 or with music notifications off; otherwise a notification is
        // posted now and the next alarm scheduled.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU && SuperSp.getMusicNotification(context)) {
            NotiManager.createNoti(context);
            NotiManager.createScheduleNotification(context);
        }
    }

}
