/*
 * A PopupWindow that shows a reason input with optional OK and cancel buttons. It reports the
 * outcome through AlertUtil.IAlertDialogListener.onItemClick. OK sends code 0 with the typed
 * reason, and cancel sends code 1 with an empty string. The context must be an Activity, because
 * init and showFromCenter both cast it to one. The setOnPositiveButton and setOnNegativeButton
 * overloads make the button bar and the matching button visible and attach the shared click
 * handler, so call them before the user needs the buttons.
 */
package com.beldavo.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;

public class SimChangeDialog extends PopupWindow {
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 全部
	 */
	private View mView;

	/**
	 * This stays null when the single-argument constructor is used. In that case OK does nothing
	 * and cancel only dismisses.
	 */
	private AlertUtil.IAlertDialogListener mAlertDialogListener;

	/**
	 * 按钮区域
	 */
	private LinearLayout lytBtns;

	public SimChangeDialog(Context context, AlertUtil.IAlertDialogListener listener) {
		super(context);
		mContext = context;
		mAlertDialogListener = listener;
		init();
	}

	public SimChangeDialog(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.activity_dialog_sim, null);
		//按钮栏
		lytBtns = (LinearLayout) mView.findViewById(R.id.dialog_btns);
		setContentView(mView);

		// The popup is 100 px narrower than the screen. Its height wraps the content.
		setWidth(((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() - 100);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take keyboard input for the reason field.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_color_transparent));
		setAnimationStyle(R.style.anim_win_pop_center);
	}

	/**
	 * 从中央弹出
	 */
	public void showFromCenter() {
		showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	public void setOnPositiveButton(int resId) {
		lytBtns.setVisibility(View.VISIBLE);
		Button btOk = (Button) mView.findViewById(R.id.dialog_ok_btn);
		btOk.setVisibility(View.VISIBLE);
		btOk.setText(resId);
		btOk.setOnClickListener(onClickListener);
	}

	public void setOnPositiveButton(String str) {
		lytBtns.setVisibility(View.VISIBLE);
		Button btOk = (Button) mView.findViewById(R.id.dialog_ok_btn);
		btOk.setVisibility(View.VISIBLE);
		btOk.setText(str);
		btOk.setOnClickListener(onClickListener);
	}

	public void setOnNegativeButton(String str) {
		lytBtns.setVisibility(View.VISIBLE);
		Button btCancel = (Button) mView.findViewById(R.id.dialog_cancel_btn);
		btCancel.setVisibility(View.VISIBLE);
		btCancel.setText(str);
		btCancel.setOnClickListener(onClickListener);
	}

	public void setOnNegativeButton(int resId) {
		lytBtns.setVisibility(View.VISIBLE);
		Button btCancel = (Button) mView.findViewById(R.id.dialog_cancel_btn);
		btCancel.setVisibility(View.VISIBLE);
		btCancel.setText(resId);
		btCancel.setOnClickListener(onClickListener);
	}

	/**
	 * The cancel button and its divider view are shown or hidden together. This method sets no
	 * text or listener, so a visible cancel button still needs setOnNegativeButton to react to
	 * clicks.
	 */
	public void setOnNegativeButtonShow(boolean isShow) {
		lytBtns.setVisibility(View.VISIBLE);
		Button btCancel = (Button) mView.findViewById(R.id.dialog_cancel_btn);
		TextView spilt = (TextView) mView.findViewById(R.id.spilt);
		if (isShow) {
			btCancel.setVisibility(View.VISIBLE);
			spilt.setVisibility(View.VISIBLE);
		} else {
			btCancel.setVisibility(View.GONE);
			spilt.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_ok_btn:
				if (null != mAlertDialogListener) {
					// A blank reason shows a toast and leaves the popup open. Only a non-empty
					// reason reaches the listener and dismisses it.
					EditText Reason = (EditText) mView.findViewById(R.id.SIMChangeReason);
					Reason.setSingleLine(false);
					if(CommonUtils.isNull(Reason.getText().toString())){
						AlertUtil.toastShort(mContext, "请输入原因");
						break;
					}
					mAlertDialogListener.onItemClick(0, Reason.getText().toString());
					dismiss();
				}
				break;
			case R.id.dialog_cancel_btn:
				if (null != mAlertDialogListener) {
					mAlertDialogListener.onItemClick(1, "");
				}
				dismiss();
				break;
			default:
				// Any other view wired to this handler simply closes the popup.
				dismiss();
				break;
			}
		}
	};
}
