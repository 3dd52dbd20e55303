package com.quanetia

/** Text helpers of the app's shared code. */
object StringUtils {

    private val UPPER = "0123456789ABCDEF".toCharArray()
    private val LOWER = "0123456789abcdef".toCharArray()

    /** Two hex digits per byte, in order (e.g. "A_B" as UTF-8 gives "415F42"). */
    @JvmStatic
    fun encodeHex(data: ByteArray, toLowerCase: Boolean): CharArray {
        val digits = if (toLowerCase) LOWER else UPPER
        val out = CharArray(data.size * 2)
        data.forEachIndexed { i, b ->
            out[2 * i] = digits[(b.toInt() shr 4) and 0x0F]
            out[2 * i + 1] = digits[b.toInt() and 0x0F]
        }
        return out
    }
}
