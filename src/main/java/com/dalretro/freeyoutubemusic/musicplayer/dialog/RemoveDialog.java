/*
 * Builds a non-cancelable AlertDialog from the dialog_remove layout and routes its two text
 * buttons and the back key to an IDialogInterface. Confirm reports a positive answer. Cancel and
 * back report a negative answer. The caller must show the returned dialog.
 */
package com.dalretro.freeyoutubemusic.musicplayer.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public abstract class RemoveDialog {
    public static AlertDialog createAddDialog(final Activity context, final IDialogInterface iDialogInterface) {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_remove, null);
        builder.setView(layout);

        AlertDialog dialog = builder.create();
        // With setCancelable(false) the back key would not close the dialog by default. This
        // listener consumes BACK, dismisses the dialog and reports a negative answer. Every other
        // key returns false and gets the default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dialog.dismiss();
                        iDialogInterface.OnNegativeClick();
                        return true;
                }
                return false;
            }
        });
        dialog.setCancelable(false);
        TextView cancel = layout.findViewById(R.id.tv_cancel);
        TextView confirm = layout.findViewById(R.id.tv_create);
        // The callback runs before dismiss on both buttons, so it sees the dialog still open.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iDialogInterface.OnNegativeClick();
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iDialogInterface.OnPositiveClick();
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
