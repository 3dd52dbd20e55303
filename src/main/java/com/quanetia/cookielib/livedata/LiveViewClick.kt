/*
 * A LiveClick for View, so each accepted click carries the tapped view.
 */
package com.quanetia.cookielib.livedata

import android.view.View

class LiveViewClick : LiveClick<View>(){}
