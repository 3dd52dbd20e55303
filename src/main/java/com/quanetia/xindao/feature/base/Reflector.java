/*
 * Calls a method by name through reflection and discards any failure, with TypedObject pairing
 * each argument with the declared parameter type used to find the method.
 */
package com.quanetia.xindao.feature.base;

import java.lang.reflect.Method;

public class Reflector {

    /**
     * 执行调用方法,不抛出异常
     *
     * @param object     调用对象
     * @param methodName 方法名称
     * @param parameters 参数
     */
    public static void invokeMethodExceptionSafe(final Object object, final String methodName, final TypedObject... parameters) {
        if (null == object) {
            return;
        }

        try {
            // Null parameters means a no-argument method; each TypedObject supplies the exact
            // lookup type, so a primitive parameter needs its primitive class such as int.class,
            // not Integer.class.
            final Class[] parameterTypes = (parameters == null ? new Class[0] : new Class[parameters.length]);
            final Object[] parameterObjects = (parameters == null ? new Object[0] : new Object[parameters.length]);

            if (parameters != null) {
                for (int i = 0, n = parameterTypes.length; i < n; i++) {
                    parameterTypes[i] = parameters[i].getType();
                    parameterObjects[i] = parameters[i].getObject();
                }
            }

            final Class clazz = object.getClass();
            // getDeclaredMethod searches only the object's runtime class, so a method declared
            // only in a superclass is not found and the call does nothing.
            final Method method = clazz.getDeclaredMethod(methodName, parameterTypes);

            method.setAccessible(true);
            method.invoke(object, parameterObjects);
        } catch (Throwable ignored) {
        }

    }

    public static final class TypedObject {
        private final Object object;
        private final Class type;

        public TypedObject(Object object, Class type) {
            this.object = object;
            this.type = type;
        }

        public Object getObject() {
            return object;
        }

        public Class getType() {
            return type;
        }
    }
}
