/*
 * Shows a drop-down list of leave types below an anchor view and passes the tapped entry to a
 * callback. Construction stores the arguments and builds the list immediately. show opens it under
 * the anchor, and each tap reports the row's LeaveApplyInfoTo and closes the popup.
 */
package com.beldavo.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.beldavo.adapter.LeaveTypeAdapter;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.LeaveApplyInfoTo;
import com.beldavo.utils.AlertUtil;

import java.util.List;

/**
 * Description:请假申请 请假类型选择
 */

@SuppressLint("InflateParams")
public class LeaveTypeWin extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context context;
    private View parentView;
    private View mView;
    private ListView typeList;
    private List<LeaveApplyInfoTo> mTos;
    private AlertUtil.IAlertDialogListenerObject<LeaveApplyInfoTo> itemClick;
    private Activity activity;

    /**
     * The anchor must already be laid out, because its width is read here to size the popup.
     */
    public LeaveTypeWin(Context _context, List<LeaveApplyInfoTo> _mTos, View _parentView, Activity _activity, AlertUtil.IAlertDialogListenerObject<LeaveApplyInfoTo> _ItemClick) {
        super(_context);
        this.context = _context;
        this.mTos = _mTos;
        this.itemClick = _ItemClick;
        this.parentView = _parentView;
        this.activity = _activity;
        init();
    }

    private void init() {
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.type_win, null);
        // Vertical padding is display width/20 and horizontal is width/16 with integer division,
        // so a 720 px display gives 36 and 45. The cast requires the context to be an Activity.
        int vp = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 20;
        int hp = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 16;
        mView.setPadding(hp, vp, hp, vp);
        typeList = (ListView) mView.findViewById(R.id.typeList);
        typeList.setAdapter(new LeaveTypeAdapter(this.mTos, this.activity));
        typeList.setOnItemClickListener(this);
        this.setContentView(mView);
        // Matches the anchor's width, while the height wraps the list.
        this.setWidth(parentView.getWidth());
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color_transparent));
    }

    public void show() {
        this.showAsDropDown(parentView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClick != null) {
            // The entry comes from the row view's tag, so the adapter must store a
            // LeaveApplyInfoTo there; the position argument is not used.
            LeaveApplyInfoTo mTo = (LeaveApplyInfoTo) view.getTag();
            itemClick.onItemClick(mTo);
        }
        // Dismisses on every tap, whether or not a callback is set.
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
