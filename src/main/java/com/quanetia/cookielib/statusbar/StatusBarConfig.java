/*
 * Declares an empty final class with no fields or methods.
 */
package com.quanetia.cookielib.statusbar;

public final class StatusBarConfig {
}
