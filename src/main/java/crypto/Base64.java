/*
 * Converts between bytes and standard Base64 text with '=' padding, using two lookup tables built
 * once in the static block. decode removes whitespace, then turns each group of four characters
 * into three bytes, with padding accepted only in the last group; any bad length, character or
 * padding yields null. encode turns every three bytes into four characters and pads a trailing one
 * or two bytes.
 */
package crypto;

public final class Base64 {

    /**
     * Index 0-63 to its character: A-Z, then a-z, then 0-9, then '+' and '/'.
     */
    public static final char[] ENCODE_TABLE;
    /**
     * ASCII code to its 6-bit value, or -1 for any character outside the alphabet, '=' included.
     */
    public static final byte[] DECODE_TABLE;
    public static final char PAD_CHAR = '=';
    public static final int BYTE_SIGN_MASK = -128;
    public static final int BITS_64 = 64;
    public static final int BITS_128 = 128;
    public static final int BITS_8 = 8;
    public static final int BITS_16 = 16;
    public static final int BITS_24 = 24;
    public static final int BITS_4 = 4;

    static {
        DECODE_TABLE = new byte[BITS_128];

        int i;
        int j;

        for (i = 0; i < BITS_128; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }

        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = (byte) 62;
        DECODE_TABLE['/'] = (byte) 63;

        ENCODE_TABLE = new char[BITS_64];

        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    public static boolean isBase64Char(char base64Char) {
        // Characters at or above 128 are rejected before indexing, since the table has only 128
        // slots.
        return ((base64Char < BITS_128) && (DECODE_TABLE[base64Char] != -1));
    }

    public static boolean isPadding(char paddingChar) {
        return paddingChar == PAD_CHAR;
    }

    public static boolean isWhitespace(char whitespaceChar) {
        return (whitespaceChar == ' ') || (whitespaceChar == '\r') ||
                (whitespaceChar == '\n') || (whitespaceChar == '\t');
    }

    public static byte[] decode(String base64) {
        if (base64 == null) {
            return null;
        }

        char[] base64Chars = base64.toCharArray();
        // Compacted in place; only the first validLen characters are read below.
        int validLen = stripWhitespace(base64Chars);

        // Text must come in whole groups of four, so "TQ=" gives null.
        if ((validLen % 4) != 0) {
            return null;
        }

        int numGroup = validLen / 4;

        if (numGroup == 0) {
            return new byte[0];
        }

        // Sized for full groups; a padded last group returns a shorter copy instead.
        byte[] bytes = new byte[numGroup * 3];
        int bytesIndex = 0;
        int base64Index = 0;

        // Every group but the last must be four alphabet characters; a '=' here fails isBase64Char
        // and gives null.
        for (int group = 0; group < (numGroup - 1); group++) {
            char base64Char1 = base64Chars[base64Index++];
            if (!isBase64Char(base64Char1)) {
                return null;
            }

            char base64Char2 = base64Chars[base64Index++];
            if (!isBase64Char(base64Char2)) {
                return null;
            }

            char base64Char3 = base64Chars[base64Index++];
            if (!isBase64Char(base64Char3)) {
                return null;
            }

            char base64Char4 = base64Chars[base64Index++];
            if (!isBase64Char(base64Char4)) {
                return null;
            }

            byte n1 = DECODE_TABLE[base64Char1];
            byte n2 = DECODE_TABLE[base64Char2];
            byte n3 = DECODE_TABLE[base64Char3];
            byte n4 = DECODE_TABLE[base64Char4];

            // Four 6-bit values make 24 bits split into three bytes: for "TWFu", 19, 22, 5 and 46
            // give 77, 97 and 110.
            bytes[bytesIndex++] = (byte) (((n1 << 2) | (((n2 & 0xFF) >> 4) & 0x0F)) & 0xFF);
            bytes[bytesIndex++] = (byte) (((n2 << 4) | (((n3 & 0xFF) >> 2) & 0x0F)) & 0xFF);
            bytes[bytesIndex++] = (byte) (((n3 << 6) | n4) & 0xFF);
        }

        char c1 = base64Chars[base64Index++];
        char c2 = base64Chars[base64Index++];

        if (!isBase64Char(c1) || !isBase64Char(c2)) {
            return null;
        }

        byte b1 = DECODE_TABLE[c1];
        byte b2 = DECODE_TABLE[c2];
        char c3 = base64Chars[base64Index++];
        char c4 = base64Chars[base64Index++];
        byte ret[];

        if (!isBase64Char(c3) || !isBase64Char(c4)) {
            if (isPadding(c3) && isPadding(c4)) {
                // With "==" only one byte follows, so the low four bits of the second value must
                // be zero: "TQ==" gives 77, while "TR==" gives null.
                if ((b2 & 0xF) != 0) {
                    return null;
                }

                byte tmp[] = new byte[bytesIndex + 1];
                System.arraycopy(bytes, 0, tmp, 0, bytesIndex);
                tmp[bytesIndex] = (byte) ((b1 << 2) | ((b2 & 0xFF) >> 4));
                return tmp;
            }

            // With a single '=' two bytes follow, and the low two bits of the third value must be
            // zero.
            if (!isPadding(c3) && isPadding(c4)) {
                byte b3 = DECODE_TABLE[c3];
                if ((b3 & 0x3) != 0) {
                    return null;
                }

                byte tmp[] = new byte[bytesIndex + 2];
                System.arraycopy(bytes, 0, tmp, 0, bytesIndex);
                tmp[bytesIndex++] = (byte) ((b1 << 2) | ((b2 & 0xFF) >> 4));
                tmp[bytesIndex] = (byte) ((((b2 & 0xF) << 4) | ((b3 & 0xFF) >> 2)) & 0xFF);
                return tmp;
            }

            // Any other mix, such as '=' before a data character, gives null.
            return null;
        }

        byte b3 = DECODE_TABLE[c3];
        byte b4 = DECODE_TABLE[c4];
        bytes[bytesIndex++] = (byte) (((b1 << 2) | (((b2 & 0xFF) >> 4) & 0x0F)) & 0xFF);
        bytes[bytesIndex++] = (byte) (((b2 << 4) | (((b3 & 0xFF) >> 2) & 0x0F)) & 0xFF);
        bytes[bytesIndex++] = (byte) (((b3 << 6) | b4) & 0xFF);
        return bytes;
    }

    public static String encode(byte[] raw) {
        if (raw == null) {
            return null;
        }

        int totalBits = raw.length * BITS_8;

        if (totalBits == 0) {
            return "";
        }

        // The remainder picks the tail: 0, 8 or 16 leftover bits, that is zero, one or two bytes
        // after the full groups, and a nonzero tail takes one more group of four characters.
        int bitWhole = totalBits % BITS_24;
        int numFullGroups = totalBits / BITS_24;
        int numTriplets = bitWhole == 0 ? numFullGroups : numFullGroups + 1;
        char[] base64Chars = new char[numTriplets * 4];
        int rawIndex = 0;
        int base64Index = 0;

        // For negative bytes the sign-extended bits of the shift are cleared with XOR
        for (int group = 0; group < numFullGroups; group++) {
            // For 77, 97, 110: 77>>2 is 19 ('T'), the low 2 bits of 77 with the high 4 of 97 give
            // 22 ('W'), the low 4 of 97 with the high 2 of 110 give 5 ('F'), and the low 6 of 110
            // give 46 ('u').
            byte r1 = raw[rawIndex++];
            byte r2 = raw[rawIndex++];
            byte r3 = raw[rawIndex++];
            byte q1 = (byte) (r1 & 3);
            byte q2 = (byte) ((r2 & 15));
            // For byte -1, r1 >> 2 is still -1; XOR with 0xC0 leaves 63 in the low byte, a valid
            // index.
            byte q3 = (byte) ((r1 & 0x80) == 0 ? (r1 >> 2) : ((r1 >> 2) ^ 0xC0));
            byte q4 = (byte) ((r2 & 0x80) == 0 ? (r2 >> 4) : (r2 >> 4) ^ 0xF0);
            byte q5 = (byte) ((r3 & 0x80) == 0 ? (r3 >> 6) : ((r3 >> 6) ^ 0xFC));
            base64Chars[base64Index++] = ENCODE_TABLE[q3];
            base64Chars[base64Index++] = ENCODE_TABLE[q4 | (q1 << 4)];
            base64Chars[base64Index++] = ENCODE_TABLE[q5 | (q2 << 2)];
            base64Chars[base64Index++] = ENCODE_TABLE[r3 & 0x3F];
        }

        // One leftover byte gives two characters and "==": 77 becomes "TQ==".
        if (bitWhole == BITS_8) {
            byte r1 = raw[rawIndex++];
            byte q1 = (byte) (r1 & 3);
            byte q2 = (byte) ((r1 & 0x80) == 0 ? (r1 >> 2) : ((r1 >> 2) ^ 0xC0));
            base64Chars[base64Index++] = ENCODE_TABLE[q2];
            base64Chars[base64Index++] = ENCODE_TABLE[q1 << 4];
            base64Chars[base64Index++] = PAD_CHAR;
            base64Chars[base64Index++] = PAD_CHAR;
        } else {
            // Two leftover bytes give three characters and one '=': 77, 97 become "TWE=".
            if (bitWhole == BITS_16) {
                byte r1 = raw[rawIndex++];
                byte r2 = raw[rawIndex++];

                byte q1 = (byte) (r1 & 3);
                byte q2 = (byte) ((r1 & 0x80) == 0 ? (r1 >> 2) : ((r1 >> 2) ^ 0xC0));
                byte q3 = (byte) ((r2 & 0x80) == 0 ? (r2 >> 4) : ((r2 >> 4) ^ 0xF0));
                byte q4 = (byte) ((r2 & 15));
                base64Chars[base64Index++] = ENCODE_TABLE[q2];
                base64Chars[base64Index++] = ENCODE_TABLE[q3 | (q1 << 4)];
                base64Chars[base64Index++] = ENCODE_TABLE[q4 << 2];
                base64Chars[base64Index++] = PAD_CHAR;
            }
        }

        return new String(base64Chars);
    }

    /**
     * Moves the non-whitespace characters to the front of data in order and returns their count;
     * characters past that count stay as they were, and a null array counts as 0.
     */
    public static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        int size = data.length;
        int newSize = 0;

        for (int i = 0; i < size; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }

        return newSize;
    }
}
