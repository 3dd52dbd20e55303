/*
 * Class-retained annotation for methods and constructors that carries two @Expression-marked
 * strings, value and mutates, both empty by default, and a pure flag that is false by default.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记方法副作用的注解
 * 可以标记构造方法和普通方法
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodEffect {

    @Expression
    String value() default "";
    
    @Expression
    String mutates() default "";

    boolean pure() default false;
}
