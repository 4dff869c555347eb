/*
 * Holds one dimension resource identifier, set when the class is first initialized.
 */
package androidx.drawerlayout;

public abstract class R$dimen {
   public static final int def_drawer_elevation;

   static {
      def_drawer_elevation = 2131166098;
   }
}
