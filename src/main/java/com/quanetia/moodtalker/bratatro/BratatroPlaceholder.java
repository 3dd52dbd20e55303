/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.quanetia.moodtalker.bratatro;

public final class BratatroPlaceholder {
}
