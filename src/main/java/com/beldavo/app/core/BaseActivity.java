/*
 * Base screen for the app. Its injected init registers the activity with the application and
 * creates the database helper, the updater and a home-key watcher. It then applies the saved
 * language choice. Pressing home finishes every registered activity, opens the launcher and ends
 * the process. The watcher is started on resume and stopped on pause, and onDestroy unregisters
 * the activity to balance the registration made in init.
 */
package com.beldavo.app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.pc.ioc.inject.InjectInit;
import com.beldavo.application.GaiaApplication;
import com.beldavo.db.DBHelper;
import com.beldavo.utils.Constants;
import com.beldavo.utils.UpdateUtils;
import com.beldavo.wacher.HomeWacther;
import com.beldavo.widget.event.TouchEvent;

import java.util.Locale;

public class BaseActivity extends FragmentActivity {
	protected UpdateUtils updateUtils;
	protected HomeWacther mWacther;

	protected DBHelper dbHelper;
	private Locale locale;
	private SharedPreferences mUserSet;
	private boolean isZN, isEN;
	private TouchEvent touchEvent;
	
	@InjectInit
	private void init() {
		GaiaApplication.getInstance().addActivity(this);
		
		touchEvent = new TouchEvent(this);
		dbHelper = new DBHelper(this);
		updateUtils = new UpdateUtils(this);
		mWacther = new HomeWacther(this);
		mWacther.setOnHomePressedListener(HomePressListener);
		mWacther.startWatch();   
		
		defaultLanguage();
		initLanguage();
	}
	
	private HomeWacther.OnHomePressedListener HomePressListener = new HomeWacther.OnHomePressedListener() {
		@Override
		public void onHomePressed() {
			GaiaApplication.getInstance().finishAll();
			Intent home = new Intent(Intent.ACTION_MAIN);
	        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        home.addCategory(Intent.CATEGORY_HOME);
	        startActivity(home);
	        // Ends the whole process once the launcher intent has been sent.
	        System.exit(0);
		}
		@Override
		public void onHomeLongPressed() {}
	};

	// The title bar's menu button (HeadUtil.setTitleBar) closes the screen, back to the one that opened it.
	protected View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	/**
	 * No flag set gives zh, LANGUAGE_ZN gives zh even when LANGUAGE_EN is also set, and
	 * LANGUAGE_EN alone gives en.
	 */
	private void defaultLanguage() {
		mUserSet = GaiaApplication.mUserSetPrefs;
		isZN = mUserSet.getBoolean(Constants.LANGUAGE_ZN, false);
		isEN = mUserSet.getBoolean(Constants.LANGUAGE_EN, false);
		if (!isZN && !isEN) {
			locale = new Locale("zh");
		}else if (isZN) {
			locale = new Locale("zh");
		}else {
			locale = new Locale("en");
		}
	}
	
	/**
	 * 初始化语言
	 */
	private void initLanguage() {
        Configuration config = getBaseContext().getResources().getConfiguration();
        String lang = "";
        if (!isZN && !isEN) {
			lang = "zh";
		}else if (isZN) {
			lang = "zh";
		}else {
			lang = "en";
		}
        // The configuration is updated only when the language differs. For example, a current "en"
        // with lang "zh" is updated, while a current "zh" is left alone. Locale.setDefault changes
        // the default for the whole process.
        if (!"".equals(lang) && !config.locale.getLanguage().endsWith(lang)) {
            locale = new Locale(lang);
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }
	
	/**
	 * Returns the TouchEvent created in init, or null before init has run.
	 */
	public TouchEvent onTouchEvent() {
		return touchEvent;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		mWacther.startWatch(); 
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		mWacther.stopWatch();  
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		GaiaApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
