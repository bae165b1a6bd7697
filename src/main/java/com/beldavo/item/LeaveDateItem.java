/*
 * One row of the leave date list: a date, its start and end times, and a background Drawable for
 * each time button. Callers set every value; newView inflates leave_apply_date_item.
 */
package com.beldavo.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

/**
 * One leave date with its start and end time buttons.
 */
public class LeaveDateItem extends Item {
	private String Date;
	private String StartTime;
	private String EndTime;
	/**
	 * Both backgrounds are stored as given, and nothing here checks for null.
	 */
	private Drawable StartTimeBtnBg;
	private Drawable EndTimeBtnBg;

	public String getDate() {
		return Date;
	}

	public String getStartTime() {
		return StartTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public Drawable getStartTimeBtnBg() {
		return StartTimeBtnBg;
	}

	public Drawable getEndTimeBtnBg() {
		return EndTimeBtnBg;
	}

	public void setDate(String date) {
		Date = date;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setStartTimeBtnBg(Drawable startTimeBtnBg) {
		StartTimeBtnBg = startTimeBtnBg;
	}

	public void setEndTimeBtnBg(Drawable endTimeBtnBg) {
		EndTimeBtnBg = endTimeBtnBg;
	}

	@Override
	public ItemView newView(Context context, ViewGroup parent) {
		// ItemAdapter calls this only when it has no row to reuse, then binds the item to the row.
		return createCellFromXml(context, R.layout.leave_apply_date_item, parent);
	}
}
