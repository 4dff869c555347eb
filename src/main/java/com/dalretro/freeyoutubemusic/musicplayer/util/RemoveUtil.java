/*
 * Returns true when no removal time is stored (zero) or at least 24 hours, 86,400,000 ms, have
 * passed since that time.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util;

import android.content.Context;

import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

public abstract class RemoveUtil {

    public static Boolean checkShowRemove(Context mContext) {

        if (SuperSp.getFirebaseRemoveTime(mContext) == 0 ||
                (System.currentTimeMillis() - SuperSp.getFirebaseRemoveTime(mContext)) >= 24 * 60 * 60 * 1000) {
            return true;
        } else return false;
    }
}
