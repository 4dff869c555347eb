/*
 * Wraps the activity_pro_main view tree with typed references to 35 of its child views plus its
 * root. Every instance comes from bind, which looks up each view by id in a fixed order through
 * ViewBindings.findChildViewById and throws a NullPointerException naming the first id not found.
 * The inflate overloads inflate the layout, optionally add it to a parent, then pass it to bind.
 * The root must be a ConstraintLayout, since bind casts it and stores it both as rootView and as
 * the public main field.
 */
package com.example.lib_ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lib_ads.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Implements ViewBinding so callers can fetch the root through getRoot; the constructor is
 * private, so instances exist only through bind or the inflate methods that delegate to it.
 */
public final class ActivityProMainBinding implements ViewBinding {
   /**
    * Each public field holds the view found under the R.id constant with the matching snake_case
    * name, for example containerPreMonthly under R.id.container_pre_monthly; none is null in a
    * built instance, because bind returns only after every lookup succeeds.
    */
   public final ImageView close;
   /**
    * The two container fields are found by id like the other children and are distinct objects
    * from main, which is the root.
    */
   public final ConstraintLayout containerPreMonthly;
   public final ConstraintLayout containerPreYear;
   public final ImageView imageView10;
   public final ImageView imageView11;
   public final ImageView imageView12;
   public final ImageView imageView13;
   public final ImageView imageView14;
   public final ImageView imageView15;
   public final ImageView imageView4;
   public final ImageView imageView5;
   public final ImageView imageView7;
   public final ImageView imageView8;
   public final ImageView imageView9;
   /**
    * Same object as rootView: bind passes the cast root view for both parameters, so main and
    * getRoot return one ConstraintLayout.
    */
   public final ConstraintLayout main;
   public final TextView monthPrice;
   public final TextView monthTitle1;
   public final TextView monthTitle2;
   public final TextView price;
   public final ImageView proLogo;
   public final TextView proTitle;
   /**
    * bind requires the view under R.id.progress to be a CircularProgressIndicator or a subclass of
    * it.
    */
   public final CircularProgressIndicator progress;
   /**
    * The view under R.id.startTrial must likewise be a Button or a subclass for the typed
    * assignment in bind to succeed.
    */
   public final Button startTrial;
   public final TextView subTitle;
   public final TextView textView10;
   public final TextView textView11;
   public final TextView textView12;
   public final TextView textView13;
   public final TextView textView2;
   public final TextView textView3;
   public final TextView textView7;
   public final TextView textView9;
   public final TextView tvDiscount;
   public final TextView yearPrice;
   public final TextView yearTitle1;
   public final TextView yearTitle2;
   /**
    * Backs getRoot; set once in the constructor and never replaced.
    */
   private final ConstraintLayout rootView;

   /**
    * Stores each argument unchanged and checks nothing, relying on bind to pass only non-null
    * views; the first parameter becomes rootView and the sixteenth becomes main.
    */
   private ActivityProMainBinding(ConstraintLayout rootView, ImageView close, ConstraintLayout containerPreMonthly, ConstraintLayout containerPreYear, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14, ImageView imageView15, ImageView imageView4, ImageView imageView5, ImageView imageView7, ImageView imageView8, ImageView imageView9, ConstraintLayout main, TextView monthPrice, TextView monthTitle1, TextView monthTitle2, TextView price, ImageView proLogo, TextView proTitle, CircularProgressIndicator progress, Button startTrial, TextView subTitle, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView2, TextView textView3, TextView textView7, TextView textView9, TextView tvDiscount, TextView yearPrice, TextView yearTitle1, TextView yearTitle2) {
      // rootView comes from the first argument alone, and bind fills that argument with the same
      // cast root it passes as main.
      this.rootView = rootView;
      this.close = close;
      this.containerPreMonthly = containerPreMonthly;
      this.containerPreYear = containerPreYear;
      this.imageView10 = imageView10;
      this.imageView11 = imageView11;
      this.imageView12 = imageView12;
      this.imageView13 = imageView13;
      this.imageView14 = imageView14;
      this.imageView15 = imageView15;
      this.imageView4 = imageView4;
      this.imageView5 = imageView5;
      this.imageView7 = imageView7;
      this.imageView8 = imageView8;
      this.imageView9 = imageView9;
      this.main = main;
      this.monthPrice = monthPrice;
      this.monthTitle1 = monthTitle1;
      this.monthTitle2 = monthTitle2;
      this.price = price;
      this.proLogo = proLogo;
      this.proTitle = proTitle;
      this.progress = progress;
      this.startTrial = startTrial;
      this.subTitle = subTitle;
      this.textView10 = textView10;
      this.textView11 = textView11;
      this.textView12 = textView12;
      this.textView13 = textView13;
      this.textView2 = textView2;
      this.textView3 = textView3;
      this.textView7 = textView7;
      this.textView9 = textView9;
      this.tvDiscount = tvDiscount;
      this.yearPrice = yearPrice;
      this.yearTitle1 = yearTitle1;
      this.yearTitle2 = yearTitle2;
   }

