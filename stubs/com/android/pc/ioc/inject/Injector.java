// Stand-in for the view-injection library's activity injector (not served by any registry).
// register() hooks every activity's creation; each activity then gets its @InjectLayer layout,
// its @InjectAll view holders filled by id name, their @InjectBinder listeners bound, and its
// @InjectInit methods called, superclass first.
package com.android.pc.ioc.inject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.pc.ioc.view.listener.OnClick;

public class Injector {
	private static final String TAG = "Injector";

	public static void register(Application app) {
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				inject(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	private static void inject(Activity activity) {
		// The app's own classes, top-down; the framework's are left out.
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> c = activity.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
			classes.add(0, c);
		}
		try {
			InjectLayer layer = activity.getClass().getAnnotation(InjectLayer.class);
			if (layer != null) {
				activity.setContentView(layer.value());
			}
			for (Class<?> c : classes) {
				for (Field field : c.getDeclaredFields()) {
					InjectAll all = field.getAnnotation(InjectAll.class);
					if (all != null) {
						field.setAccessible(true);
						field.set(activity, views(activity, field.getType(), all.value()));
					}
				}
			}
			for (Class<?> c : classes) {
				for (Method method : c.getDeclaredMethods()) {
					if (method.isAnnotationPresent(InjectInit.class)) {
						method.setAccessible(true);
						method.invoke(activity);
					}
				}
			}
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Creates the holder (an inner class of the activity) and fills its View fields. */
	private static Object views(Activity activity, Class<?> type, InjectBinder[] binders)
			throws ReflectiveOperationException {
		Object holder = null;
		for (Constructor<?> ctor : type.getDeclaredConstructors()) {
			Class<?>[] params = ctor.getParameterTypes();
			if (params.length == 1 && params[0].isInstance(activity)) {
				ctor.setAccessible(true);
				holder = ctor.newInstance(activity);
			} else if (params.length == 0 && holder == null) {
				ctor.setAccessible(true);
				holder = ctor.newInstance();
			}
		}
		if (holder == null) {
			throw new InstantiationException("No usable constructor in " + type.getName());
		}
		for (Field field : type.getDeclaredFields()) {
			if (field.isSynthetic() || !View.class.isAssignableFrom(field.getType())) {
				continue;
			}
			int id = activity.getResources().getIdentifier(field.getName(), "id", activity.getPackageName());
			View view = id == 0 ? null : activity.findViewById(id);
			if (view == null) {
				Log.w(TAG, activity.getClass().getSimpleName() + ": no view with id " + field.getName());
				continue;
			}
			field.setAccessible(true);
			field.set(holder, view);
			InjectBinder own = field.getAnnotation(InjectBinder.class);
			for (InjectBinder binder : own != null ? new InjectBinder[] { own } : binders) {
				for (Class<?> listener : binder.listeners()) {
					if (listener == OnClick.class) {
						view.setOnClickListener(new OnClick(activity, binder.method()));
					}
				}
			}
		}
		return holder;
	}
}
