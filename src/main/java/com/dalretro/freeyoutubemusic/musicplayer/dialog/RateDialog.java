/*
 * Shows a five-star rating dialog whose star buttons record a level in star_level and repaint the
 * stars through showStar. The rate button then reads that level: three or more stars opens the
 * store page through showMarket, and fewer stars opens a second multi-choice list of dislike
 * reasons. Both the rate and cancel buttons mark the rating status in SuperSp before the dialog
 * closes. showMarket is static, so it can be called without a dialog instance.
 */
package com.dalretro.freeyoutubemusic.musicplayer.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.RateDialogBinding;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;

import java.util.ArrayList;
import java.util.List;

public class RateDialog extends DialogFragment {  // 評分的對話框
    RateDialogBinding binding;

    /**
     * Stays 0 until a star is tapped, so pressing rate with no star chosen takes the low-rating
     * branch.
     */
    int star_level = 0;

    private String user_feedback = "";

    public static RateDialog newInstance() {
        return new RateDialog();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent because the AlertDialog hosts the root view itself.
        binding = RateDialogBinding.inflate(getActivity().getLayoutInflater(), null, false);
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        // Closing by back or outside touch skips the SuperSp call that both buttons make.
        dialog.setCancelable(true);  // 可以被取消


        // Each star listener stores its level first so that showStar and the rate button see the
        // same value.
        binding.rateStar1.setOnClickListener(view -> {
            star_level = 1;
            showStar(star_level);
        });
        binding.rateStar2.setOnClickListener(view -> {
            star_level = 2;
            showStar(star_level);
        });
        binding.rateStar3.setOnClickListener(view -> {
            star_level = 3;
            showStar(star_level);
        });
        binding.rateStar4.setOnClickListener(view -> {
            star_level = 4;
            showStar(star_level);
        });
        binding.rateStar5.setOnClickListener(view -> {
            star_level = 5;
            showStar(star_level);
        });

        // Cancel also records the rating status, so the user is treated as having answered.
        binding.btnCancel.setOnClickListener(view -> {
            SuperSp.setUserRateStatus(getContext(), true);
            dismiss();
        });
        binding.btnRate.setOnClickListener(view -> {
            SuperSp.setUserRateStatus(getContext(), true);
            dismiss();
            // Levels 3, 4 and 5 go to the store page; 0, 1 and 2 get the reasons list.
            if (star_level >= 3) {
                showMarket(getContext());
            } else {
                List<String> dislike_list = new ArrayList<>();
                dislike_list.add(getString(R.string.lib_new_five_stars_choose_1));
                dislike_list.add(getString(R.string.lib_new_five_stars_choose_2));
                dislike_list.add(getString(R.string.lib_new_five_stars_choose_3));
                dislike_list.add(getString(R.string.lib_new_five_stars_choose_4));
                dislike_list.add(getString(R.string.lib_new_five_stars_choose_5));


                // A null preselection starts with no reason checked, and
                // alwaysCallMultiChoiceCallback makes the callback run on every toggle, not only
                // on submit.
                new MaterialDialog.Builder(getContext()).title(R.string.lib_new_five_stars_choose).items(dislike_list.toArray(new CharSequence[dislike_list.size()])).itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // Rebuilds the feedback from the current selection on each call. The
                        // indices are joined with no separator, so checking the first and fourth
                        // reasons (which = {0, 3}) gives "03".
                        user_feedback = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < which.length; i++) {
                            stringBuilder.append(which[i]);
                        }
                        user_feedback = stringBuilder.toString();
                        // Returning true lets the toggle take effect.
                        return true;
                    }
                }).alwaysCallMultiChoiceCallback().positiveText(R.string.lib_five_stars_submit).negativeText(R.string.lib_cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).show();
            }
        });
        return dialog;
    }

    /**
     * Lights stars 1 to starNum and clears the rest, then swaps the generic tip for a result text.
     * Levels 1 and 2 get orange text and levels 3 to 5 get lib_btn_color. Any other value,
     * including 0, falls to default and leaves the views unchanged.
     */
    private void showStar(int starNum) {
        switch (starNum) {
            case 1:
                binding.rateStar1.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar2.setImageResource(R.drawable.lib_rate_star);
                binding.rateStar3.setImageResource(R.drawable.lib_rate_star);
                binding.rateStar4.setImageResource(R.drawable.lib_rate_star);
                binding.rateStar5.setImageResource(R.drawable.lib_rate_star);
                binding.rateTip.setVisibility(View.GONE);
                binding.rateResultTip.setVisibility(View.VISIBLE);
                binding.rateResultTip.setText(R.string.lib_rate_hate_it);
                binding.rateResultTip.setTextColor(ContextCompat.getColor(getContext(), R.color.lt_orange));
                break;
            case 2:
                binding.rateStar1.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar2.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar3.setImageResource(R.drawable.lib_rate_star);
                binding.rateStar4.setImageResource(R.drawable.lib_rate_star);
                binding.rateStar5.setImageResource(R.drawable.lib_rate_star);
                binding.rateTip.setVisibility(View.GONE);
                binding.rateResultTip.setVisibility(View.VISIBLE);
                binding.rateResultTip.setText(R.string.lib_rate_dislike);
                binding.rateResultTip.setTextColor(ContextCompat.getColor(getContext(), R.color.lt_orange));
                break;
            case 3:
                binding.rateStar1.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar2.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar3.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar4.setImageResource(R.drawable.lib_rate_star);
                binding.rateStar5.setImageResource(R.drawable.lib_rate_star);
                binding.rateTip.setVisibility(View.GONE);
                binding.rateResultTip.setVisibility(View.VISIBLE);
                binding.rateResultTip.setText(R.string.lib_rate_it_is_ok);
                binding.rateResultTip.setTextColor(ContextCompat.getColor(getContext(), R.color.lib_btn_color));
                break;
            case 4:
                binding.rateStar1.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar2.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar3.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar4.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar5.setImageResource(R.drawable.lib_rate_star);
                binding.rateResultTip.setTextColor(ContextCompat.getColor(getContext(), R.color.lt_orange));
                binding.rateTip.setVisibility(View.GONE);
                binding.rateResultTip.setVisibility(View.VISIBLE);
                binding.rateResultTip.setText(R.string.lib_rate_like_it);
                binding.rateResultTip.setTextColor(ContextCompat.getColor(getContext(), R.color.lib_btn_color));
                break;
            case 5:
                binding.rateStar1.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar2.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar3.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar4.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar5.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateTip.setVisibility(View.GONE);
                binding.rateResultTip.setVisibility(View.VISIBLE);
                binding.rateResultTip.setText(R.string.lib_rate_love_it);
                binding.rateResultTip.setTextColor(ContextCompat.getColor(getContext(), R.color.lib_btn_color));
                break;
            default:
                break;
        }
    }

    /**
     * Returns at once on a null context. It first targets the Play Store app with a market: URI.
     */
    public static void showMarket(Context context) {
        if (context == null) {
            return;
        }
        final String packageName = context.getPackageName();
        try {
            // getLaunchIntentForPackage returns null when the store app is missing, so
            // setComponent then throws. The catch opens the web details page instead.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
