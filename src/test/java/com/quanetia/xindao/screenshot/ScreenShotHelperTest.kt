/*
 * Checks ScreenShotHelper against a media-store ContentProvider registered under
 * MediaStore.AUTHORITY. Each add pushes a row onto the front of the provider's shared image list
 * and fires a change notification on the external images URI. It then drains the main looper, so
 * the helper's observer has queried and reported before the next add. The test feeds in a camera
 * photo, the same screenshot twice, and a second screenshot after unRegister, and it expects
 * exactly one report.
 */
package com.quanetia.xindao.screenshot

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screenshot notice: a new screenshot in the media store reaches the listener once; other images don't. */
@RunWith(RobolectricTestRunner::class)
class ScreenShotHelperTest {

    /** The media store: the images added so far, newest first. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * The cursor's columns are whatever projection the caller passes, and each stored row's
         * three values fill them in order, newest first; selection, args and sort are ignored.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { images.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Kept in the companion so the provider instance that Robolectric builds and the
             * test's add see the same rows.
             */
            val images = ArrayDeque<Array<Any>>()
        }
    }

    private fun add(path: String) {
        // A row holds the full path, the name after the last '/', and a time in seconds one ahead
        // of now; for example, 5000 ms since the epoch gives 5 + 1 = 6.
        Media.images.addFirst(arrayOf(path, path.substringAfterLast('/'), System.currentTimeMillis() / 1000 + 1))
        ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
            .notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        // Drains the main looper so the content observer's callback has run before add returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun onlyANewScreenshotIsReportedOnce() {
        // Must come before the helper registers, so that its queries resolve to Media.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val shots = mutableListOf<String>()
        val helper = ScreenShotHelper.newInstance(ApplicationProvider.getApplicationContext())
        helper.register { shots += it }
        add("/sdcard/DCIM/Camera/IMG_1.jpg")
        add("/sdcard/Pictures/Screenshots/Screenshot_1.png")
        // The same path a second time: the expected list holds it once, so a repeated notification
        // for a shot already reported must not produce a second report.
        add("/sdcard/Pictures/Screenshots/Screenshot_1.png")
        helper.unRegister()
        // Added after unRegister, so it must not reach shots.
        add("/sdcard/Pictures/Screenshots/Screenshot_2.png")
        assertEquals(listOf("/sdcard/Pictures/Screenshots/Screenshot_1.png"), shots)
    }
}
