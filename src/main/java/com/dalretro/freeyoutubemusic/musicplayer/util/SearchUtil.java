package com.dalretro.freeyoutubemusic.musicplayer.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class SearchUtil {

    /**
     * @param response String value from request
     *                 <p>
     * @return parsed to [term1, term2, term3, ...] then
     * convert to a List of String
     */
    public static List getSearchResultList(String response) {
        List list = new ArrayList();
        // Null or empty input gives an empty list.
        if (TextUtils.isEmpty(response)) {
            return list;
        }

        try {
            // The JSON array is wrapped in parentheses, so keep only what lies
            // between the first '(' and the last ')'
            String json = response.substring(response.indexOf("(") + 1, response.lastIndexOf(")"));

            // The suggestions are the second element of the outer array
            JSONArray jsonArray = new JSONArray(json);
            jsonArray = jsonArray.getJSONArray(1);

            // At most 10 suggestions are returned, even when the response holds more.
            int maxSize = Math.min(10, jsonArray.length());

            for (int i = 0; i < maxSize; i++) {
                // Each element is an array whose first item is the suggested term
                String term = jsonArray.getJSONArray(i).get(0).toString();
                list.add(term);
            }

        } catch (Exception e) {
            // Terms added before a parse failure stay in the returned list, so the result can be
            // partial.
            e.printStackTrace();
        }

        return list;
    }
}
