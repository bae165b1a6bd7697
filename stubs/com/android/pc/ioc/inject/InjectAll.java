// Stand-in for the view-injection library's @InjectAll (not served by any registry): marks a
// field whose (inner) class holds View fields that Injector fills by id name; its binders apply
// to every such View that has none of its own.
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectAll {
	InjectBinder[] value() default {};
}
