/*
 * Shows a list of ReasonTo entries as single text rows labelled with each reason's name. getView
 * reuses a recycled row when one is passed in and otherwise inflates ot_type_item, whose root must
 * be a TextView for the cast to succeed.
 */
package com.beldavo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.ReasonTo;

import java.util.List;

public class LeaveReasonAdapter extends BaseAdapter{

	/**
	 * Held by reference rather than copied, so changes to the caller's list appear after
	 * notifyDataSetChanged.
	 */
	private List<ReasonTo> mTos;
	private Activity activity;

	public LeaveReasonAdapter(List<ReasonTo> _mTos,Activity _activity) {
		mTos = _mTos;
		activity = _activity;
	}

	@Override
	public int getCount() {
		return mTos.size();
	}

	@Override
	public ReasonTo getItem(int position) {
		return mTos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.ot_type_item, parent, false);
		}
		textView = (TextView)convertView;
		ReasonTo mTo = getItem(index);
		textView.setText(mTo.getReasonName());
		// The tag carries the ReasonTo, so code that only receives the row view can get the item
		// back with getTag().
		textView.setTag(mTo);
		return textView;
	}
}
