/*
 * Lists LeaveApplyInfoTo entries as TextView rows that show each leave type, and highlights the
 * row whose position equals the currentPosition given to setData.
 */
package com.beldavo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.LeaveApplyInfoTo;

import java.util.List;

public class LeaveApplyListAdapter extends BaseAdapter {

    List<LeaveApplyInfoTo> mInfoTos;
    Activity activity;
    int currentPosition;

    /**
     * Must run before the adapter is attached, because getCount and getView read these fields. To
     * move the highlight, call it again with a new position and then call notifyDataSetChanged.
     */
    public void setData(Activity activity, List<LeaveApplyInfoTo> mInfoTos, int currentPosition) {
        this.activity = activity;
        this.mInfoTos = mInfoTos;
        this.currentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        return mInfoTos.size();
    }

    @Override
    public LeaveApplyInfoTo getItem(int position) {
        return mInfoTos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so the selected background never carries over to
        // another row through recycling. With currentPosition 2, only the third row gets it.
        TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.leave_apply_list_item, parent,
                false);
        textView.setTag(getItem(position));
        textView.setText(getItem(position).getLeaveType());
        if (currentPosition == position) {
            textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.filter_btn_bg_select_9));
        }
        return textView;
    }
}
