package com.dalretro.freeyoutubemusic.musicplayer.country.listeners;

import com.dalretro.freeyoutubemusic.musicplayer.country.Country;

/**
 * <p>Listener for selecting country.</p>
 */
public interface OnCountryPickerListener {

    /**
     * <p>Method to notify {@link CountryPickerFragment} about the action
     * that a country is selected from list.</p>
     * @param country {@link Country} selected from this.
     */
    void onSelectCountry(Country country);
}
