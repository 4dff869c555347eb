/*
 * Collects the picker settings through Builder; showDialog then builds the whole dialog in code
 * each time it is called. It creates one Country per ISO code from Locale, sorted as asked, and
 * shows their names in a ListView. When searching is on, an EditText filters the list. Two
 * parallel lists, shown and names, back the visible rows, and the click handler uses the clicked
 * position to look the country up in shown.
 */
package com.dalretro.freeyoutubemusic.musicplayer.country;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalretro.freeyoutubemusic.musicplayer.country.listeners.OnCountryPickerListener;
import com.dalretro.freeyoutubemusic.musicplayer.util.CountryUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A dialog listing the countries (optionally with a search box); a tap reports the country to the
 * listener and closes the dialog.
 */
public class CountryPicker {
    /**
     * Any sortBy value other than SORT_BY_NAME or SORT_BY_ISO keeps the order
     * Locale.getISOCountries returns.
     */
    public static final int SORT_BY_NONE = 0;
    public static final int SORT_BY_NAME = 1;
    public static final int SORT_BY_ISO = 2;

    private final OnCountryPickerListener listener;
    private final boolean canSearch;
    private final int sortBy;

    private CountryPicker(Builder builder) {
        listener = builder.listener;
        canSearch = builder.canSearch;
        sortBy = builder.sortBy;
    }

    /** Builds and shows the picker dialog. */
    public Dialog showDialog(Activity activity) {
        final List<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(code, CountryUtil.getCountryNameByCode(code)));
        }
        if (sortBy == SORT_BY_NAME) {
            // Names compare case-insensitively, so casing alone does not change the order.
            Collections.sort(countries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        } else if (sortBy == SORT_BY_ISO) {
            Collections.sort(countries, (a, b) -> a.getCode().compareTo(b.getCode()));
        }
        // shown and names stay index-aligned: row i of the list shows names.get(i) and stands for
        // shown.get(i), so both must always change together.
        final List<Country> shown = new ArrayList<>(countries);
        final List<String> names = new ArrayList<>();
        for (Country country : shown) {
            names.add(country.getName());
        }
        // The adapter keeps names as its backing list, which is why the filter edits names in
        // place and then calls notifyDataSetChanged.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names);
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        if (canSearch) {
            EditText search = new EditText(activity);
            search.setSingleLine(true);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Filters the full countries list, not shown, so deleting characters widens
                    // the result again; an empty query matches every country, and a query "AN" is
                    // lowered to "an" and matches those letters in any case.
                    String query = s.toString().toLowerCase(Locale.ENGLISH);
                    shown.clear();
                    names.clear();
                    for (Country country : countries) {
                        if (country.getName().toLowerCase(Locale.ENGLISH).contains(query)) {
                            shown.add(country);
                            names.add(country.getName());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            root.addView(search);
        }
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // With no listener the tap still dismisses the dialog.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onSelectCountry(shown.get(position));
            }
            dialog.dismiss();
        });
        root.addView(list);
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }

    public static class Builder {
        private OnCountryPickerListener listener;
        private boolean canSearch;
        /**
         * Defaults: no search box and no sorting.
         */
        private int sortBy = SORT_BY_NONE;

        /**
         * The activity is ignored here; showDialog takes its own Activity argument.
         */
        public Builder with(Activity activity) {
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder canSearch(boolean canSearch) {
            this.canSearch = canSearch;
            return this;
        }

        public Builder sortBy(int sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
