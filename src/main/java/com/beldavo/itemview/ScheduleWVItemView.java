/*
 * Shows a ScheduleWVItem in two TextViews: one holds the calendar date and time class name, the
 * other the time range. prepareItemView must run first to look the TextViews up; setObject then
 * caches the item and fills in the text.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.ScheduleWVItem;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class ScheduleWVItemView extends LinearLayout implements ItemView{
	
	private ScheduleWVItem scheduleWVItem;
	
	private TextView scheduleDateAndType;
	private TextView scheduleTIME;
	
	public ScheduleWVItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		scheduleDateAndType = (TextView) findViewById(R.id.scheduleDateAndType);
		scheduleTIME = (TextView) findViewById(R.id.scheduleTIME);
	}

	@Override
	public void setObject(Item item) {
		ScheduleWVItem temp = (ScheduleWVItem) item;
		this.scheduleWVItem = temp;
		// Three spaces separate the two parts. String concatenation prints a null field as the
		// text null, and the next line works the same way, so from 08:00 and to 17:00 give
		// 08:00-17:00.
		scheduleDateAndType.setText(temp.getCALENDARDATE()+"   "+temp.getTIMECLASSNAME());
		scheduleTIME.setText(temp.getTIMEFROM()+"-"+temp.getTIMETO());
	}

	@Override
	public Item getObject() {
		// The cached item is not returned; callers get null.
		return null;
	}

}
