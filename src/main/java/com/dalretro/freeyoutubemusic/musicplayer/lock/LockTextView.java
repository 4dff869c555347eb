/*
 * A TextView subclass that adds no behaviour of its own, so the lock-screen layout can name it.
 */
package com.dalretro.freeyoutubemusic.musicplayer.lock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The hint line at the foot of the lock-screen player.
 */
public class LockTextView extends AppCompatTextView {
    public LockTextView(Context context) {
        super(context);
    }

    /**
     * This is the constructor a layout inflater calls with the XML attributes.
     */
    public LockTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
