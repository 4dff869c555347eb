/*
 * Application subclass that runs once per process before any other component. It stores the
 * application context, opens the local greenDAO database, and then sets up the ad, download,
 * player and debug helpers in a fixed order. The context and the database session sit in static
 * fields, so any class can reach them through getAppContext and getDaoSession. Both fields stay
 * null until onCreate has run.
 */
package com.dalretro.freeyoutubemusic.musicplayer.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.example.lib_ads.AdsAppContext;
import com.example.lib_ads.AppUtils;
import com.pelvidor.localplayer.App;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.DaoMaster;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.DaoSession;
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.NewPipeSettings;
import com.dalretro.freeyoutubemusic.musicplayer.download.util.DownloaderImpl;
import com.dalretro.freeyoutubemusic.musicplayer.download.util.Localization;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.greendao.database.Database;
import org.schabi.newpipe.extractor.NewPipe;

public class AppContext extends Application {

    public static Context mContext;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        initGreenDao();
        AdsAppContext.Companion.initContext(this);
        initDownloadSettings();
        App.init(this);
        AppUtils.INSTANCE.syncIsDebug(getApplicationInfo());

    }

    /**
     * @initDownloadSettings: init download param
     */
    private void initDownloadSettings() {
        NewPipeSettings.initSettings(this);
        NewPipe.init(DownloaderImpl.init(null), Localization.getPreferredLocalization(this), Localization.getPreferredContentCountry(this));
        Localization.init();
        configureRxJavaErrorHandler();
    }

    /**
     * @configureRxJavaErrorHandler: If the throwable comes here it means
     * that someone forgot to add an ErrorConsumer to subscribe
     */
    private void configureRxJavaErrorHandler() {
        // Once a handler is set, RxJava sends errors that no subscriber can receive here instead
        // of to the thread's uncaught-exception handler, so such errors are only logged.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(AppContext.class.getSimpleName(), "RxJavaPlugins.ErrorHandler called with -> : throwable = [" + throwable.getClass().getName() + "]");
                if (throwable instanceof UndeliverableException) {
                    throwable = throwable.getCause();
                }

            }
        });
    }

    public static Context getAppContext() {
        return mContext;
    }

    private void initGreenDao() {
        // greenDAO's DevOpenHelper drops and recreates every table when the schema version rises,
        // so stored folders, video caches and search records do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "music-db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public static DaoSession getDaoSession() {
        // Clearing the session's identity cache on each call makes later queries build fresh
        // entity objects instead of returning cached ones. Calling this before onCreate throws
        // NullPointerException.
        daoSession.clear();
        return daoSession;
    }
}
