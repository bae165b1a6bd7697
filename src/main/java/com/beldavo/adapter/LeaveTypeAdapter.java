/*
 * Shows a list of LeaveApplyInfoTo entries as single text rows labelled with each leave type. It
 * uses the same ot_type_item row layout as the reason list, and it also relies on that layout's
 * root being a TextView.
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

public class LeaveTypeAdapter extends BaseAdapter{

	private List<LeaveApplyInfoTo> mTos;
	private Activity activity;

	public LeaveTypeAdapter(List<LeaveApplyInfoTo> _mTos,Activity _activity) {
		mTos = _mTos;
		activity = _activity;
	}

	@Override
	public int getCount() {
		return mTos.size();
	}

	@Override
	public LeaveApplyInfoTo getItem(int position) {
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
			// With attachToRoot false, the parent's layout params are applied but the row is not
			// added to the parent; the list view adds the row itself.
			convertView = activity.getLayoutInflater().inflate(R.layout.ot_type_item, parent, false);
		}
		textView = (TextView)convertView;
		LeaveApplyInfoTo mTo = getItem(index);
		textView.setText(mTo.getLeaveType());
		// The whole LeaveApplyInfoTo is stored on the row, so a selection handler can read it back
		// with getTag().
		textView.setTag(mTo);
		return textView;
	}
}
