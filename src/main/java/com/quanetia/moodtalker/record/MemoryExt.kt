/*
 * Maps a memory category name to SVGA asset paths under elf/, one set for the elf animation and
 * one for the ball animation; unknown names fall back to the like assets.
 */
package com.quanetia.moodtalker.record

/**
 * Matching is exact and case-sensitive: "Hate" gives elf/elf_hate.svga, but "hate" gives
 * elf/elf_like.svga.
 */
fun String.getMemoryAnim(): String {
    return when(this) {
        "Hobby" -> {
            "elf/elf_like.svga"
        }
        "Hate" -> {
            "elf/elf_hate.svga"
        }
        "Identity" -> {
            "elf/elf_people.svga"
        }
        "Experience" -> {
            "elf/elf_exp.svga"
        }
        "Concept" -> {
            "elf/elf_value.svga"
        }
        else -> {
            "elf/elf_like.svga"
        }
    }
}

/**
 * Uses the same category keys as getMemoryAnim, so a new category needs a branch in both.
 */
fun String.getMemoryBallAnim(): String {
    return when(this) {
        "Hobby" -> {
            "elf/ball_like.svga"
        }
        "Hate" -> {
            "elf/ball_hate.svga"
        }
        "Identity" -> {
            "elf/ball_people.svga"
        }
        "Experience" -> {
            "elf/ball_exp.svga"
        }
        "Concept" -> {
            "elf/ball_value.svga"
        }
        else -> {
            "elf/ball_like.svga"
        }
    }
}
