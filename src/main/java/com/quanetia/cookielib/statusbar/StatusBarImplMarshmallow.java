package com.quanetia.cookielib.statusbar;

/**
 * Status bar colour from Android 6 on: set as on Lollipop; the icon shade is set apart, by
 * {@link StatusBarLightIcons}.
 */
class StatusBarImplMarshmallow extends StatusBarImplLollipop {
}
