package validator

import android.util.Patterns

/** Checks that a string is a web URL (http or https, or a bare host with a path). */
object UrlValidator {

    fun isValidUrl(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()
}
