/*
 * Static reflection helpers. One tests whether a class is a primitive, String, a boxed primitive
 * or Void. The other strips type arguments from a Type to reach its Class.
 */
package reflect.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

    public static boolean isSimpleType(Class<?> targetClass) {
        // Covers the primitive classes, including void's. The checks below use exact class
        // equality, not assignability.
        if ((targetClass.isPrimitive())) {
            return true;
        }

        if (targetClass.equals(String.class)) {
            return true;
        }

        if (targetClass.equals(Integer.class)) {
            return true;
        }

        if (targetClass.equals(Long.class)) {
            return true;
        }

        if (targetClass.equals(Double.class)) {
            return true;
        }

        if (targetClass.equals(Float.class)) {
            return true;
        }

        if (targetClass.equals(Boolean.class)) {
            return true;
        }

        if (targetClass.equals(Short.class)) {
            return true;
        }

        if (targetClass.equals(Character.class)) {
            return true;
        }

        if (targetClass.equals(Byte.class)) {
            return true;
        }

        if (targetClass.equals(Void.class)) {
            return true;
        }

        return false;
    }

    public static Class<?> getRawClass(Type type) {
        Type tempType = type;
        // Loops instead of recursing: a ParameterizedType is replaced by its raw type, so
        // List<String> becomes List.class and returns on the next pass.
        while (true) {
            if (tempType instanceof Class) {
                return (Class<?>) tempType;
            }

            if (tempType instanceof ParameterizedType) {
                tempType = ((ParameterizedType) tempType).getRawType();
            }
            else {
                // Any other Type, such as a type variable, wildcard or generic array type, ends
                // here, and so does null, since it matches neither instanceof test.
                throw new IllegalArgumentException("TODO");
            }
        }
    }
}
