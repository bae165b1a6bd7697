/*
 * A settings fragment hosted by MainActivity that shows and edits two on/off preferences and the
 * app language, holding every change in fields until the save button writes them. onCreateView
 * inflates the layout, sets the host's title, binds views and listeners, then loads the stored
 * flags and the current system language into the fields and paints the controls from them. Toggles
 * in onClick change only the fields and the look of the views; saving commits them to shared
 * preferences, switches the resource locale, sends the language broadcast and calls finishAll on
 * the application. Clearing the cache and opening the alarm screen act at once.
 */
package com.beldavo.app.set;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.app.alarm.AlarmActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.application.GaiaApplication;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.Constants;
import com.beldavo.utils.FileUtil;
import com.beldavo.utils.LanguageUtils;
import com.beldavo.utils.StringUtil;

import java.util.Locale;

/**
 * 设置页面
 * 
 */
public class SetActivity extends Fragment implements View.OnClickListener {

	/**
	 * Set in initParentView by a cast, so hosting this fragment in any activity other than
	 * MainActivity throws a ClassCastException.
	 */
	private MainActivity parentActivity;
	private View parentView;
	private Context context;
	/**
	 * Taken from GaiaApplication; read once when the view is created and written only when save is
	 * pressed.
	 */
	private SharedPreferences SPPreferences;
	// 保存按钮
	private Button switchBtn;
	// 离线模式
	private Button cacheNetSet;
	// 记住密码
	private Button remeberBtn;

	// 定时参数设置
	private LinearLayout alarmLyt;

	// 清理缓存
	private LinearLayout clearCacheLyt;

	private TextView languageZN; // 中文
	private TextView languageEN; // 英文

	/**
	 * In-memory copies edited by onClick; leaving the screen without pressing save discards the
	 * changes.
	 */
	private boolean flagStatus, flagCacheNetOn; // 记住密码、离线模式的状态
	/**
	 * At most one is true after getViewStatus; both stay false when the system language is neither
	 * zh nor en on first creation.
	 */
	private boolean isZN, isEN; // 切换至中文、英文的状态

	/**
	 * Action of the broadcast sent after saving a language choice.
	 */
	private final String action = "com.beldavo.action.LANGUAGE_ACTION";

	AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			TextView tv = (TextView) view;
			tv.setTextColor(getResources().getColor(R.color.black_spinner));
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_set, container, false);
		context = getActivity();

		initParentView();
		initView();
		initListener();
		// Assigned before getViewStatus, its first reader; onClick can only run later, once the
		// view is shown.
		SPPreferences = GaiaApplication.mUserSetPrefs;
		getViewStatus();// 获取sp中保存的参数值对应的按钮状态
		return parentView;
	}

	private void initParentView() {
		parentActivity = (MainActivity) getActivity();
		parentActivity.initTitle(
				StringUtil.getResources(context, R.string.setting_actionbar));
		parentActivity.isShiftView(View.GONE);
	}

	private void initView() {
		switchBtn = (Button) parentView.findViewById(R.id.login_btn_switch);
		cacheNetSet = (Button) parentView.findViewById(R.id.cacheNetSet);
		remeberBtn = (Button) parentView.findViewById(R.id.setting_remeber);
		languageZN = (TextView) parentView.findViewById(R.id.setting_zn);
		languageEN = (TextView) parentView.findViewById(R.id.setting_en);
		alarmLyt = (LinearLayout) parentView.findViewById(R.id.alarm_lyt);
		clearCacheLyt = (LinearLayout) parentView
				.findViewById(R.id.clearCacheLyt);
	}

	private void initListener() {
		// 按钮点击
		switchBtn.setOnClickListener(this);
		cacheNetSet.setOnClickListener(this);
		remeberBtn.setOnClickListener(this);
		languageZN.setOnClickListener(this);
		languageEN.setOnClickListener(this);
		alarmLyt.setOnClickListener(this);
		clearCacheLyt.setOnClickListener(this);
		// 点击效果
		alarmLyt.setOnTouchListener(parentActivity.onTouchEvent());
		clearCacheLyt.setOnTouchListener(parentActivity.onTouchEvent());
	}

	private void getViewStatus() {
		// Remember-password defaults to on and offline mode to off when nothing has been saved
		// yet.
		flagStatus = SPPreferences.getBoolean(Constants.FLAG_STATUS, true);
		flagCacheNetOn = SPPreferences
				.getBoolean(Constants.FLAG_CACHE_STATUS, false);

		if (flagStatus) {
			remeberBtn.setBackgroundResource(R.drawable.bg_btn_focus);
		} else {
			remeberBtn.setBackgroundResource(R.drawable.bg_btn_unfocus);
		}

		if (flagCacheNetOn) {
			cacheNetSet.setBackgroundResource(R.drawable.bg_btn_focus);
		} else {
			cacheNetSet.setBackgroundResource(R.drawable.bg_btn_unfocus);
		}

		// Only the exact codes zh and en change the flags; for any other language they keep their
		// previous values, false on first creation, and the else branch below then highlights
		// English.
		String language = LanguageUtils.getSysLanguage(context);
		if (language.equals("zh")) {
			isZN = true;
			isEN = false;
		}
		if (language.equals("en")) {
			isZN = false;
			isEN = true;
		}

		// The chosen language gets the first color and the other the second; onClick swaps the
		// same pair.
		if (isZN) {
			languageZN.setTextColor(0xff70ba47);
			languageEN.setTextColor(0xffe4e4e4);
		} else {
			languageZN.setTextColor(0xffe4e4e4);
			languageEN.setTextColor(0xff70ba47);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alarm_lyt:
			Intent intent = new Intent(context, AlarmActivity.class);
			startActivity(intent);
			break;
		// 清理缓存
		case R.id.clearCacheLyt:
			// Deletes the attachment cache folder under external storage; the toast reports the
			// boolean DeleteFolder returns.
			String saveDir = Environment.getExternalStorageDirectory()
					+ "/beldavo/attCache";
			if (FileUtil.DeleteFolder(saveDir)) {
				AlertUtil.toastLong(context, StringUtil.getResources(context,
						R.string.cache_clear_success));
			} else {
				AlertUtil.toastLong(context, StringUtil.getResources(context,
						R.string.cache_clear_faile));
			}
			break;
		case R.id.cacheNetSet:
			// Each press flips the flag and the button background; nothing is stored until save.
			if (flagCacheNetOn) {
				v.setBackgroundResource(R.drawable.bg_btn_unfocus);
				flagCacheNetOn = false;
			} else {
				v.setBackgroundResource(R.drawable.bg_btn_focus);
				flagCacheNetOn = true;
			}
			break;
		case R.id.setting_remeber:
			Button btn = (Button) v;
			if (flagStatus) {
				btn.setBackgroundResource(R.drawable.bg_btn_unfocus);
				flagStatus = false;
			} else {
				btn.setBackgroundResource(R.drawable.bg_btn_focus);
				flagStatus = true;
			}
			break;
		// Pressing the Chinese label when it is already chosen switches to English, so both labels
		// toggle the choice rather than only select.
		case R.id.setting_zn:
			if (isZN) {
				languageZN.setTextColor(0xffe4e4e4);
				languageEN.setTextColor(0xff70ba47);
				isZN = false;
				isEN = true;
			} else {
				languageZN.setTextColor(0xff70ba47);
				languageEN.setTextColor(0xffe4e4e4);
				isZN = true;
				isEN = false;
			}
			break;
		case R.id.setting_en:
			if (isEN) {
				languageZN.setTextColor(0xff70ba47);
				languageEN.setTextColor(0xffe4e4e4);
				isZN = true;
				isEN = false;
			} else {
				languageZN.setTextColor(0xffe4e4e4);
				languageEN.setTextColor(0xff70ba47);
				isZN = false;
				isEN = true;
			}
			break;
		case R.id.login_btn_switch:
			SharedPreferences.Editor editor = SPPreferences.edit();
			editor.putBoolean(Constants.FLAG_STATUS, flagStatus);
			editor.putBoolean(Constants.FLAG_CACHE_STATUS, flagCacheNetOn);
			editor.putBoolean(Constants.LANGUAGE_ZN, isZN);
			editor.putBoolean(Constants.LANGUAGE_EN, isEN);
			// commit writes synchronously, so the values are stored before finishAll runs below.
			editor.commit();
			// 发送广播
			Intent intent2 = new Intent(action);
			// After any language click exactly one flag is true, so one locale switch and one
			// broadcast happen; if neither is true nothing is switched or sent.
			if (isZN) {
				switchLanguage(Locale.CHINESE);
				parentActivity.sendBroadcast(intent2);
			}
			if (isEN) {
				switchLanguage(Locale.ENGLISH);
				parentActivity.sendBroadcast(intent2);
			}
			// finishAll is called whether or not the language changed.
			GaiaApplication gApplication = GaiaApplication.getInstance();
			gApplication.finishAll();
			break;
		}
	}

	/**
	 * Sets the locale on the host's Resources configuration and applies it, so later string
	 * lookups through these resources use the new language.
	 */
	private void switchLanguage(Locale locale) {
		Resources resources = getResources();
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		config.locale = locale;
		resources.updateConfiguration(config, dm);
	}
}
