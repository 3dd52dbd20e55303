/*
 * Round-trip tests for the crypto codecs: Base64 must match java.util.Base64 and decode back,
 * DesCipher's Base64 output must differ from the plaintext yet decrypt with the same key and seed,
 * and gzip must shrink repetitive bytes and restore them.
 */
package crypto

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodecTest {

    @Test
    fun base64AndTripleDesRoundTrip() {
        // The ✓ adds multi-byte UTF-8 to the input.
        val raw = "codec: ✓ 12345".toByteArray()
        assertEquals(java.util.Base64.getEncoder().encodeToString(raw), Base64.encode(raw))
        assertArrayEquals(raw, Base64.decode(Base64.encode(raw)))

        val key = "0123456789abcdefghijklmn"
        val sealed = DesCipher.encryptBase64(key, "a letter body", "iv-seed")
        assertNotEquals("a letter body", sealed)
        assertEquals("a letter body", DesCipher.decryptBase64(key, sealed, "iv-seed"))
    }

    @Test
    fun gzipRoundTrip() {
        // Nine bytes times 200 gives 1800 highly repetitive bytes.
        val text = "log line ".repeat(200).toByteArray()
        val packed = Gzip.compress(text)
        assertTrue(packed.size < text.size)
        assertArrayEquals(text, Gzip.decompress(packed))
    }
}