   /**
    * Searches the views under rootView for each required id in field order, keeping the id just
    * tried in id so the error path can name it; it returns a binding only when all 35 lookups
    * succeed. Example: if close and container_pre_monthly are found but container_pre_year is not,
    * the third check fails, control falls out of every enclosing block with id still equal to
    * R.id.container_pre_year, and the method throws a NullPointerException naming that id.
    */
   public static ActivityProMainBinding bind(View rootView) {
      // id is updated before each lookup rather than after, because the throw below reads whatever
      // value id holds when a lookup returns null.
      int id = R.id.close;
      // findChildViewById returns its result typed as the receiving variable, so a view of the
      // wrong class under this id fails with ClassCastException instead of taking the missing-view
      // path.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      // Each null check nests the next lookup, so one missing view skips all later lookups and the
      // constructor call.
      if (close != null) {
         id = R.id.container_pre_monthly;
         ConstraintLayout containerPreMonthly = ViewBindings.findChildViewById(rootView, id);
         if (containerPreMonthly != null) {
            id = R.id.container_pre_year;
            ConstraintLayout containerPreYear = ViewBindings.findChildViewById(rootView, id);
            if (containerPreYear != null) {
               id = R.id.imageView10;
               ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
               if (imageView10 != null) {
                  id = R.id.imageView11;
                  ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
                  if (imageView11 != null) {
                     id = R.id.imageView12;
                     ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
                     if (imageView12 != null) {
                        id = R.id.imageView13;
                        ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
                        if (imageView13 != null) {
                           id = R.id.imageView14;
                           ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
                           if (imageView14 != null) {
                              id = R.id.imageView15;
                              ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
                              if (imageView15 != null) {
                                 id = R.id.imageView4;
                                 ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
                                 if (imageView4 != null) {
                                    id = R.id.imageView5;
                                    ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
                                    if (imageView5 != null) {
                                       id = R.id.imageView7;
                                       ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
                                       if (imageView7 != null) {
                                          id = R.id.imageView8;
                                          ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
                                          if (imageView8 != null) {
                                             id = R.id.imageView9;
                                             ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
                                             if (imageView9 != null) {
                                                // The root becomes main with no lookup, and this
                                                // cast throws ClassCastException if the layout root
                                                // is not a ConstraintLayout; it runs after the
                                                // imageView9 check, so a missing earlier view is
                                                // reported first.
                                                ConstraintLayout main = (ConstraintLayout)rootView;
                                                id = R.id.month_price;
                                                TextView monthPrice = ViewBindings.findChildViewById(rootView, id);
                                                if (monthPrice != null) {
                                                   id = R.id.month_title1;
                                                   TextView monthTitle1 = ViewBindings.findChildViewById(rootView, id);
                                                   if (monthTitle1 != null) {
                                                      id = R.id.month_title2;
                                                      TextView monthTitle2 = ViewBindings.findChildViewById(rootView, id);
                                                      if (monthTitle2 != null) {
                                                         id = R.id.price;
                                                         TextView price = ViewBindings.findChildViewById(rootView, id);
                                                         if (price != null) {
                                                            id = R.id.pro_logo;
                                                            ImageView proLogo = ViewBindings.findChildViewById(rootView, id);
                                                            if (proLogo != null) {
                                                               id = R.id.pro_title;
                                                               TextView proTitle = ViewBindings.findChildViewById(rootView, id);
                                                               if (proTitle != null) {
                                                                  id = R.id.progress;
                                                                  CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
                                                                  if (progress != null) {
                                                                     id = R.id.startTrial;
                                                                     Button startTrial = ViewBindings.findChildViewById(rootView, id);
                                                                     if (startTrial != null) {
                                                                        id = R.id.sub_title;
                                                                        TextView subTitle = ViewBindings.findChildViewById(rootView, id);
                                                                        if (subTitle != null) {
                                                                           id = R.id.textView10;
                                                                           TextView textView10 = ViewBindings.findChildViewById(rootView, id);
                                                                           if (textView10 != null) {
                                                                              id = R.id.textView11;
                                                                              TextView textView11 = ViewBindings.findChildViewById(rootView, id);
                                                                              if (textView11 != null) {
                                                                                 id = R.id.textView12;
                                                                                 TextView textView12 = ViewBindings.findChildViewById(rootView, id);
                                                                                 if (textView12 != null) {
                                                                                    id = R.id.textView13;
                                                                                    TextView textView13 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textView13 != null) {
                                                                                       id = R.id.textView2;
                                                                                       TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                                                                                       if (textView2 != null) {
                                                                                          id = R.id.textView3;
                                                                                          TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                                                                          if (textView3 != null) {
                                                                                             id = R.id.textView7;
                                                                                             TextView textView7 = ViewBindings.findChildViewById(rootView, id);
                                                                                             if (textView7 != null) {
                                                                                                id = R.id.textView9;
                                                                                                TextView textView9 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textView9 != null) {
                                                                                                   id = R.id.tv_discount;
                                                                                                   TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
                                                                                                   if (tvDiscount != null) {
                                                                                                      id = R.id.year_price;
                                                                                                      TextView yearPrice = ViewBindings.findChildViewById(rootView, id);
                                                                                                      if (yearPrice != null) {
                                                                                                         id = R.id.year_title1;
                                                                                                         TextView yearTitle1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                         if (yearTitle1 != null) {
                                                                                                            id = R.id.year_title2;
                                                                                                            // Last lookup; control reaches the return only when
                                                                                                            // year_title2 is found, so no partial binding is
                                                                                                            // ever returned.
                                                                                                            TextView yearTitle2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (yearTitle2 != null) {
                                                                                                               // Arguments are positional and many share a type,
                                                                                                               // such as the 18 TextView and 13 ImageView
                                                                                                               // parameters, so changing the constructor's
                                                                                                               // parameter order without matching this call would
                                                                                                               // still compile yet put views in the wrong fields.
                                                                                                               return new ActivityProMainBinding(main, close, containerPreMonthly, containerPreYear, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15, imageView4, imageView5, imageView7, imageView8, imageView9, main, monthPrice, monthTitle1, monthTitle2, price, proLogo, proTitle, progress, startTrial, subTitle, textView10, textView11, textView12, textView13, textView2, textView3, textView7, textView9, tvDiscount, yearPrice, yearTitle1, yearTitle2);
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName turns id into its
      // package:type/entry name for the message, and throws Resources.NotFoundException instead if
      // id is not a known resource.
      String resourceName = rootView.getResources().getResourceName(id);
      StringBuilder message = new StringBuilder();
      // The message prefix is fixed; only the resource name after it varies with the failing id.
      message.append("Missing required view with ID: ");
      message.append(resourceName);
      // An unchecked exception, so callers of bind and inflate need no throws clause, but a layout
      // missing any required view makes the exception propagate to them unless they catch it.
      throw new NullPointerException(message.toString());
   }

   /**
    * Inflates with no parent and without attaching, so the root gets no layout params from a
    * parent, and the caller must add getRoot to a hierarchy itself.
    */
   public static ActivityProMainBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Passing parent lets the inflater build layout params for the root from it, while attachment
    * is done here only when attachToParent is true. That path calls parent.addView, so
    * attachToParent true with a null parent throws a NullPointerException.
    */
   public static ActivityProMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach, because with attach set it would return parent
      // instead of the inflated root, and bind needs the root.
      View root = inflater.inflate(R.layout.activity_pro_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // Binding happens after any addView, so a missing-view error from bind can leave root
      // already added to parent.
      return bind(root);
   }

   /**
    * Returns the root stored at construction, the same ConstraintLayout as main, as the
    * ViewBinding interface requires.
    */
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
