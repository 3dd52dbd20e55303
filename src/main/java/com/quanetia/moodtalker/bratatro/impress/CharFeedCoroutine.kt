package com.quanetia.moodtalker.bratatro.impress

// Splits the text into single-character strings, queues them and marks the end with "done".
private fun ImpressToggleDialog.feedChars(text: String) {
    // An empty text queues only the "done" marker.
    val collection = text.toList().map { it.toString() }
    charQueue().addAll(collection)
    // The "done" marker goes after all characters, so consumers see the end last.
    charQueue().offer("done")
    notifyCharsAdded()
}
