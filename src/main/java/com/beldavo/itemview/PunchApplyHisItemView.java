/*
 * Binds a punch-application history record to a row layout: prepareItemView looks up eight child
 * TextViews once, and setObject fills them with labelled values, shows or hides the attachment
 * marker, and wires up click and touch handling. prepareItemView has to run before setObject,
 * because setObject writes through fields that stay null until the lookup is done.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.PunchApplyHisItem;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class PunchApplyHisItemView extends LinearLayout implements ItemView {

	private TextView punchApplyDate;

	private TextView punchApplySchedule;

	private TextView punchApplyType;

	private TextView punchApplyReason;

	private TextView punchApplyStatus;

	private TextView punchApplyAtten;

	private TextView punchApplyOccurDate;

	private TextView punchApplyCardTime;
	
	/**
	 * Item from the latest setObject call; the click listener reads it when the click happens, so
	 * a reused row reports its current record.
	 */
	private PunchApplyHisItem mItem;
	
	public PunchApplyHisItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		punchApplyDate = (TextView) findViewById(R.id.punchApplyDate);
		punchApplySchedule = (TextView) findViewById(R.id.punchApplySchedule);
		punchApplyType = (TextView) findViewById(R.id.punchApplyType);
		punchApplyReason = (TextView) findViewById(R.id.punchApplyReason);
		punchApplyStatus = (TextView) findViewById(R.id.punchApplyStatus);
		punchApplyAtten = (TextView) findViewById(R.id.punchApplyAtten);
		punchApplyOccurDate = (TextView) findViewById(R.id.punchApplyOccurDate);
		punchApplyCardTime = (TextView) findViewById(R.id.punchApplyCardTime);
	}

	@Override
	public void setObject(Item item) {
		PunchApplyHisItem hisItem = (PunchApplyHisItem) item;
		mItem = hisItem;
		// Each value is prefixed with a fixed Chinese label and a space, e.g. "状态 " in front of
		// the status.
		punchApplyDate.setText("申请时间 " + hisItem.getPunchApplyDate());
		punchApplySchedule.setText("班别 " + hisItem.getPunchApplySchedule());
		punchApplyType.setText("异常类型 " + hisItem.getPunchApplyType());
		punchApplyOccurDate.setText("异常时间 " + hisItem.getPunchOccurDate());
		punchApplyCardTime.setText("应打卡时间 " + hisItem.getPunchApplyCardTime());
		punchApplyReason.setText("原因 " + hisItem.getPunchApplyReason());
		punchApplyStatus.setText("状态 " + hisItem.getPunchApplyStatus());
		// The marker is set to GONE rather than INVISIBLE when there is no attachment, so it takes
		// no space in the row.
		if (hisItem.isHaveAtt()) {
			punchApplyAtten.setVisibility(View.VISIBLE);
		} else {
			punchApplyAtten.setVisibility(View.GONE);
		}
		//事件
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// If the item has no click callback, the click is ignored.
				if(mItem.getItemClick()!=null){
					mItem.getItemClick().onItemClick(mItem);
				}
			}
		});
		// The touch listener is replaced on every bind, so a row reused for another item takes
		// that item's listener.
		setOnTouchListener(hisItem.getOnTouchListener());
	}

	@Override
	public Item getObject() {
		return null;
	}

}
