package com.dalretro.freeyoutubemusic.musicplayer.mopub;

import java.util.Random;

public abstract class AdUtil {

    /** Returns true with a chance of {@code percent} percent. */
    public static boolean randomBoolean(int percent) {
        Random random = new Random();
        int nextInt = random.nextInt(100) + 1;
        return nextInt <= percent;
    }

    /**
     * Same as randomBoolean: draws 1..100, so percent = 30 gives true 30% of the time; percent <= 0
     * never, percent >= 100 always.
     */
    public static boolean getRandomBoolean(int percent) {
        Random random = new Random();
        int nextInt = random.nextInt(100) + 1;
        return nextInt <= percent;
    }
}
