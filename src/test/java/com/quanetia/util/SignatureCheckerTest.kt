/*
 * Builds a SignatureChecker over the Robolectric application context with one expected MD5 string
 * and requires checkMD5 to report a mismatch by returning false.
 */
package com.quanetia.util

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignatureCheckerTest {

    @Test
    fun buildWithoutTheExpectedCertificateFailsTheCheck() {
        assertFalse(SignatureChecker(ApplicationProvider.getApplicationContext(), "8f15afc8994ed96857cc3086879b6a44").checkMD5())
    }
}
