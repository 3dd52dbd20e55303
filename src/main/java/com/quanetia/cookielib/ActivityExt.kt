package com.quanetia.cookielib

import android.app.Activity

/**
 * Turns this opaque activity translucent, so that the screen below shows behind a sheet that slides in.
 */
fun Activity.makeActivityTranslucent() {
    setTranslucent(true)
}
