/*
 * Kinds of change a thought rewrite can be shown as.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

enum class ThoughtRewriteMode {
    ADD,
    REPLACE,
    REWRITE,
    UNCHANGED,
}
