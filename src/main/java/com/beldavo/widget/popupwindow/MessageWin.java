/*
 * Builds a centered message popup from the activity_dialog layout. Callers fill it in through
 * setTitle, setMessage and the button setters, then call showFromCenter. The button setters make
 * the button row visible and attach one shared click handler. That handler reports 0 for the OK
 * button or 1 for the cancel button to the optional listener, then dismisses. The context is cast
 * to Activity when sizing and when showing, so it must be an Activity.
 */
package com.beldavo.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.utils.AlertUtil;

public class MessageWin extends PopupWindow {

	private Context mContext;
	private AlertUtil.IAlertDialogListener mAlertDialogListener;
	private View mView;
	private LinearLayout lytBtns;

	public MessageWin(Context context, AlertUtil.IAlertDialogListener listener) {
		super(context);
		mContext = context;
		mAlertDialogListener = listener;
		init();
	}

	/**
	 * Without a listener, button taps only dismiss the popup.
	 */
	public MessageWin(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so its root size attributes are ignored and the
		// width and height set below apply.
		mView = inflater.inflate(R.layout.activity_dialog, null);
		lytBtns = (LinearLayout) mView.findViewById(R.id.dialog_btns);
		this.setContentView(mView);
		// The width is the display width less 100 pixels; for example, a display 1080 pixels wide
		// gives 980. The height follows the content.
		this.setWidth(((Activity) mContext).getWindowManager()
				.getDefaultDisplay().getWidth() - 100);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.bg_color_transparent));
		this.setAnimationStyle(R.style.anim_win_pop_center);
	}

	/**
	 * 默认按钮点击功能(点击关闭页面)
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The listener is called before dismiss, so it runs while the popup is still showing.
			// Any other clicked ID just dismisses.
			switch (v.getId()) {
			case R.id.dialog_ok_btn:
				if (mAlertDialogListener != null) {
					mAlertDialogListener.onItemClick(0);
				}
				MessageWin.this.dismiss();
				break;
			case R.id.dialog_cancel_btn:
				if (mAlertDialogListener != null) {
					mAlertDialogListener.onItemClick(1);
				}
				MessageWin.this.dismiss();
				break;
			default:
				MessageWin.this.dismiss();
				break;
			}
		}
	};

	/**
	 * 居中显示
	 */
	public void showFromCenter() {

		// Anchors to the activity's decor view, so the popup is centered in the whole window with
		// no offset.
		showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * 设置消息内容字符串
	 * 
	 * @param msg
	 */
	public void setMessage(String msg) {
		TextView contentMsg = (TextView) mView.findViewById(R.id.dialog_content);
		contentMsg.setText(msg);
		contentMsg.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置消息内容资源
	 * 
	 * @param resId
	 */
	public void setMessage(int resId) {
		TextView contentMsg = (TextView) mView.findViewById(R.id.dialog_content);
		contentMsg.setText(resId);
		contentMsg.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置标题字符串
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		TextView titleView =(TextView) mView.findViewById(R.id.dialog_title);
		titleView.setText(title);
	}
	
	/**
	 * 设置标题资源
	 * 
	 * @param resId
	 */
	public void setTitle(int resId) {
		TextView titleView =(TextView) mView.findViewById(R.id.dialog_title);
		titleView.setText(resId);
	}

	/**
	 * 设置确定按钮
	 * 
	 * @param resId
	 */
	public void setOnPositiveButton(int resId) {
		// Each button setter also reveals the shared button row, so setting only one button still
		// shows the row.
		lytBtns.setVisibility(View.VISIBLE);
		Button btOk = (Button) mView.findViewById(R.id.dialog_ok_btn);
		btOk.setVisibility(View.VISIBLE);
		btOk.setText(resId);
		btOk.setOnClickListener(onClickListener);
	}

	/**
	 * 设置确定按钮
	 * 
	 * @param str
	 */
	public void setOnPositiveButton(String str) {
		lytBtns.setVisibility(View.VISIBLE);
		Button btOk =(Button) mView.findViewById(R.id.dialog_ok_btn);
		btOk.setVisibility(View.VISIBLE);
		btOk.setText(str);
		btOk.setOnClickListener(onClickListener);
	}

	/**
	 * 设置取消按钮
	 * 
	 * @param str
	 */
	public void setOnNegativeButton(String str) {
		lytBtns.setVisibility(View.VISIBLE);
		Button btCancel = (Button) mView.findViewById(R.id.dialog_cancel_btn);
		btCancel.setVisibility(View.VISIBLE);
		btCancel.setText(str);
		btCancel.setOnClickListener(onClickListener);
	}

	/**
	 * 设置取消按钮
	 * 
	 * @param resId
	 */
	public void setOnNegativeButton(int resId) {
		lytBtns.setVisibility(View.VISIBLE);
		Button btCancel = (Button) mView.findViewById(R.id.dialog_cancel_btn);
		btCancel.setVisibility(View.VISIBLE);
		btCancel.setText(resId);
		btCancel.setOnClickListener(onClickListener);
	}

	/**
	 * 设置是否显示取消按钮
	 * 
	 * @param isShow
	 */
	public void setOnNegativeButtonShow(boolean isShow) {
		// Hides or shows the cancel button together with the divider view spilt. It sets neither
		// text nor a click handler; only setOnNegativeButton attaches those.
		lytBtns.setVisibility(View.VISIBLE);
		Button btCancel = (Button) mView.findViewById(R.id.dialog_cancel_btn);
		TextView spilt =(TextView) mView.findViewById(R.id.spilt);
		if (isShow) {
			btCancel.setVisibility(View.VISIBLE);
			spilt.setVisibility(View.VISIBLE);
		} else {
			btCancel.setVisibility(View.GONE);
			spilt.setVisibility(View.GONE);
		}
	}
}
