/*
 * Holds three drawable resource identifiers, set in a static initializer rather than as
 * compile-time constants.
 */
package com.example.lib_ads;

public abstract class R$drawable {
   public static final int bg_pre_option;
   public static final int bg_pre_option_selected;
   public static final int ic_minus;

   static {
      bg_pre_option = 2131230932;
      bg_pre_option_selected = 2131230933;
      ic_minus = 2131231435;
   }
}
