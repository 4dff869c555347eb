/*
 * Receives the page's player callbacks through the WebView JavaScript bridge and republishes them
 * on the default EventBus as TimeEvent or StateEvent objects. Player states pass through as
 * strings, with "9" standing for any error and "10" for ready, so subscribers see one stream of
 * states. Bridge methods run off the main thread, so subscribers that touch views need a
 * main-thread mode.
 */
package com.dalretro.freeyoutubemusic.musicplayer.player;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.dalretro.freeyoutubemusic.musicplayer.bus.StateEvent;
import com.dalretro.freeyoutubemusic.musicplayer.bus.TimeEvent;

import org.greenrobot.eventbus.EventBus;

public class JavaScriptInterface {
    @JavascriptInterface
    public void onCurrentTimeChanged(String currentTime, String duration) {
        EventBus.getDefault().post(new TimeEvent(currentTime,duration));
    }
    @JavascriptInterface
    public void onPlayerError(String errorCode) {
        // The errorCode is dropped; every error becomes state "9".
        EventBus.getDefault().post(new StateEvent("9"));
    }
    @JavascriptInterface
    public void onPlayerReady() {
        Log.d("JavaScriptInterface", "onPlayerReady: ");
        EventBus.getDefault().post(new StateEvent("10"));
    }

    @JavascriptInterface
    public void onPlayerStateChanged(String state) {
        // -1 is forwarded as well; any other value is dropped, and a null state throws
        // NullPointerException from the string switch.
        switch (state){
            case "-1":
                EventBus.getDefault().post(new StateEvent("-1"));
                break;
            case "5":
                EventBus.getDefault().post(new StateEvent("5"));
                break;
            case "1":
                EventBus.getDefault().post(new StateEvent("1"));
                break;
            case "0":
                EventBus.getDefault().post(new StateEvent("0"));
                break;
            case "3":
                EventBus.getDefault().post(new StateEvent("3"));
                break;
            case "2":
                EventBus.getDefault().post(new StateEvent("2"));
                break;
            default:
                break;
        }
//        0 (video has ended)
//        1 (video is playing)
//        2 (video is paused)
//        3 (video is buffering)
//        5 (video is cued).
    }
}
