/*
 * Turns a category string into the path of an SVGA animation under elf/, with one function for the
 * ball and one for the elf, both keyed on the same five exact, case-sensitive strings.
 */
package com.quanetia.moodtalker.record

fun String.ballSvgaPath(): String {
    // Any other string, including an empty one, gets the Hobby asset.
    return when (this) {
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

fun String.elfSvgaPath(): String {
    // Keep these keys matched with ballSvgaPath so that each category gets a ball and elf pair.
    return when (this) {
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
