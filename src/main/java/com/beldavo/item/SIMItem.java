/*
 * Pairs a title string with an SIMIntentTo and a click callback for one row, and inflates
 * R.layout.sim_apply_item in newView.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.intent.SIMIntentTo;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

/**
 * A list row that wraps one SIMIntentTo. It keeps the reference passed to setSimTo, so simTo is null
 * until set.
 */
public class SIMItem extends Item {
	/**
	 * Independent of simTo; setting the title neither reads nor changes the wrapped object.
	 */
	private String toDoTitle;
	private SIMIntentTo simTo;
	private ItemClick mItemClick;
	
	public interface ItemClick  {
		/**
		 * Receives the row itself, so the handler can reach its SIMIntentTo through getSimTo.
		 */
		public void onItemClick(SIMItem SIMItem);
	}
	
	@Override
	public ItemView newView(Context context, ViewGroup viewGroup) {
		return createCellFromXml(context, R.layout.sim_apply_item, viewGroup);
	}

	public String getToDoTitle() {
		return toDoTitle;
	}

	public void setToDoTitle(String toDoTitle) {
		this.toDoTitle = toDoTitle;
	}

	public ItemClick getItemClick() {
		return mItemClick;
	}

	public void setItemClick(ItemClick mItemClick) {
		this.mItemClick = mItemClick;
	}

	public SIMIntentTo getSimTo() {
		return simTo;
	}

	public void setSimTo(SIMIntentTo simTo) {
		this.simTo = simTo;
	}
	
	
	
}
