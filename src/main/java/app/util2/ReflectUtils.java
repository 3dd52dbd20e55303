/*
 * Looks up a method by name and parameter types on an object's class or its superclasses, then
 * calls it even if it is private. Any lookup or call failure ends in null.
 */
package app.util2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {

    // 反射方法
    public static Object invokeMethod(Object object, String methodName, Class<?>[] parameterTypes,Object[] parameterValues)  {

        // When findMethod returns null, this method skips the call and returns null.
        Method method = findMethod(object, methodName, parameterTypes); // 查找方法

        if (method != null) {

            try {

                method.setAccessible(true); // 设置 private可读

                // A null return is ambiguous: Method.invoke also gives null for void methods and
                // for methods that return null.
                return method.invoke(object, parameterValues);

            }catch (IllegalArgumentException e) {

                e.printStackTrace();

            } catch (IllegalAccessException e) {

                e.printStackTrace();

            } catch (InvocationTargetException e) {

                e.printStackTrace();

            }

        }

        return null;

    }

    // 查找 class 中的方法，返回 Method
    public static Method findMethod(Object object, String methodName, Class<?> ... parameterTypes) {

        Method method = null;
        // The object must be non-null. The walk stops before Object, so methods declared only on
        // Object are never found. getDeclaredMethod also sees private methods, and the subclass
        // version wins.
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {

            try {

                method = clazz.getDeclaredMethod(methodName, parameterTypes);

                return method;

            } catch (Exception e) {

            } // 子类中没找到，进入循环，到父类中找

        }

        return null;

    }

}
