/*
 * Element-free annotation limited to type uses and kept at run time; its meta-annotations are the
 * same as those of TypeUseAnnotation.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE_USE)
public @interface TypeUseMarker {
}
