/*
 * Displays one work-summary row, a pay code and its hours, taken from a WorkSummaryItem;
 * prepareItemView caches both TextViews and must run before setObject. Unlike the other item
 * views, it keeps no item reference and installs no click or touch listener.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.WorkSummaryItem;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class WorkSummaryItemView  extends LinearLayout implements ItemView{

	private      TextView workSummaryItemPayCode;
	
	private      TextView workSummaryItemHours;
	
	
	public WorkSummaryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		this.workSummaryItemPayCode = (TextView) findViewById(R.id.workSummary_item_payCode);
		this.workSummaryItemHours = (TextView) findViewById(R.id.workSummary_item_hours);
	}

	@Override
	public void setObject(Item item) {
		WorkSummaryItem  workSummaryItem=(WorkSummaryItem)item;
		workSummaryItemPayCode.setText(workSummaryItem.getWorkSummaryItemPayCode());
		workSummaryItemHours.setText(workSummaryItem.getWorkSummaryItemHours());
	}

	@Override
	public Item getObject() {
		return null;
	}

}
