/*
 * Callbacks that CreateFolderDialog invokes after dismissing, one for each button.
 */
package com.dalretro.freeyoutubemusic.musicplayer.dialog;

public interface IDialogInterface {
    void OnPositiveClick();

    void OnNegativeClick();
}
