/*
 * Adds no behaviour of its own to ItemAdapter: each constructor passes its arguments straight to
 * the matching super constructor, and getView returns whatever the parent builds for the row.
 */
package com.beldavo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixtezo.item.Item;

import java.util.List;

public class BLEAdapter extends ItemAdapter {

	public BLEAdapter(Context context) {
		super(context);
	}

	public BLEAdapter(Context context, Item[] items) {
		super(context, items);
	}

	public BLEAdapter(Context context, List<Item> itemList) {
		super(context, itemList);
	}

	/**
	 * foot_size is forwarded unchanged, and its meaning is set by ItemAdapter.
	 */
	public BLEAdapter(Context context, Item[] items, int foot_size) {
		super(context, items, foot_size);
	}

	public BLEAdapter(Context context, List<Item> itemList, int foot_size) {
		super(context, itemList, foot_size);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		view = super.getView(position, view, parent);
		return view;
	}
}
