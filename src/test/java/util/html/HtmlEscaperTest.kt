/*
 * Checks that the escaper from HtmlEscaper.getEscaper turns each of <, >, &, double quote and
 * single quote into its entity, the single quote as &#39;.
 */
package util.html

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HtmlEscaperTest {

    @Test
    fun escapesTheFiveHtmlCharacters() {
        assertEquals(
            "&lt;a title=&quot;Tom &amp; &#39;Jerry&#39;&quot;&gt;hi&lt;/a&gt;",
            HtmlEscaper.getEscaper().escape("<a title=\"Tom & 'Jerry'\">hi</a>")
        )
    }
}
