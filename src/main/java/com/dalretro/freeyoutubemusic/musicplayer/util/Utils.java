/*
 * Static helpers for an asynchronous HTTP GET, package version and first-install lookups, an
 * hour-after-install check, number formatting with metric suffixes, duration formatting and
 * dp-to-pixel conversion. The suffix table is their only shared state.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util;

import android.content.Context;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class Utils {

    /**
     * Send a okHttp Request
     *
     * @param url      address of request
     * @param callback callback for request
     */
    public static void sendOkHttpRequest(String url, Callback callback) {
        // A new client is built for each call; enqueue runs the request off the caller's thread
        // and reports the result through the callback.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(callback);
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static long getAppFirstInstallTime(Context context) {
        long firstInstallTime = 0;
        try {
            firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {

        }
        // Stays zero if the lookup fails, which makes showAdOption see a huge elapsed time and
        // return true.
        return firstInstallTime;
    }

    public static boolean showAdOption(Context mContext) {
        // 3,600,000 ms is one hour after first install.
        return (System.currentTimeMillis() - Utils.getAppFirstInstallTime(mContext) >= 3600000);
    }

    /**
     * Keys are thresholds; floorEntry returns the largest one not above the value, and that
     * threshold picks the suffix.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    public static String getVideoViewsFormat(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return getVideoViewsFormat(Long.MIN_VALUE + 1);
        // Formats the magnitude and adds the sign, so -1500 becomes "-1.5k".
        if (value < 0) return "-" +getVideoViewsFormat(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the threshold keeps one extra digit, so 1,234,567 with threshold
        // 1,000,000 gives 12.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is shown only below ten units when the tenths digit is non-zero: 12 gives
        // "1.2M", 10 gives "1M", and 153,000 gives 1530, shown as "153k".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    public static String formatDuration(int totalSeconds) {
        int second = totalSeconds % 60;
        int minute = (totalSeconds / 60) % 60;
        // Hours do not wrap, and "%2d" pads them with a space, so 3725 gives " 1:02:05", while 125
        // gives "02:05".
        int hour = (totalSeconds / 60) / 60;

        return (hour != 0) ? String.format("%2d:%02d:%02d", hour, minute, second) : String.format("%02d:%02d", minute, second);
    }

    public static int convertToPx(int dp, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, so 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * scale + 0.5f);
    }
}
