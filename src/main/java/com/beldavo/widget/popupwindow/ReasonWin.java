/*
 * Shows a dropdown list of ReasonTo choices under a parent view, as wide as that view. The
 * constructor stores its arguments and builds the popup at once. Picking a row passes that row's
 * tagged ReasonTo to the callback and then dismisses. Every dismissal resets the anchor's
 * right-hand drawable to a down arrow, so the anchor must be a TextView.
 */
package com.beldavo.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldavo.adapter.ReasonAdapter;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.ReasonTo;
import com.beldavo.utils.AlertUtil;

import java.util.List;

public class ReasonWin extends PopupWindow implements OnItemClickListener {

	private Context context;
	private View mView;
	private List<ReasonTo> mTos;
	private View parentView;
	private Activity activity;

	private AlertUtil.IAlertDialogListenerObject<ReasonTo> itemClick = null;// 选择回调

	private ListView typeList;

	public ReasonWin(Context _context, List<ReasonTo> _mTos, View _parentView, Activity _activity, AlertUtil.IAlertDialogListenerObject<ReasonTo> _ItemClick) {
		super(_context);
		this.context = _context;
		this.mTos = _mTos;
		this.itemClick = _ItemClick;
		this.parentView = _parentView;
		this.activity = _activity;

		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		mView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_win, null);

		// Padding scales with display width: on a 1080-pixel-wide display, integer division gives
		// 54 vertical and 67 horizontal. The cast needs the context to be an Activity.
		int pv = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 20;
		int ph = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 16;
		mView.setPadding(ph, pv, ph, pv);// 设置内边距

		typeList = (ListView) mView.findViewById(R.id.typeList);

		typeList.setAdapter(new ReasonAdapter(mTos, activity));
		typeList.setOnItemClickListener(this);

		// 弹出窗设置
		setContentView(mView);// 设置显示内容

		// The width is read once, at construction, so the anchor should already be laid out; an
		// unmeasured view reports 0.
		setWidth(parentView.getWidth());// 宽 和 父视图相同
		setHeight(LayoutParams.WRAP_CONTENT);// 高 自动铺开
		setFocusable(true);// 获取焦点
		setOutsideTouchable(false);// 不响应点击外面
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color_transparent));
	}

	public void show() {
		showAsDropDown(parentView);// 显示在父视图下面
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (itemClick != null) {
			// The choice comes from the row view's tag, not from mTos by position, so each row
			// must carry its ReasonTo as the tag or this cast fails.
			ReasonTo mTo = (ReasonTo) view.getTag();
			itemClick.onItemClick(mTo);
		}
		// Dismisses whether or not a callback was given.
		dismiss();
	}

	@Override
	public void dismiss() {
		Drawable drawable = context.getResources().getDrawable(R.drawable.apply_arrow_down);
		// Runs on every dismissal, not just row clicks.
		TextView view = (TextView) parentView;
		view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		super.dismiss();
	}

}
