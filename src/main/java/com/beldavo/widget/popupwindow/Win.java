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

import com.beldavo.adapter.EvectionAdapter;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.WinTo;
import com.beldavo.utils.AlertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of WinTo choices shown under parentView; a pick is passed to itemClick and the
 * window closes. The WinTo twin of ReasonWin.
 */
public class Win extends PopupWindow implements OnItemClickListener {

	private Context context;
	private View mView;
	private List<WinTo> mTos;
	private View parentView;
	private Activity activity;

	private AlertUtil.IAlertDialogListenerObject<WinTo> itemClick = null;// 选择回调

	private ListView typeList;

	public Win(Context _context, List<WinTo> _mTos, View _parentView, Activity _activity, AlertUtil.IAlertDialogListenerObject<WinTo> _ItemClick) {
		super(_context);
		this.context = _context;
		// The callers may pass the list before their request has filled it; that shows an empty list.
		this.mTos = _mTos == null ? new ArrayList<WinTo>() : _mTos;
		this.itemClick = _ItemClick;
		this.parentView = _parentView;
		this.activity = _activity;

		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_win, null);

		int pv = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 20;
		int ph = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 16;
		mView.setPadding(ph, pv, ph, pv);// 设置内边距

		typeList = (ListView) mView.findViewById(R.id.typeList);

		typeList.setAdapter(new EvectionAdapter(mTos, activity));
		typeList.setOnItemClickListener(this);

		setContentView(mView);
		setWidth(parentView.getWidth());// 宽 和 父视图相同
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(false);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color_transparent));
	}

	public void show() {
		showAsDropDown(parentView);// 显示在父视图下面
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (itemClick != null) {
			itemClick.onItemClick((WinTo) view.getTag());
		}
		dismiss();
	}

	/**
	 * Every close, including after a pick, restores the down arrow of parentView (a TextView).
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void dismiss() {
		Drawable drawable = context.getResources().getDrawable(R.drawable.apply_arrow_down);
		((TextView) parentView).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		super.dismiss();
	}

}
