package com.dalretro.freeyoutubemusic.musicplayer.mopub;

import java.util.Random;

public abstract class AdUtil {

    /** Returns true with a chance of {@code parent} percent. */
    public static boolean randomBoolean(int parent) {
        Random random = new Random();
        int nextInt = random.nextInt(100) + 1;
        boolean flag = nextInt <= parent;
        return flag;
    }

    /**
     * Same as randomBoolean: draws 1..100, so p = 30 gives true 30% of the time; p <= 0 never, p
     * >= 100 always.
     */
    public static boolean getRandomBoolean(int p) {
        Random random = new Random();
        int nextInt = random.nextInt(100) + 1;
        boolean flag = nextInt <= p;
        return flag;
    }
}
