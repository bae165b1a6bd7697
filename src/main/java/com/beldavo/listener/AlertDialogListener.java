/*
 * Gives empty implementations of every callback from both AlertUtil listener interfaces, so a
 * subclass overrides only the ones it needs and the rest do nothing when called.
 */
package com.beldavo.listener;

import android.view.View;

import com.beldavo.utils.AlertUtil;

import java.util.Map;

public class AlertDialogListener<T> implements AlertUtil.IAlertDialogListener,
		AlertUtil.IAlertDialogListenerObject<T> {

	@Override
	public void onInternalClick(View v) {

	}

	@Override
	public void onInternalClick(View v, String editText) {

	}

	@Override
	public void onInternalClick(View v,Map<String, Object> map) {

	}

	@Override
	public void onItemClick(int which) {

	}

	@Override
	public void onItemClick(int which, String text) {

	}

	@Override
	public void onItemClick(T object) {

	}

	@Override
	public void onItemClick(int which, String text, int requestCode) {

	
		
	}

}
