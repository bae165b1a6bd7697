/*
 * Produces one centred TextView for each integer from minValue to maxValue inclusive, formatted
 * with the optional String.format pattern and followed by the label. Registered observers get
 * onChanged whenever the label changes, which lets a wheel rebuild its rows. The range and format
 * are fixed once constructed.
 */
package com.beldavo.widget.datetime.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel items for the numbers min to max (item i is min + i), each formatted and followed by the
 * label, e.g. "03月".
 */
public class NumericWheelAdapter implements WheelViewAdapter {

	private Context context;
	private int minValue, maxValue;
	private String format;
	private String label = "";
	private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.context = context;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public void setLabel(String label) {
		this.label = label == null ? "" : label;
		for (DataSetObserver observer : observers) {
			observer.onChanged();
		}
	}

	@Override
	public int getItemsCount() {
		// The count includes both ends: min 1 and max 12 give 12 items.
		return maxValue - minValue + 1;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		int value = minValue + index;
		TextView tv = textView(convertView);
		// With min 0, format "%02d" and label ":", index 5 shows "05:". Without a format the plain
		// number is used.
		tv.setText((format != null ? String.format(format, value) : Integer.toString(value)) + label);
		return tv;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView tv = textView(convertView);
		tv.setText("");
		return tv;
	}

	private TextView textView(View convertView) {
		// A TextView passed in is reused with its existing styling; any other view is replaced by
		// a newly styled one.
		if (convertView instanceof TextView) {
			return (TextView) convertView;
		}
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(18);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(0, pad, 0, pad);
		return tv;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}
}
