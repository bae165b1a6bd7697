/*
 * Sets up process-wide state once when the application starts. onCreate opens four private
 * SharedPreferences files into static fields, stores itself for getInstance, registers view
 * injection, initialises the image loader with default settings and obtains the SensoroManager.
 * The activity methods forward to the GaiaActivityManager singleton, and both version helpers
 * share one package lookup.
 */
package com.beldavo.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.pc.ioc.inject.Injector;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sensoro.cloud.SensoroManager;

/**
 * The application: shared preference files, the activity list, view injection and the image
 * loader.
 */
public class GaiaApplication extends Application {
	/**
	 * Set in onCreate; getInstance returns null before that runs.
	 */
	private static GaiaApplication instance;

	// 用户设置（记住密码、缓存、语言）
	public static SharedPreferences mUserSetPrefs;
	// 上下班时间
	public static SharedPreferences mUserPrefs;
	// 图片路径
	public static SharedPreferences mImgPath;
	// 登录用户信息
	public static SharedPreferences mPreferences;

	public SensoroManager sensoroManager;

	public static GaiaApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The static preference fields are usable only after this point, so code that reads them
		// must run after Application.onCreate.
		instance = this;
		mUserSetPrefs = getSharedPreferences("gaia_user_set", MODE_PRIVATE);
		mUserPrefs = getSharedPreferences("gaia_user_work_time", MODE_PRIVATE);
		mImgPath = getSharedPreferences("gaia_img_path", MODE_PRIVATE);
		mPreferences = getSharedPreferences("gaia_login_user", MODE_PRIVATE);
		// Every activity is injected (layout, views, listeners, @InjectInit) as it is created.
		Injector.register(this);
		// ImageLoader has to be initialised before any image is displayed through it.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		sensoroManager = SensoroManager.getInstance(this);
	}

	public void addActivity(Activity activity) {
		GaiaActivityManager.getInstance().addActivity(activity);
	}

	public void removeActivity(Activity activity) {
		GaiaActivityManager.getInstance().removeActivity(activity);
	}

	public void finishAll() {
		GaiaActivityManager.getInstance().finishAll();
	}

	/**
	 * 版本名称，取不到时为null
	 */
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? null : info.versionName;
	}

	/**
	 * 版本号，取不到时为0
	 */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * Shared lookup for both version helpers; flags 0 asks for no extra package data, and a
	 * missing package yields null instead of an exception.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
