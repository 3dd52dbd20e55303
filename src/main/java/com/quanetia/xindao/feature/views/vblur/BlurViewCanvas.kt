package com.quanetia.xindao.feature.views.vblur

import android.graphics.Bitmap
import android.graphics.Canvas

/** The canvas a blur layout draws its children into before blurring them. */
class BlurViewCanvas(bitmap: Bitmap) : Canvas(bitmap)
