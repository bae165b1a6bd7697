/*
 * Binds an OtApplyHisItem to a clickable row that describes one overtime application: date,
 * period, duration, reason and status, each after a fixed label. An attachment marker appears only
 * when the item has an attachment. prepareItemView resolves the child views once, before any
 * setObject call. A tap on the row hands the bound item to its click callback if one is set.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.OtApplyHisItem;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class OtApplyHisItemView extends LinearLayout implements ItemView {

	private TextView otApplyDate;
	private TextView otApplyPeriod;
	private TextView otApplyLast;
	private TextView otApplyReason;
	private TextView otApplyStatus;
	private TextView otApplyAtten;
	/**
	 * The last bound item. The row click listener reads it at click time, so a rebound row reports
	 * its current item.
	 */
	private OtApplyHisItem mHisItem;

	public OtApplyHisItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setFocusable(true);
	}

	@Override
	public void prepareItemView() {
		otApplyDate = (TextView) findViewById(R.id.otApplyDate);
		otApplyPeriod = (TextView) findViewById(R.id.otApplyPeriod);
		otApplyLast = (TextView) findViewById(R.id.otApplyLast);
		otApplyReason = (TextView) findViewById(R.id.otApplyReason);
		otApplyStatus = (TextView) findViewById(R.id.otApplyStatus);
		otApplyAtten = (TextView) findViewById(R.id.otApplyAtten);
	}

	@Override
	public void setObject(Item item) {
		// The cast throws a ClassCastException for any other Item type.
		final OtApplyHisItem otApplyHisItem = (OtApplyHisItem) item;
		mHisItem = otApplyHisItem;
		otApplyDate.setText("申请日期 " + otApplyHisItem.getOtApplyDate());
		// Values are appended to the labels as they are, so a null field appears as "null" after
		// its label.
		otApplyPeriod.setText("加班时段  " + otApplyHisItem.getOtApplyPeriod());
		otApplyLast.setText("加班时长 " + otApplyHisItem.getOtApplyLast());
		otApplyReason.setText("加班原因 "
				+ otApplyHisItem.getOtApplyReason());
		otApplyStatus.setText("审批状态 "
				+ otApplyHisItem.getOtApplyStatus());
		if (otApplyHisItem.isOtApplyIsHaveAtt()) {
			otApplyAtten.setVisibility(View.VISIBLE);
		} else {
			otApplyAtten.setVisibility(View.GONE);
		}
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing happens when the item has no click callback.
				if (mHisItem.getmItemClick() != null) {
					mHisItem.getmItemClick().onItemClick(mHisItem);
				}
			}
		});
	}

	@Override
	public Item getObject() {
		// Returns null instead of the bound item.
		return null;
	}

}
