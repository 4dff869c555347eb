/*
 * Lists view identifiers as public int constants; ActivityProMainBinding reads 35 of them in bind,
 * one lookup per id, and reports a failed lookup by the id's resource name. Each field has a
 * constant initializer, so the values are compile-time constants copied into every class that
 * reads them when that class is compiled, and a changed value reaches a reader only after that
 * reader is recompiled.
 */
package com.example.lib_ads;

public abstract class R$id {
   public static final int ad_media = 2131296432;
   public static final int ad_options_view = 2131296435;
   /**
    * bind looks this id up first, so a layout lacking it is reported before any other missing
    * view.
    */
   public static final int close = 2131296611;
   public static final int container_pre_monthly = 2131296632;
   public static final int container_pre_year = 2131296633;
   public static final int imageView10 = 2131296820;
   public static final int imageView11 = 2131296821;
   public static final int imageView12 = 2131296822;
   public static final int imageView13 = 2131296823;
   public static final int imageView14 = 2131296824;
   public static final int imageView15 = 2131296825;
   public static final int imageView4 = 2131296827;
   public static final int imageView5 = 2131296828;
   public static final int imageView7 = 2131296829;
   public static final int imageView8 = 2131296830;
   public static final int imageView9 = 2131296831;
   /**
    * bind never searches for this id; it uses the root view passed in as the main field, cast to
    * ConstraintLayout.
    */
   public static final int main = 2131296947;
   public static final int month_price = 2131297052;
   public static final int month_title1 = 2131297054;
   public static final int month_title2 = 2131297055;
   public static final int native_cta = 2131297093;
   public static final int native_icon_image = 2131297094;
   public static final int native_text = 2131297098;
   public static final int native_title = 2131297099;
   public static final int options_view = 2131297179;
   public static final int price = 2131297257;
   public static final int pro_logo = 2131297258;
   public static final int pro_title = 2131297259;
   public static final int progress = 2131297260;
   public static final int shimmer_guide = 2131297397;
   public static final int shimmer_permision = 2131297398;
   public static final int startTrial = 2131297446;
   public static final int sub_title = 2131297461;
   public static final int textView10 = 2131297495;
   public static final int textView11 = 2131297496;
   public static final int textView12 = 2131297497;
   public static final int textView13 = 2131297498;
   public static final int textView2 = 2131297499;
   public static final int textView3 = 2131297500;
   public static final int textView7 = 2131297501;
   public static final int textView9 = 2131297502;
   public static final int tv_discount = 2131297577;
   public static final int year_price = 2131297658;
   public static final int year_title1 = 2131297659;
   /**
    * year_title2 is the last id bind checks, so a binding is built only once this one is found.
    */
   public static final int year_title2 = 2131297660;
}
