/*
 * Marks a method whose normal return OperationLogAspect records; message is a String.format
 * pattern filled, in order, with the values of the getters named by fields.
 */
package uml.tech.bigdata.vehiclemodelconfiguration.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OperationLogAnnotation {

    // 功能名称
    String functionName();

    // 操作类型
    String type();

    /**
     * 插入msg的信息
     */
    public String message() default "";

    /**
     * 查找的字段参数如:user,entity
     */
    public String[] fields() default {};

}
