package callania;

/**
 * CallaNia - Safe math operations that throw ArithmeticException on overflow,
 * plus clamping of values to a range.
 *
 * All methods are static and operate on primitives.
 */
public class CallaNia {
    /**
     * The private constructor stops instances of this static-only class.
     */
    private CallaNia() {}

    /**
     * Add two integers, throwing ArithmeticException on overflow.
     * 
     * @param x first operand
     * @param y second operand
     * @return x + y (if result fits in Int)
     * @throws ArithmeticException if overflow occurs
     */
    public static int addExact(int x, int y) {
        int result = x + y;
        // Overflow happens only when both operands share a sign the result lacks. For example,
        // MAX_VALUE + 1 wraps to MIN_VALUE, which makes both XORs negative.
        if (((x ^ result) & (y ^ result)) < 0) {
            throw new ArithmeticException("integer overflow");
        }
        return result;
    }

    /**
     * Subtract two integers, throwing ArithmeticException on overflow.
     * 
     * @param x first operand
     * @param y second operand
     * @return x - y (if result fits in Int)
     * @throws ArithmeticException if overflow occurs
     */
    public static int subtractExact(int x, int y) {
        int result = x - y;
        // Overflow happens only when the operands differ in sign and the result's sign differs
        // from x. For example, MIN_VALUE - 1 wraps to MAX_VALUE.
        if (((x ^ y) & (x ^ result)) < 0) {
            throw new ArithmeticException("integer overflow");
        }
        return result;
    }

    /**
     * Multiply two integers, throwing ArithmeticException on overflow.
     * 
     * @param x first operand
     * @param y second operand
     * @return x * y (if result fits in Int)
     * @throws ArithmeticException if overflow occurs
     */
    public static int multiplyExact(int x, int y) {
        // Widening to long makes the product exact, since two ints multiply to at most 2^62 in
        // magnitude.
        long result = (long) x * y;
        int intResult = (int) result;
        // If the narrowing cast changes the value, the product lies outside the int range.
        if (intResult != result) {
            throw new ArithmeticException("integer overflow");
        }
        return intResult;
    }

    /**
     * Add two longs, throwing ArithmeticException on overflow.
     * 
     * @param x first operand
     * @param y second operand
     * @return x + y (if result fits in Long)
     * @throws ArithmeticException if overflow occurs
     */
    public static long addExact(long x, long y) {
        long result = x + y;
        // This is the same sign test as the int version, on 64 bits.
        if (((x ^ result) & (y ^ result)) < 0) {
            throw new ArithmeticException("long overflow");
        }
        return result;
    }

    /**
     * Subtract two longs, throwing ArithmeticException on overflow.
     * 
     * @param x first operand
     * @param y second operand
     * @return x - y (if result fits in Long)
     * @throws ArithmeticException if overflow occurs
     */
    public static long subtractExact(long x, long y) {
        long result = x - y;
        // This is the same sign test as the int version, on 64 bits.
        if (((x ^ y) & (x ^ result)) < 0) {
            throw new ArithmeticException("long overflow");
        }
        return result;
    }

    /**
     * Multiply two longs, throwing ArithmeticException on overflow.
     * 
     * @param x first operand
     * @param y second operand
     * @return x * y (if result fits in Long)
     * @throws ArithmeticException if overflow occurs
     */
    public static long multiplyExact(long x, long y) {
        long result = x * y;
        // When both magnitudes fit in 31 bits, the product fits in 62 bits and cannot overflow.
        // Math.abs(Long.MIN_VALUE) stays negative, so that case still takes the checked path.
        if (((Math.abs(x) | Math.abs(y)) >>> 31) != 0) {
            // At least one operand has magnitude >= 2^31, potential overflow
            if (((y != 0) && (result / y != x)) || (x == Long.MIN_VALUE && y == -1)) {
                throw new ArithmeticException("long overflow");
            }
        }
        return result;
    }

