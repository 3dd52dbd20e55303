/*
 * Levels a LevelPolicy's status can name.
 */
package app.validation;

public enum ViolationLevel {
    IGNORE,

    WARN,

    @Deprecated
    STRICT
}
