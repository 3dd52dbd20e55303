/*
 * Empty final class with no fields or methods, holding no state.
 */
package com.quanetia.xindao.login.ui;

public final class LoginUiMarker {
}
