package com.quanetia.feature.album

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.feature.album.interfaces.MediaFilter
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The photo picker: the device's pictures less what the filter drops, the pick limit, and the pick handed back. */
@RunWith(RobolectricTestRunner::class)
class EasyAlbumTest {

    /** The media store with three pictures, newest first (the order the album asks for); a new picture is [taken]. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets the same three rows, whatever its uri, selection or sort. addRow needs
         * one value per projected column, so the album's projection must name these eight columns
         * in this order.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf<Any>(3, "/sdcard/DCIM/Camera/c.png", "image/png", 300, 30, 30, 1003, "Camera"))
                addRow(arrayOf<Any>(2, "/sdcard/Download/b.gif", "image/gif", 200, 20, 20, 1002, "Download"))
                addRow(arrayOf<Any>(1, "/sdcard/DCIM/Camera/a.jpg", "image/jpeg", 100, 10, 10, 1001, "Camera"))
            }
        override fun getType(uri: Uri): String? = null
        /**
         * A new item's Uri is the given one with id 4 appended, after the three listed rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "4")
        /**
         * Every Uri opens the one temp file in the mode asked for, so a test can fix its content
         * beforehand.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(taken, ParcelFileDescriptor.parseMode(mode))
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            val taken: File = File.createTempFile("taken", ".jpg").apply { deleteOnExit() }
        }
    }

    /**
     * Depth-first search for the first view of the given type that passes match. Each child is
     * tested before its own children, and null means none matched.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>, match: (T) -> Boolean = { true }): T? {
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (type.isInstance(v) && match(type.cast(v)!!)) return type.cast(v)
            if (v is ViewGroup) v.find(type, match)?.let { return it }
        }
        return null
    }

    @Test
    fun picksWithinTheLimitAndHandsThePickBack() {
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: AlbumResult? = null
        var overLimit = 0
        EasyAlbum.from(activity)
            .setFilter(object : MediaFilter {
                override fun accept(data: MediaData) = !data.isGif
                override fun tag() = "no-gif"
            })
            .setShowCamera(false)
            .setSelectedLimit(1)
            .setOverLimitCallback { overLimit++ }
            .setAllString("全部图片")
            .start { result = it }

        // Looked up on each call, since the picker fragment is added and later removed
        // asynchronously.
        val root = { activity.supportFragmentManager.findFragmentByTag(AlbumFrag.TAG)?.view as ViewGroup? }
        idleUntil { (root()?.find(RecyclerView::class.java)?.childCount ?: 0) == 2 }
        val grid = root()!!.find(RecyclerView::class.java)!!
        assertEquals("the gif is filtered out", 2, grid.adapter!!.itemCount)
        assertEquals("全部图片 ▾", root()!!.find(TextView::class.java) { it.text.startsWith("全部") }!!.text)

        // Child 0 is c.png, the newest; with a limit of one, the second tap only fires the
        // over-limit callback.
        grid.getChildAt(0).performClick()
        grid.getChildAt(1).performClick()
        assertEquals("a second pick is over the limit of one", 1, overLimit)
        // The done button is found by the start of its label.
        root()!!.find(TextView::class.java) { it.text.startsWith("完成") }!!.performClick()
        idleUntil { result != null }

        val picked = result!!.selectedList.single()
        // The content Uri ends in the row's id, 3.
        assertEquals(Uri.parse("content://media/external/images/media/3"), picked.uri)
        assertEquals("/sdcard/DCIM/Camera/c.png", picked.path)
        idleUntil { root() == null }
        assertNull("the album closes", activity.supportFragmentManager.findFragmentByTag(AlbumFrag.TAG))
    }

    @Test
    fun aPhotoTakenWithTheCameraIsHandedBackWithItsFileSize() {
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        Media.taken.writeBytes(ByteArray(2345))
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Granted before the camera tap, so no permission request comes between the tap and the
        // camera activity.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        var result: AlbumResult? = null
        EasyAlbum.from(activity).start { result = it }
        idleUntil { activity.findViewById<View>(R.id.fl_camera) != null }
        activity.findViewById<View>(R.id.fl_camera).performClick()
        // The camera activity is answered with RESULT_OK and no data, so the photo's Uri has to
        // come from the picker itself.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        idleUntil { result != null }
        assertEquals(2345L, result!!.selectedList.single().fileSize)
    }
}
