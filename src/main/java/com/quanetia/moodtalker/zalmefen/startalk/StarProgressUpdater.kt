package com.quanetia.moodtalker.zalmefen.startalk

/**
 * Forwards the animated value to the fragment's star graph view
 *
 * @param frag The fragment associated with the views
 */
internal class StarProgressUpdater(private val frag: StarTalkGraphFrag) : (Float) -> Unit {

    override fun invoke(f: Float) {
        // Reads the binding on every call, so it must only run while the fragment's view exists.
        frag.binding.starGraph.setProgress(f)
    }
}
