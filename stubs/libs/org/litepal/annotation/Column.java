// Stand-in for LitePal 1.x (org.litepal, not served by the registry): the column annotation. Replaces
// org.litepal.annotation.Column; the app only uses @Column(ignore = true) to keep a field out of its table.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    /** true: the field is not stored. */
    boolean ignore() default false;
}
