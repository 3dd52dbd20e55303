/*
 * Meta-annotation, read at runtime, that attaches a ViolationLevel to another annotation type.
 */
package app.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface LevelPolicy {
    ViolationLevel status();
}
