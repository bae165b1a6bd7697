/*
 * Binds a LeaveApplyHisItem to a clickable row that summarizes one leave application: apply date,
 * type, duration with its unit, an optional period and reason, an attachment marker, the status
 * and a sort label. prepareItemView resolves the child views once. setObject then fills them,
 * stores the attachment, status and process IDs as view tags, and routes row taps to the item's
 * click callback.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.LeaveApplyHisItem;
import com.beldavo.utils.CommonUtils;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class LeaveApplyHisItemView extends LinearLayout implements ItemView {

	private TextView applyDate;
	private TextView leaveApplyType;
	private TextView leaveApplyLast;
	private TextView leaveApplyPeriod;
	private TextView leaveApplyReason;
	private TextView leaveApplyAtten;
	private TextView leaveApplyStatus;
	/**
	 * Holds the last bound item; the row click listener reads it at click time.
	 */
	private LeaveApplyHisItem mHisItem;
	private LinearLayout leaveApplyLyt;
	private TextView leaveApplySort;

	public LeaveApplyHisItemView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		setClickable(true);
		setFocusable(true);
	}

	@Override
	public void prepareItemView() {
		applyDate = (TextView) findViewById(R.id.applyDate);
		leaveApplyType = (TextView) findViewById(R.id.leaveApplyType);
		leaveApplyLast = (TextView) findViewById(R.id.leaveApplyLast);
		leaveApplyPeriod = (TextView) findViewById(R.id.leaveApplyPeriod);
		leaveApplyReason = (TextView) findViewById(R.id.leaveApplyReason);
		leaveApplyAtten = (TextView) findViewById(R.id.leaveApplyAtten);
		leaveApplyStatus = (TextView) findViewById(R.id.leaveApplyStatus);
		leaveApplyLyt = (LinearLayout) findViewById(R.id.leaveApplyLyt);
		leaveApplySort = (TextView) findViewById(R.id.leaveApplySort);
	}

	@Override
	public void setObject(Item item) {
		final LeaveApplyHisItem leaveApplyHisItem = (LeaveApplyHisItem) item;
		mHisItem = leaveApplyHisItem;
		applyDate.setText("申请日期 " + leaveApplyHisItem.getApplyDate());
		leaveApplyType.setText(leaveApplyHisItem.getLeaveType());
		// A unit of "h" in either case gives hours, and any other unit gives days. For example, 4
		// with "H" shows "4小时", while 4 with "d" shows "4天". A null unit throws a
		// NullPointerException.
		if(leaveApplyHisItem.getLeaveModeUnit().toLowerCase().equals("h")){ //'h'为小时
			leaveApplyLast.setText(leaveApplyHisItem.getLeaveApplyLast() + "小时");
		}else{
			leaveApplyLast.setText(leaveApplyHisItem.getLeaveApplyLast() + "天");
		}
		// An empty period hides the row. A non-empty period shows it again.
		if(CommonUtils.isNull(leaveApplyHisItem.getLeaveApplyPeriod())){
			leaveApplyPeriod.setVisibility(View.GONE);
		}else{
			leaveApplyPeriod.setVisibility(View.VISIBLE);
			leaveApplyPeriod.setText("时段  " + leaveApplyHisItem.getLeaveApplyPeriod());
		}		
		// Visibility follows the same rule as the period, but the reason text below is set on both
		// paths.
		if(CommonUtils.isNull(leaveApplyHisItem.getLeaveApplyReason())){
			leaveApplyReason.setVisibility(View.GONE);
		}else{
			leaveApplyReason.setVisibility(View.VISIBLE);
		}		
		leaveApplyReason.setText("请假原因  " + leaveApplyHisItem.getLeaveApplyReason());
		// The attachment ID travels as the marker's tag. When there is no attachment, the marker
		// is hidden and its tag is left as it was.
		if(leaveApplyHisItem.isHaveAtt()){
			leaveApplyAtten.setVisibility(View.VISIBLE);
			leaveApplyAtten.setTag(leaveApplyHisItem.getAttID());
		}else{
			leaveApplyAtten.setVisibility(View.GONE);
		}
		leaveApplyStatus.setText("审批状态  " + leaveApplyHisItem.getStatus());
		// The status ID and process ID are kept as tags on the status text and on the layout,
		// where they can be read back from those views.
		leaveApplyStatus.setTag(leaveApplyHisItem.getStatusID());
		leaveApplyLyt.setTag(leaveApplyHisItem.getPrcessID());
		leaveApplySort.setText(leaveApplyHisItem.getLeaveApplySort());

		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing happens when the item has no click callback.
				if(mHisItem.getmItemClick() != null){
					mHisItem.getmItemClick().onItemClick(mHisItem);
				}
			}
		});
	}

	@Override
	public Item getObject() {
		return null;
	}

}
