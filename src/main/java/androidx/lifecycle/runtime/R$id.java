/*
 * Holds one view identifier, assigned in a static block when the class initializes.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {
   public static final int view_tree_lifecycle_owner;

   static {
      view_tree_lifecycle_owner = 2131297635;
   }
}
