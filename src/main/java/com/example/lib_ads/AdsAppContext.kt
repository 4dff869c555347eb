/*
 * Holds the process Application once it is set at startup and picks which ad SDK setup runs;
 * getAdsAppContext throws until initContext has been called.
 */
package com.example.lib_ads

import android.app.Application
import com.example.lib_ads.admob.AdmobManager
import com.example.lib_ads.applovin.MaxAdManager

abstract class AdsAppContext {

    companion object {
        private var instance: Application? = null

        /**
         * 程序入口处调用
         * @param app
         */
        fun initContext(app: Application): Application {
            // Only the first call stores the app and runs init; later calls return that first app.
            if (instance == null) {
                this.instance = app
                init()
            }
            return instance!!
        }

        private fun init() {
            // Reading ifRemove loads SuperAdSp, whose preferences need instance to be set already,
            // so init must run after the assignment.
            if (SuperAdSp.ifRemove) {
                MaxAdManager.initAd(instance!!)
            } else {
                if (instance != null) {
                    AdmobManager.initAds(instance!!)
                }
                AppOpenManager(instance!!)
            }
        }

        fun getAdsAppContext(): Application {
            return instance!!
        }
    }
}
