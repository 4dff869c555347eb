/*
 * A confirm-or-cancel dialog that shows a title and message in a custom layout and reports which
 * button was pressed to an optional listener. newInstance stores the two strings in the fragment
 * arguments, onCreate copies them into fields, and onCreateDialog then builds the view from those
 * fields. The listener lives only in a field, not in the arguments, so it has to be set on each
 * instance that is shown.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalretro.freeyoutubemusic.musicplayer.R;

public class PermissionDialog extends DialogFragment {

    String mTitle;
    String mContent;

    /**
     * Gets true from the confirm button and false from the cancel button; when it is null, the
     * buttons only dismiss.
     */
    Listener mListener;


    public void setListener(Listener listener) {
        mListener = listener;
    }


    public interface Listener {
        void onButtonClick(boolean confirm);
    }

    /**
     * The "title" and "content" keys must match the ones onCreate reads; fragment arguments are
     * kept when the fragment is recreated, unlike plain fields.
     */
    public static PermissionDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);

        PermissionDialog dialog = new PermissionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must have been set, as newInstance does; a fragment made with the bare
        // constructor gets null here and throws on the next line.
        Bundle args = getArguments();

        mTitle = args.getString("title");
        mContent = args.getString("content");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createAddDialog();

    }

    private AlertDialog createAddDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_toast, null);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        TextView titleText = dialogView.findViewById(R.id.title);
        TextView contentText = dialogView.findViewById(R.id.content);
        Button confBtn = dialogView.findViewById(R.id.dialog_confirm);
        Button cancBtn = dialogView.findViewById(R.id.dialog_cancel);

        titleText.setText(mTitle);
        contentText.setText(mContent);

        confBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it sees the choice while the dialog is
                // still attached.
                if (mListener != null) {
                    mListener.onButtonClick(true);
                }
                dismiss();
            }
        });

        cancBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onButtonClick(false);
                }
                dismiss();
            }
        });
        // Back presses and outside taps do not close the dialog, so the two buttons are the only
        // way to close it. The fragment's flag is the one that holds, as it overrides the dialog's.
        setCancelable(false);
        return dialog;
    }
}
