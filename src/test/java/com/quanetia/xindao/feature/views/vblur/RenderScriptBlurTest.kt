package com.quanetia.xindao.feature.views.vblur

import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The blur behind BlurImage and the blurred texts: light spreads to the neighbours, nothing is lost at the edges. */
@RunWith(RobolectricTestRunner::class)
class RenderScriptBlurTest {

    @Test
    fun spreadsABrightPointAndKeepsOpaquePixelsOpaque() {
        val bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        bitmap.setPixel(0, 4, Color.WHITE)
        val blur = RenderScriptBlur(ApplicationProvider.getApplicationContext())
        val out = blur.blur(bitmap, 2f)
        blur.destroy()

        val edge = Color.red(out.getPixel(0, 4))
        val near = Color.red(out.getPixel(1, 4))
        val far = Color.red(out.getPixel(8, 4))
        assertTrue("the point dims: $edge", edge in 1..254)
        assertTrue("its neighbour lights up: $near", near > 0)
        assertTrue("the light fades with distance", near <= edge && far < near)
        assertEquals("alpha stays opaque", 255, Color.alpha(out.getPixel(4, 4)))
    }
}
