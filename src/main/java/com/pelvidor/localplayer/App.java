/*
 * Static holder of the host Application: init stores it and getApplication returns it, which is
 * null until init has run.
 */
package com.pelvidor.localplayer;

import android.app.Application;

/**
 * The local player module's entry point: the host application hands itself over at start.
 */
public final class App {

    private static Application sApplication;

    private App() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
