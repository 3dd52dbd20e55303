package logging

import timber.log.Timber

/** The app's logger: a Timber tree under the given tag. */
class AppLogger {
    companion object {
        @JvmStatic
        fun tag(tag: String): Timber.Tree = Timber.tag(tag)

        @JvmStatic
        fun log(tag: String, message: String) = Timber.tag(tag).d(message)
    }
}
