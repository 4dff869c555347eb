/*
 * Holds layout resource identifiers as compile-time constants; ActivityProMainBinding inflates
 * activity_pro_main, so replacing that layout changes which views its bind method requires.
 */
package com.example.lib_ads;

public abstract class R$layout {
   public static final int activity_pro_main = 2131492920;
   public static final int admob_native_banner = 2131492936;
   public static final int admob_native_guide = 2131492937;
   public static final int admob_native_permision = 2131492939;
   public static final int admob_native_splash = 2131492940;
   public static final int max_native_card = 2131493108;
   public static final int max_native_splash = 2131493114;
   public static final int skeleton_native_guide = 2131493281;
   public static final int skeleton_native_permision = 2131493282;
}
