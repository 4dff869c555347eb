/*
 * Holds five int constants in two groups. BottomSheetDialog_Flat and _Rounded are adjacent, while
 * the three theme constants, at 2131952396, 2131952400 and 2131952401, leave a gap after the
 * first.
 */
package com.pelvidor.localplayer;

public abstract class R$style
{
    public static final int BottomSheetDialog_Flat = 2131951909;
    public static final int BottomSheetDialog_Rounded = 2131951910;
    public static final int Theme_VinylMusicPlayer = 2131952396;
    public static final int Theme_VinylMusicPlayer_Black = 2131952400;
    public static final int Theme_VinylMusicPlayer_Light = 2131952401;
}
