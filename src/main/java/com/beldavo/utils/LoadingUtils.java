/*
 * Shows one shared, non-cancelable loading dialog, creating it on first startLoading and reusing
 * it until stopLoading dismisses and clears it. Calls should be paired.
 */
package com.beldavo.utils;

import android.content.Context;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.widget.dialog.LoadingDialog;

public class LoadingUtils {

	private static LoadingDialog _mDialog;

	public LoadingUtils(LoadingDialog mDialog) {
		_mDialog = mDialog;
	}

	public static void startLoading(Context context,String message) {

		// The message is used only when a dialog is created; a reused dialog keeps its earlier
		// text.
		if (CommonUtils.isNull(_mDialog)) {
			_mDialog = LoadingDialog.initDialog(context, CommonUtils.isNull(message)
					? StringUtil.getResources(context, R.string.data_load) : message);
		}
		_mDialog.setCancelable(false);
		_mDialog.show();
	}

	public static void stopLoading() {
		if (!CommonUtils.isNull(_mDialog)) {
			_mDialog.dismiss();
			_mDialog = null;
		}
	}
}
