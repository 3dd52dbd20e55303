package digest

import com.quanetia.StringUtils
import java.io.InputStream
import java.security.MessageDigest

object DigestKeyGenerator {

    /** The lower-case hex of [digest] over all that [stream] holds (read to its end), e.g. an MD5 file name. */
    fun computeDigest(digest: MessageDigest, stream: InputStream): String =
        String(StringUtils.encodeHex(digest.digest(stream.readBytes()), true))
}
