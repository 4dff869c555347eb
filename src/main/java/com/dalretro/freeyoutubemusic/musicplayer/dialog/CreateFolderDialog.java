/*
 * Builds an AlertDialog for naming a new playlist folder but does not show it; the caller shows
 * it. The create button stores a user folder through DBHelper when the name field is non-empty.
 * Both buttons dismiss the dialog before calling the matching IDialogInterface method.
 */
package com.dalretro.freeyoutubemusic.musicplayer.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;

public abstract class CreateFolderDialog {

    public static AlertDialog createAddDialog(Activity activity, IDialogInterface listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Inflated with a null root because the builder's setView attaches the view to the dialog
        // later.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_create_playlist, null);

        builder.setView(view);

        // The dialog is created before the click listeners are set so that both handlers can
        // capture and dismiss this instance.
        final AlertDialog dialog = builder.create();

        final AppCompatEditText editText = view.findViewById(R.id.et_name);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Button cancel = view.findViewById(R.id.cancel);
        Button create = view.findViewById(R.id.create);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.OnNegativeClick();
            }
        });

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TextUtils.isEmpty rejects only null or zero-length text, so a name made only of
                // spaces still creates a folder.
                if (!TextUtils.isEmpty(editText.getEditableText().toString())) {
                    Folder folder = new Folder();
                    folder.setFolder_name(editText.getEditableText().toString());
                    // The creation and update times come from separate currentTimeMillis calls
                    // stored as decimal strings, so the two values can differ by a millisecond.
                    folder.setCreate_time(System.currentTimeMillis() + "");
                    folder.setUpdate_time(System.currentTimeMillis() + "");
                    folder.setFolder_type("FOLDER_TYPE_USER");
                    DBHelper.createUserFolder(folder);
                }
                // OnPositiveClick is called even when the name was empty and nothing was saved, so
                // the listener cannot assume a folder was created.
                dialog.dismiss();
                listener.OnPositiveClick();
            }
        });
        return dialog;
    }
}
