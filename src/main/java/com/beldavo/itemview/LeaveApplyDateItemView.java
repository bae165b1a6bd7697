/*
 * Binds a LeaveDateItem to a row that shows a date and two buttons for the start and end times.
 * prepareItemView must run before setObject to resolve the child views. Each button displays its
 * time, carries the same time as its tag and takes its background from the item. On click, each
 * button passes itself and the item to the item's internal click listener, so the receiver can
 * tell which button was pressed.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.LeaveDateItem;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class LeaveApplyDateItemView extends LinearLayout implements ItemView {
	
	private LeaveDateItem dateItem;
	private TextView dateText;
	private Button startTimeBtn;
	private Button endTimeBtn;
	
	public LeaveApplyDateItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		dateText = (TextView) findViewById(R.id.period_date);		
		startTimeBtn = (Button) findViewById(R.id.period_start_time);
		endTimeBtn = (Button) findViewById(R.id.period_end_time);		
	}

	@Override
	public void setObject(Item item) {
		final LeaveDateItem leaveDateItem = (LeaveDateItem) item;
		dateItem = leaveDateItem;
		dateText.setText(leaveDateItem.getDate());
		startTimeBtn.setText(leaveDateItem.getStartTime());
		endTimeBtn.setText(leaveDateItem.getEndTime());
		// The tag repeats the displayed time, so the click receiver can read it from the view it
		// is given.
		startTimeBtn.setTag(leaveDateItem.getStartTime());
		endTimeBtn.setTag(leaveDateItem.getEndTime());
		startTimeBtn.setBackgroundDrawable(leaveDateItem.getStartTimeBtnBg());
		endTimeBtn.setBackgroundDrawable(leaveDateItem.getEndTimeBtnBg());

		startTimeBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// dateItem is read when the click happens, so after a rebind both buttons report
				// the newest item. Nothing happens when no listener is set.
				if(dateItem.getOnInternalClickListener() != null){
					dateItem.getOnInternalClickListener().onInternalClick(v, dateItem);
				}						
			}
		});
		
		endTimeBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dateItem.getOnInternalClickListener() != null){
					dateItem.getOnInternalClickListener().onInternalClick(v, dateItem);
					
				}
						
			}
		});
	}

	@Override
	public Item getObject() {
		// Returns null rather than the bound item.
		return null;
	}


}
