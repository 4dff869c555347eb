/*
 * Shows short toasts with the application context from AppContext, so callers need no Activity.
 * showToast uses the platform's plain toast. playbackError and showMessage inflate the custom
 * toast layout, fill its tv_message text and center the toast vertically.
 */
package com.dalretro.freeyoutubemusic.musicplayer.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext;

public abstract class ToastUtil {
    public static void showToast(String message) {
        Toast.makeText(AppContext.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the same view as showMessage, but with the text taken from the playback_error string
     * resource.
     */
    public static void playbackError() {
        LayoutInflater inflater = LayoutInflater.from(AppContext.getAppContext());
        View view = inflater.inflate(R.layout.toast, null);
        TextView textView = view.findViewById(R.id.tv_message);
        textView.setText(AppContext.getAppContext().getString(R.string.playback_error));

        Toast toast = new Toast(AppContext.getAppContext());
        // CENTER_VERTICAL with zero offsets places the toast in the middle of the screen height.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static void showMessage(String message) {
        LayoutInflater inflater = LayoutInflater.from(AppContext.getAppContext());
        View view = inflater.inflate(R.layout.toast, null);
        TextView textView = view.findViewById(R.id.tv_message);
        textView.setText(message);

        Toast toast = new Toast(AppContext.getAppContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
