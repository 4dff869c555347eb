/*
 * Builds the runtime permissions the app needs for the running Android version once, when the
 * object initializes, then checks and requests them. The storage set is READ_MEDIA_AUDIO plus
 * POST_NOTIFICATIONS on Android 13 and later, or READ_EXTERNAL_STORAGE before that, and adds
 * WRITE_EXTERNAL_STORAGE below Android 11. The notification set is only POST_NOTIFICATIONS on 13
 * and later. Both check methods return true only when every listed permission is granted, so an
 * empty set counts as granted.
 */
package com.dalretro.freeyoutubemusic.musicplayer.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object PermissionUtils {
    val STORAGE_REQUESTCODE = 101
    val NOTIFICATION_REQUESTCODE = 102

    //get list of permissions to request
    val permissionsToRequest: Array<String>
        get() = storagePermissions

    val notificationPermission: Array<String>
        get() = notificationPermissions

    /**
     * Both arrays start empty and are replaced in init before any caller can read them through the
     * getters above.
     */
    private var storagePermissions = arrayOf<String>()
    private var notificationPermissions = arrayOf<String>()

    /**
     * Returns false at the first permission that is not granted and skips the rest.
     */
    fun hasStoragePermissions(context: Activity): Boolean {
        for (permission in storagePermissions) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /** True when every storage permission of this Android version is granted. */
    fun isStorageSongsPermission(activity: Activity): Boolean = hasStoragePermissions(activity)

    /**
     * Asks for the storage permissions; the callback runs once the dialog is answered, whatever
     * the answer. Callers ask from a click, after onStart, so this registers with the activity's
     * ActivityResultRegistry directly instead of registerForActivityResult.
     */
    fun requestPermissions(activity: ComponentActivity, callback: () -> Unit) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // The launcher is held in a var so the result callback can reach it and unregister it.
        // That frees the "storage_permissions" key, so each later call registers afresh.
        launcher = activity.activityResultRegistry.register(
            "storage_permissions", ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            callback()
        }
        // On Android 13 and later this also asks for notification access, because that permission
        // is part of the storage set.
        launcher.launch(permissionsToRequest)
    }

    fun hasNotificationPermissions(context: Activity): Boolean {
        for (permission in notificationPermissions) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    init {
        val listStorage = mutableListOf<String>()
        if (VersionUtils.hasT()) {
            listStorage.add(Manifest.permission.READ_MEDIA_AUDIO)
            listStorage.add(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            listStorage.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // Below Android 11 (R), write access to external storage is still requested along with
        // read access.
        if (!VersionUtils.hasR()) {
            listStorage.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        storagePermissions = listStorage.toTypedArray()

        val listNotification = mutableListOf<String>()
        // Before Android 13 the set stays empty, so hasNotificationPermissions returns true.
        if (VersionUtils.hasT()) {
            listNotification.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        notificationPermissions = listNotification.toTypedArray()
    }
}
