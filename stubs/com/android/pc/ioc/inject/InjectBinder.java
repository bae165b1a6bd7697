// Stand-in for the view-injection library's @InjectBinder (not served by any registry): binds
// the listed listeners of a View to the named public method(View) of the activity.
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectBinder {
	String method();

	Class<?>[] listeners();
}
