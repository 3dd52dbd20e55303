/*
 * Loads two words into the shared SensitiveWordFilter and checks that matching ignores case, both
 * when checking and when starring.
 */
package com.quanetia.sensitive

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SensitiveWordFilterTest {

    @Test
    fun findsAndStarsWordsWhateverTheirCase() {
        SensitiveWordFilter.reset()
        SensitiveWordFilter.loadWords(setOf("bad", "Worse"))

        // 3 equals the length of BAD, and the space in "ba d" breaks the match, so 0 comes back.
        assertEquals(3, SensitiveWordFilter.checkSensitiveWord("not BAD at all"))
        assertEquals(0, SensitiveWordFilter.checkSensitiveWord("ba d"))
        assertEquals("a *** day, ***** night", SensitiveWordFilter.replaceSensitiveWord("a Bad day, worse night"))
    }
}
