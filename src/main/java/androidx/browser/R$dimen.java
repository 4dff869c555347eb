/*
 * Holds two dimension resource identifiers, assigned in a static block, so they are not
 * compile-time constants and readers get them when this class initializes.
 */
package androidx.browser;

public abstract class R$dimen {
   public static final int browser_actions_context_menu_max_width;
   public static final int browser_actions_context_menu_min_padding;

   static {
      browser_actions_context_menu_max_width = 2131166067;
      browser_actions_context_menu_min_padding = 2131166068;
   }
}
