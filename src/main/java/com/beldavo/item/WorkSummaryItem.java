/*
 * Holds one work-summary row made of a pay code and an hours value, both strings, and inflates
 * R.layout.work_summary_item in newView without reading either.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class WorkSummaryItem extends Item {
	private String workSummaryItemPayCode;  //工资条目
	/**
	 * The hours stay as text, and nothing here parses or totals them; both fields are null until
	 * set.
	 */
	private String workSummaryItemHours;   //工资时数
	
	@Override
	public ItemView newView(Context context, ViewGroup parent) {
		return createCellFromXml(context, R.layout.work_summary_item, parent);
	}

	public String getWorkSummaryItemPayCode() {
		return workSummaryItemPayCode;
	}

	public void setWorkSummaryItemPayCode(String workSummaryItemPayCode) {
		this.workSummaryItemPayCode = workSummaryItemPayCode;
	}

	public String getWorkSummaryItemHours() {
		return workSummaryItemHours;
	}

	public void setWorkSummaryItemHours(String workSummaryItemHours) {
		this.workSummaryItemHours = workSummaryItemHours;
	}
	
}
