/*
 * Gives each home page section a fixed integer tab position, numbered 0 through 6.
 */
package com.quanetia.moodtalker.bratatro

enum class HomePage(val tab: Int) {
    CHAT_HEAL(0),
    MOMENT(1),
    RECORD(2),
    MEMORY(3),
    WORLD(4),
    READ_MIND(5),
    MINE(6);
}
