/*
 * Keeps the current and total times as strings and parses each one to an int on every read.
 */
package com.dalretro.freeyoutubemusic.musicplayer.bus;

public class TimeEvent {
    private String current;
    private String total;

    public TimeEvent(String current, String total) {
        this.current = current;
        this.total = total;
    }

    /**
     * Non-numeric or null text prints a stack trace and yields 0; for example "95" gives 95, but
     * "1:35" gives 0.
     */
    public int getCurrent() {
        try {
            return Integer.parseInt(current);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getTotal() {
        try {
            return Integer.parseInt(total);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
