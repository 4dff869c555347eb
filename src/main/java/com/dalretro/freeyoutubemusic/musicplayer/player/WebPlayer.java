/*
 * Builds a WebView on the application context, enables scripts and media playback without a tap,
 * and loads the HTML from ConstantStrings.getVideoHTML under a fixed base URL. Callers then drive
 * the page through loadJS, can attach the view themselves through getPlayer, and call onDestroy to
 * detach and release it.
 */
package com.dalretro.freeyoutubemusic.musicplayer.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPlayer {
    private WebView player;


    public WebPlayer(Context context) {
        // The application context keeps the view from holding a reference to the caller's context,
        // such as an activity.
        player = new WebView(context.getApplicationContext());
        initPlayer();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initPlayer() {
        player.getSettings().setJavaScriptEnabled(true);
        // Page inspection over the debug bridge only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((player.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        player.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        player.setWebChromeClient(new WebChromeClient());
        // Lets page scripts start media without a tap on the view.
        player.getSettings().setMediaPlaybackRequiresUserGesture(false);
        player.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:21.0.0) Gecko/20121011 Firefox/21.0.0");
        // Page scripts can reach this JavaScriptInterface object under the global name
        // javascriptInterface.
        player.addJavascriptInterface(new JavaScriptInterface(), "javascriptInterface");
        player.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("WebPlayer", "onPageFinished: ");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("WebPlayer", "onReceivedError: --->" + description);
            }
        });
        String html = ConstantStrings.getVideoHTML();

        // The base URL becomes the page's origin, so relative URLs in the HTML resolve against it;
        // no history URL is set.
        player.loadDataWithBaseURL("https://www.youtube.com/player_api", html, "text/html", "UTF-8", null);
    }

    public void loadJS(String url) {
        if (player != null) {
            player.loadUrl(url);
        }
    }

    public void onDestroy() {
        if (player != null) {
            // Detaching first means no layout still holds the view when destroy runs.
            if (player.getParent() != null) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            player.destroy();
        }
    }
    public WebView getPlayer() {
        return player;
    }

}
