/*
 * Empty final class with no fields, methods or behavior of its own.
 */
package com.quanetia.ui.toast;

public final class ToastMarker {
}
