/*
 * Process-wide settings holder backed by the application's SharedPreferences. Only the
 * image-visibility flag is persisted; the version and release types are fixed at 2 and 3 and have
 * no setters.
 */
package com.beldavo.setting;

import android.content.SharedPreferences;

import com.beldavo.application.GaiaApplication;

public class SettingInfo {
	private static SettingInfo instance;
	private int versionType = 2;
	private int relaseType = 3;
	private boolean imageVisible = true;
	// SP
	private static SharedPreferences prefs;
	//key
	private final static String IMAGE_VISIBLE = "image_visible";

	private SettingInfo() {
		prefs = GaiaApplication.mPreferences;
	}

	/**
	 * 获取当前版本类别
	 * */
	public int getVersionType() {
		return versionType;
	}

	public int getRelaseType() {
		return relaseType;

	}

	public static SettingInfo getInstance() {
		if (null == instance) {
			instance = new SettingInfo();
		}
		// Every call reloads the flag (default true) from preferences, so an unsaved
		// setImageVisible change is lost unless submitSettingInfo runs first.
		instance.setImageVisible(prefs.getBoolean(IMAGE_VISIBLE, true));
		return instance;
	}
	
	public void submitSettingInfo() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(IMAGE_VISIBLE, imageVisible);
		editor.commit();
	}

	public boolean isImageVisible() {
		return imageVisible;
	}

	public void setImageVisible(boolean imageVisible) {
		this.imageVisible = imageVisible;
	}
}
