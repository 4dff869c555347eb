package com.dalretro.freeyoutubemusic.musicplayer.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing runs above API 33; otherwise a notification is posted now and the next alarm
        // scheduled.
        if (Build.VERSION.SDK_INT <= 33) {
            NotiManager.createNoti(context);
            NotiManager.createScheduleNotification(context);
        }
    }

}
