package com.ixtezo.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtezo.itemview.ItemView;

/**
 * One row of a list: it builds its own row view (an ItemView) and can carry any object as tag.
 */
public abstract class Item {
	private Object mTag;
	private onInternalClickListener mOnInternalClickListener;

	/**
	 * A click on a view inside the row, with the row's item.
	 */
	public interface onInternalClickListener {
		public void onInternalClick(View v, Item item);
	}

	public abstract ItemView newView(Context context, ViewGroup parent);

	/**
	 * Inflates the row layout; its root must be an ItemView.
	 */
	protected static ItemView createCellFromXml(Context context, int layoutID, ViewGroup parent) {
		return (ItemView) LayoutInflater.from(context).inflate(layoutID, parent, false);
	}

	public Object getTag() {
		return mTag;
	}

	public void setTag(Object tag) {
		mTag = tag;
	}

	public onInternalClickListener getOnInternalClickListener() {
		return mOnInternalClickListener;
	}

	public void setOnInternalClickListener(onInternalClickListener listener) {
		mOnInternalClickListener = listener;
	}
}
