/*
 * Holds two color resource identifiers, set in a static initializer.
 */
package com.example.lib_ads;

public abstract class R$color {
   public static final int black;
   public static final int white;

   static {
      black = 2131099738;
      white = 2131100902;
   }
}
