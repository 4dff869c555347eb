/*
 * Loads images into ImageViews through Glide. URLs, app assets and circle-cropped artist pictures
 * go straight to Glide. A Firebase Storage file is first downloaded as bytes and then handed to
 * Glide on the main thread.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;

/**
 * Loads pictures into image views: from a URL, from a Firebase Storage file, or from the app's assets.
 */
public abstract class ImageUtil {

    /** Largest picture fetched from Storage. */
    private static final long MAX_IMAGE_BYTES = 5 * 1024 * 1024;

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(final Context context, StorageReference reference, final ImageView imageView) {
        // getBytes fails once the file exceeds the 5 MiB cap. Only success is handled, so a failed
        // or oversized download leaves the view as it was.
        reference.getBytes(MAX_IMAGE_BYTES).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(final byte[] bytes) {
                // Glide's into must run on the main thread, so the load is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed while the bytes were on their way.
                        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                            // Glide.with throws for a destroyed Activity, so the load is dropped
                            // instead.
                            return;
                        }
                        Glide.with(context).load(bytes).into(imageView);
                    }
                });
            }
        });
    }

    public static void loadArtistImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    public static void loadImageFromAsset(Context context, String assetPath, ImageView imageView) {
        Glide.with(context).load("file:///android_asset/" + assetPath).into(imageView);
    }
}
