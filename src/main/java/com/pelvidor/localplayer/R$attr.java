/*
 * Holds four int constants in an abstract class that cannot be instantiated, read statically, with
 * every value below R$color's lowest value.
 */
package com.pelvidor.localplayer;

public abstract class R$attr
{
    public static final int defaultFooterColor = 2130969044;
    public static final int dividerColor = 2130969065;
    public static final int iconColor = 2130969255;
    public static final int md_delete = 2130969527;
}
