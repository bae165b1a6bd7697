/*
 * Shows one row per AppealLeaveDetailTo, putting its leave date, leave name and start-to-end time
 * range into three TextViews of leave_apply_time_detail_item.
 */
package com.beldavo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.AppealLeaveDetailTo;

import java.util.List;

public class LeaveApplyTimeDetailAdapter extends BaseAdapter {

    List<AppealLeaveDetailTo> mTos;
    Activity activity;

    /**
     * Call this before attaching the adapter: until then mTos is null, and getCount throws a
     * NullPointerException.
     */
    public void setData(List<AppealLeaveDetailTo> mTos, Activity activity) {
        this.mTos = mTos;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mTos.size();
    }

    @Override
    public AppealLeaveDetailTo getItem(int position) {
        return mTos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on each call rather than reusing convertView, so the three child
        // views are looked up afresh every time.
        View view = activity.getLayoutInflater().inflate(R.layout.leave_apply_time_detail_item, parent, false);
        TextView leaveApplyDate = (TextView) view.findViewById(R.id.leaveApplyDate);
        TextView leaveApplyScheduleType = (TextView) view.findViewById(R.id.leaveApplyScheduleType);
        TextView leaveApplyTime = (TextView) view.findViewById(R.id.leaveApplyTime);

        AppealLeaveDetailTo mTo = getItem(position);

        leaveApplyDate.setText(mTo.getLeaveDate());
        leaveApplyScheduleType.setText(mTo.getLeaveName());
        // Joins the two times with a double hyphen, so a start of "09:00" and an end of "12:00"
        // show as "09:00--12:00".
        leaveApplyTime.setText(mTo.getStartTime() + "--" + mTo.getEndTime());

        return view;
    }
}
