/*
 * Shows a list of overtime day types as a drop-down under an anchor view, at the anchor's width. A
 * tapped row hands its OTApplyDayTypeTo, read from the row view's tag, to the optional callback.
 * Every dismiss resets the anchor's right-hand icon to a down arrow.
 */
package com.beldavo.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldavo.adapter.OTDayTypeAdapter;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.OTApplyDayTypeTo;
import com.beldavo.utils.AlertUtil;

import java.util.List;

public class OTApplyDayTypeWin extends PopupWindow implements
		AdapterView.OnItemClickListener {
	private ListView typeList;
	private Context context;
	private List<OTApplyDayTypeTo> mTos;
	private AlertUtil.IAlertDialogListenerObject<OTApplyDayTypeTo> itemClick;
	private View parentView;
	private Activity activity;
	private View mView;

	public OTApplyDayTypeWin(Context _context, List<OTApplyDayTypeTo> _mTos,
			View _parentView, Activity _activity,
			AlertUtil.IAlertDialogListenerObject<OTApplyDayTypeTo> _ItemClick) {
		super(_context);
		context = _context;
		mTos = _mTos;
		itemClick = _ItemClick;
		parentView = _parentView;
		activity = _activity;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.type_win, null);
		// 设置win另内部元素的distance
		int distanceVertical = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth() / 20;
		int distanceHorizontal = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth() / 16;

		mView.setPadding(distanceHorizontal, distanceVertical,
				distanceHorizontal, distanceVertical);
		typeList = (ListView) mView.findViewById(R.id.typeList);
		typeList.setAdapter(new OTDayTypeAdapter(mTos, activity));
		typeList.setOnItemClickListener(this);
		this.setContentView(mView);
		// The anchor's width is read once, at construction, so it is 0 if the anchor has not yet
		// been laid out.
		this.setWidth(parentView.getWidth());
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(false);
		this.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.bg_color_transparent));
	}

	/**
	 * 显示PopupWindow
	 */
	public void show() {
		this.showAsDropDown(parentView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (itemClick != null) {
			// Relies on the adapter storing each row's OTApplyDayTypeTo as that row view's tag.
			OTApplyDayTypeTo mTo = (OTApplyDayTypeTo) view.getTag();
			itemClick.onItemClick(mTo);
		}
		dismiss();
	}

	@Override
	public void dismiss() {
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.apply_arrow_down);
		// The anchor must be a TextView, or this cast throws before the popup is dismissed.
		TextView view = (TextView) parentView;
		view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		super.dismiss();
	}

}
