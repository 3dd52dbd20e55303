/*
 * Holds two attribute-less marker annotations, ArgumentAnnotation and ResultAnnotation. Each is
 * allowed on methods, constructors and parameters, and is kept in class files but is not visible
 * through runtime reflection.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Holder of marker annotations for methods, constructors and their parameters.
 */
public final class Annotations {
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.PARAMETER})
    public @interface ArgumentAnnotation {}

    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.PARAMETER})
    public @interface ResultAnnotation {}
}
