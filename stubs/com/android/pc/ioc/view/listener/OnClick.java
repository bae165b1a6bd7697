// Stand-in for the view-injection library's OnClick listener (not served by any registry): a
// click listener that calls the named public method(View) of its target.
package com.android.pc.ioc.view.listener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import android.view.View;

public class OnClick implements View.OnClickListener {
	private final Object target;
	private final Method method;

	public OnClick(Object target, String methodName) {
		this.target = target;
		try {
			this.method = target.getClass().getMethod(methodName, View.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(target.getClass().getName() + " has no public " + methodName + "(View)", e);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			method.invoke(target, v);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
