/*
 * Groups arrays of attribute identifiers for styled attributes, along with one index constant into
 * one of those arrays.
 */
package androidx.drawerlayout;

public abstract class R$styleable {
   /**
    * Index 0 picks the single entry of the DrawerLayout array below, so this value must change if
    * that array grows or is reordered.
    */
   public static final int DrawerLayout_elevation = 0;
   public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968652, 2130969324};
   public static final int[] DrawerLayout = new int[]{2130969100};
   public static final int[] FontFamily = new int[]{2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219};
   public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969211, 2130969220, 2130969221, 2130969222, 2130970138};
   public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] GradientColorItem = new int[]{16843173, 16844052};
}
