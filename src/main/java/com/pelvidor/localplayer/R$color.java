/*
 * Holds two adjacent int constants, 2131099677 and 2131099678, which can serve as compile-time
 * case labels in a switch.
 */
package com.pelvidor.localplayer;

public abstract class R$color
{
    public static final int app_shortcut_default_background = 2131099677;
    public static final int app_shortcut_default_foreground = 2131099678;
}
