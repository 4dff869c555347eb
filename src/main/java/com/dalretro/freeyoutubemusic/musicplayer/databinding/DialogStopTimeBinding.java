/*
 * Holds typed references to the views of the dialog_stop_time layout: a NestedScrollView root
 * containing four fixed-duration buttons, cancel and start buttons, three NumberPickerView fields
 * for hours, minutes and seconds, and a TextView. Callers either inflate the layout through
 * inflate or wrap an existing view through bind. Both paths end in bind, which looks up each child
 * by id and passes them all to the private constructor. After construction the object only returns
 * what it was given.
 */
package com.dalretro.freeyoutubemusic.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.view.NumberPickerView;

public final class DialogStopTimeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btn15m;

  @NonNull
  public final Button btn30m;

  @NonNull
  public final Button btn45m;

  @NonNull
  public final Button btn60m;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final NumberPickerView dialogTimepickHour;

  @NonNull
  public final NumberPickerView dialogTimepickMinute;

  @NonNull
  public final NumberPickerView dialogTimepickSecond;

  @NonNull
  public final TextView tvLyricsMore;

  private DialogStopTimeBinding(@NonNull NestedScrollView rootView, @NonNull Button btn15m,
      @NonNull Button btn30m, @NonNull Button btn45m, @NonNull Button btn60m,
      @NonNull Button btnCancel, @NonNull Button btnStart,
      @NonNull NumberPickerView dialogTimepickHour,
      @NonNull NumberPickerView dialogTimepickMinute,
      @NonNull NumberPickerView dialogTimepickSecond, @NonNull TextView tvLyricsMore) {
    this.rootView = rootView;
    this.btn15m = btn15m;
    this.btn30m = btn30m;
    this.btn45m = btn45m;
    this.btn60m = btn60m;
    this.btnCancel = btnCancel;
    this.btnStart = btnStart;
    this.dialogTimepickHour = dialogTimepickHour;
    this.dialogTimepickMinute = dialogTimepickMinute;
    this.dialogTimepickSecond = dialogTimepickSecond;
    this.tvLyricsMore = tvLyricsMore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it returns the layout's own root rather than the parent, and
    // the root is then added by hand only when requested; passing true with a null parent fails at
    // parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_stop_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopTimeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found; if
    // btn_45m is absent, the block exits there with id equal to R.id.btn_45m.
    int id;
    // Each null check breaks out of this labeled block to the shared error path below; reaching
    // the return means all ten views were found.
    missingId: {
      id = R.id.btn_15m;
      Button btn15m = ViewBindings.findChildViewById(rootView, id);
      if (btn15m == null) {
        break missingId;
      }

      id = R.id.btn_30m;
      Button btn30m = ViewBindings.findChildViewById(rootView, id);
      if (btn30m == null) {
        break missingId;
      }

      id = R.id.btn_45m;
      Button btn45m = ViewBindings.findChildViewById(rootView, id);
      if (btn45m == null) {
        break missingId;
      }

      id = R.id.btn_60m;
      Button btn60m = ViewBindings.findChildViewById(rootView, id);
      if (btn60m == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.dialog_timepick_hour;
      NumberPickerView dialogTimepickHour = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimepickHour == null) {
        break missingId;
      }

      id = R.id.dialog_timepick_minute;
      NumberPickerView dialogTimepickMinute = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimepickMinute == null) {
        break missingId;
      }

      id = R.id.dialog_timepick_second;
      NumberPickerView dialogTimepickSecond = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimepickSecond == null) {
        break missingId;
      }

      id = R.id.tv_lyrics_more;
      TextView tvLyricsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricsMore == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new DialogStopTimeBinding((NestedScrollView) rootView, btn15m, btn30m, btn45m, btn60m,
          btnCancel, btnStart, dialogTimepickHour, dialogTimepickMinute, dialogTimepickSecond,
          tvLyricsMore);
    }
    // Turns the numeric id into its resource name so the exception message can name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
