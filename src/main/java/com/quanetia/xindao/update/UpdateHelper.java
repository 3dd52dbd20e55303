/*
 * Declares a final class with no fields or methods, so it has no behavior.
 */
package com.quanetia.xindao.update;

public final class UpdateHelper {
}