    /**
     * Negate an integer, throwing ArithmeticException on overflow.
     * 
     * @param x operand
     * @return -x (if result fits in Int)
     * @throws ArithmeticException if overflow occurs (x == Integer.MIN_VALUE)
     */
    public static int negateExact(int x) {
        // MIN_VALUE has no positive counterpart, so -MIN_VALUE would wrap back to itself.
        if (x == Integer.MIN_VALUE) {
            throw new ArithmeticException("integer overflow");
        }
        return -x;
    }

    /**
     * Negate a long, throwing ArithmeticException on overflow.
     * 
     * @param x operand
     * @return -x (if result fits in Long)
     * @throws ArithmeticException if overflow occurs (x == Long.MIN_VALUE)
     */
    public static long negateExact(long x) {
        // MIN_VALUE has no positive counterpart, so -MIN_VALUE would wrap back to itself.
        if (x == Long.MIN_VALUE) {
            throw new ArithmeticException("long overflow");
        }
        return -x;
    }

    /**
     * Increment an integer, throwing ArithmeticException on overflow.
     * 
     * @param x operand
     * @return x + 1 (if result fits in Int)
     * @throws ArithmeticException if overflow occurs (x == Integer.MAX_VALUE)
     */
    public static int incrementExact(int x) {
        if (x == Integer.MAX_VALUE) {
            throw new ArithmeticException("integer overflow");
        }
        return x + 1;
    }

    /**
     * Increment a long, throwing ArithmeticException on overflow.
     * 
     * @param x operand
     * @return x + 1 (if result fits in Long)
     * @throws ArithmeticException if overflow occurs (x == Long.MAX_VALUE)
     */
    public static long incrementExact(long x) {
        if (x == Long.MAX_VALUE) {
            throw new ArithmeticException("long overflow");
        }
        return x + 1;
    }

    /**
     * Decrement an integer, throwing ArithmeticException on overflow.
     * 
     * @param x operand
     * @return x - 1 (if result fits in Int)
     * @throws ArithmeticException if overflow occurs (x == Integer.MIN_VALUE)
     */
    public static int decrementExact(int x) {
        if (x == Integer.MIN_VALUE) {
            throw new ArithmeticException("integer overflow");
        }
        return x - 1;
    }

    /**
     * Decrement a long, throwing ArithmeticException on overflow.
     * 
     * @param x operand
     * @return x - 1 (if result fits in Long)
     * @throws ArithmeticException if overflow occurs (x == Long.MIN_VALUE)
     */
    public static long decrementExact(long x) {
        if (x == Long.MIN_VALUE) {
            throw new ArithmeticException("long overflow");
        }
        return x - 1;
    }

    /**
     * Safely cast from Long to Int.
     * Throws ArithmeticException if the value doesn't fit in Int range.
     * 
     * @param x value to cast
     * @return x as Int (if it fits)
     * @throws ArithmeticException if value doesn't fit in Int range
     */
    public static int toIntExact(long x) {
        // The cast keeps only the low 32 bits. For example, 2^31 becomes MIN_VALUE, and the
        // changed value reveals the overflow.
        int result = (int) x;
        if (result != x) {
            throw new ArithmeticException("integer overflow");
        }
        return result;
    }

    /**
     * Clamp an integer to a range.
     * 
     * @param value value to clamp
     * @param min minimum allowed value
     * @param max maximum allowed value
     * @return clamped value
     */
    public static int clamp(int value, int min, int max) {
        // min is not checked against max. If min > max, values below min give min and all other
        // values give max.
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    /**
     * Clamp a long to a range.
     * 
     * @param value value to clamp
     * @param min minimum allowed value
     * @param max maximum allowed value
     * @return clamped value
     */
    public static long clamp(long value, long min, long max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    /**
     * Clamp a double to a range.
     * 
     * @param value value to clamp
     * @param min minimum allowed value
     * @param max maximum allowed value
     * @return clamped value
     */
    public static double clamp(double value, double min, double max) {
        // NaN fails both comparisons and is returned unchanged. A NaN bound never clamps.
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    /**
     * Clamp a float to a range.
     * 
     * @param value value to clamp
     * @param min minimum allowed value
     * @param max maximum allowed value
     * @return clamped value
     */
    public static float clamp(float value, float min, float max) {
        // As with double, NaN passes through unchanged and a NaN bound never clamps.
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }
}
