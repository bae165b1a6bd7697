package com.beldavo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.Window;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;

/**
 * Modal spinner with a message, shown while a task or a request runs. LoadingUtils keeps one
 * instance across screens, so show() skips a finished owner and dismiss() one that is gone.
 */
public class LoadingDialog extends Dialog {
	private final Context mContext;

	private LoadingDialog(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * A null message shows R.string.data_load.
	 */
	public static LoadingDialog initDialog(Context context, String message) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_loading);
		TextView text = (TextView) dialog.findViewById(R.id.loading_message);
		text.setText(message == null ? context.getString(R.string.data_load) : message);
		return dialog;
	}

	@Override
	public void show() {
		Context context = mContext;
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()
				|| (Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed())) {
			return;
		}
		super.show();
	}

	@Override
	public void dismiss() {
		if (!isShowing()) {
			return;
		}
		try {
			super.dismiss();
		} catch (IllegalArgumentException e) {
			// the window was already removed with its activity
		}
	}
}
