/*
 * Holds four animation resource identifiers, assigned in a static initializer, so code reading
 * them gets the value at class initialization rather than an inlined copy.
 */
package com.example.lib_ads;

public abstract class R$anim {
   public static final int close_slide_bottom_in;
   public static final int close_slide_bottom_out;
   public static final int open_slide_bottom_in;
   public static final int open_slide_bottom_out;

   static {
      close_slide_bottom_in = 2130771994;
      close_slide_bottom_out = 2130771995;
      open_slide_bottom_in = 2130772027;
      open_slide_bottom_out = 2130772028;
   }
}
