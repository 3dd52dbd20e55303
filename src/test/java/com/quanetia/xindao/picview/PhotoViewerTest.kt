/*
 * Writes a small PNG into the app's cache directory and routes a jumpPage link naming the
 * photo-view path, with the file URI as extras_data. It checks that the link starts MdrPhotoAct.
 * That recorded intent is then used to build the activity. The test waits until the first page of
 * its ViewPager2 holds a BigImageView whose ssiv is set.
 */
package com.quanetia.xindao.picview

import androidx.fragment.app.FragmentActivity
import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.piasy.biv.view.BigImageView
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.feature.base.JsRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A page's photo link opens the photo viewer, which loads the picture and shows it full size. */
@RunWith(RobolectricTestRunner::class)
class PhotoViewerTest {

    @Test
    fun photoLinkOpensTheViewerShowingThePicture() {
        beginBehindSafetyCheck()
        // Creates a 40 by 30 ARGB_8888 bitmap and compresses it as PNG at quality 100. use closes
        // the stream once it is written.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        JsRouter.parseRouter(host, "moodtalker://jumpPage?path=/picture_view/show_photo&extras_data=file://${picture.path}")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MdrPhotoAct::class.java.name, intent.component!!.className)

        val act = Robolectric.buildActivity(MdrPhotoAct::class.java, intent).setup().get()
        val pager = act.findViewById<ViewPager2>(R.id.vp_images)
        // ViewPager2's first child is its internal RecyclerView, and the photo is looked up in
        // that list's first item. The lambda returns null until the page is laid out.
        val photo = { ((pager.getChildAt(0) as RecyclerView).getChildAt(0))?.findViewById<BigImageView>(R.id.pv_image) }
        idleUntil { photo()?.ssiv != null }
        assertNotNull("the picture is shown in the zoomable view", photo()?.ssiv)
    }
}
