/*
 * Opens the subscription screen the way callers do, through
 * PremiumActivity.Companion.startActivity from a blank activity. The test captures the intent that
 * starts and builds the screen from it. Views are reached through ActivityProMainBinding, bound to
 * the already-inflated root. The checks cover three things: the revise flag changes the heading
 * text and the top image, without billing products the trial button stays disabled and premium
 * stays off, and the plan containers swap white and black text between year and month.
 */
package com.example.lib_ads.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.databinding.ActivityProMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The subscription screen, opened the way a caller opens it. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    /**
     * Asserts that the companion really targets PremiumActivity, then builds that screen from the
     * very same intent so its extras arrive unchanged. Idling runs any work the screen posts
     * during setup before the test reads its views.
     */
    private static PremiumActivity open(boolean revise) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        PremiumActivity.Companion.startActivity(caller, revise);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return premium;
    }

    private static ActivityProMainBinding binding(PremiumActivity activity) {
        // Binding to the root found by the id main gives typed access to the views without
        // inflating a second copy of the layout.
        return ActivityProMainBinding.bind(activity.findViewById(com.example.lib_ads.R.id.main));
    }

    @Test
    public void opensInBothFormsAndStaysUnpaid() {
        SuperAdSp.INSTANCE.setPremium(false);
        ActivityProMainBinding plain = binding(open(false));
        ActivityProMainBinding revise = binding(open(true));

        assertNotEquals("All Features No Limit", plain.textView10.getText().toString());
        assertEquals("All Features No Limit", revise.textView10.getText().toString());
        // Drawables loaded from the same resource share a constant state, so unequal states mean
        // the two forms show different images.
        assertNotEquals(plain.imageView8.getDrawable().getConstantState(),
                revise.imageView8.getDrawable().getConstantState());
        // No Play Store here: no products arrive, the trial can't be started, nobody becomes premium.
        assertFalse(revise.startTrial.isEnabled());
        assertFalse(SuperAdSp.INSTANCE.isPremium());
    }

    @Test
    public void planChoiceTogglesBetweenYearAndMonth() {
        PremiumActivity activity = open(false);
        ActivityProMainBinding b = binding(activity);
        // The yearly plan starts selected: its titles are white and the monthly titles black.
        assertEquals(Color.WHITE, b.yearTitle1.getCurrentTextColor());
        assertEquals(Color.BLACK, b.monthTitle1.getCurrentTextColor());

        // Choosing the month swaps the colours, and choosing the year swaps them back.
        b.containerPreMonthly.performClick();
        assertEquals(Color.WHITE, b.monthPrice.getCurrentTextColor());
        assertEquals(Color.BLACK, b.yearPrice.getCurrentTextColor());

        b.containerPreYear.performClick();
        assertEquals(Color.WHITE, b.yearPrice.getCurrentTextColor());
        assertEquals(Color.BLACK, b.monthTitle2.getCurrentTextColor());

        // Close finishes the screen.
        b.close.performClick();
        assertTrue(activity.isFinishing());
    }
}
