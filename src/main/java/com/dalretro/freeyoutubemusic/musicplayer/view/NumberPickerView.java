/*
 * Wraps NumberPicker so that a listener can follow the value changes made only while the wheel is
 * moving. The scroll listener records the current scroll state, and the value listener passes a
 * change on only when that state is not idle. The constructor takes both platform listeners, so
 * setting either one from outside stops the in-scrolling callback.
 */
package com.dalretro.freeyoutubemusic.musicplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A scrolling number picker showing given texts for its values. The in-scrolling listener hears
 * each value change made while the user scrolls the wheel.
 */
public class NumberPickerView extends NumberPicker {

  public interface OnValueChangeListenerInScrolling {
    void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
  }

  private OnValueChangeListenerInScrolling inScrollingListener;
  private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

  public NumberPickerView(Context context) {
    this(context, null);
  }

  public NumberPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnScrollListener((view, state) -> scrollState = state);
    setOnValueChangedListener((picker, oldVal, newVal) -> {
      if (inScrollingListener != null && scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
        inScrollingListener.onValueChangeInScrolling(this, oldVal, newVal);
      }
    });
  }

  public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
    inScrollingListener = listener;
  }

  /** Shows the given texts, one per value from 0 to length - 1. */
  public void refreshByNewDisplayedValues(String[] displayedValues) {
    // Clearing the texts first lets the range change without the old array being read for values
    // it no longer covers; the new texts go in once the range matches their length. An empty array
    // gives a max of -1, which NumberPicker rejects.
    setDisplayedValues(null);
    setMinValue(0);
    setMaxValue(displayedValues.length - 1);
    setDisplayedValues(displayedValues);
  }
}
