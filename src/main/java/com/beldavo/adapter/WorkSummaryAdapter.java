/*
 * Extends ItemAdapter so that list rows alternate between two background colors by position,
 * giving striped rows. Each constructor only forwards to the matching ItemAdapter constructor.
 */
package com.beldavo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixtezo.item.Item;

import java.util.List;

public class WorkSummaryAdapter extends ItemAdapter {

	public WorkSummaryAdapter(Context context, Item[] items, int maxViewTypeCount) {
		super(context, items, maxViewTypeCount);
	}

	public WorkSummaryAdapter(Context context, List<Item> items,int maxViewTypeCount) {
		super(context, items, maxViewTypeCount);
	}
	
	public WorkSummaryAdapter(Context context, Item[] items) {
		super(context, items);
	}
	
	public WorkSummaryAdapter(Context context, List<Item> items) {
		super(context, items);
	}

	public WorkSummaryAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = super.getView(position, convertView, parent);
		// Even positions (0, 2, 4…) get the first color and odd positions get the second. Both
		// branches set a color, so a recycled convertView never keeps the stripe of the row it
		// last showed.
		if (position % 2 == 0)
			itemView.setBackgroundColor(0xffe9edf4);
		else
			itemView.setBackgroundColor(0xffd0d8e8);
		return itemView;
	}
	

}
