/*
 * Shows an exception application history entry (ExceApplyHisItem) as labelled text rows.
 * prepareItemView caches the views and must be called before setObject. setObject writes the apply
 * date, type, schedule type, planned and actual punch times, reason, occurrence date and status,
 * and toggles an attachment marker. For four fields, a missing value is replaced by the data_na
 * string resource, looked up through the item's own context. Tapping the row forwards the item to
 * its click callback.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.ExceApplyHisItem;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class ExceApplyHisItemView extends LinearLayout implements ItemView {

	private TextView exceApplyDate, exceApplyType, exceScheduleType, exceCardTime, exceRealCardTime,
			exceApplyReason, otApplyStatus, otApplyAtten, exceOccurDate;
	private ExceApplyHisItem mItem;

	public ExceApplyHisItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		exceApplyDate = (TextView) findViewById(R.id.exceApplyDate);
		exceApplyType = (TextView) findViewById(R.id.exceApplyType);
		exceScheduleType = (TextView) findViewById(R.id.exceScheduleType);
		exceCardTime = (TextView) findViewById(R.id.exceCardTime);
		exceRealCardTime = (TextView) findViewById(R.id.exceRealCardTime);
		exceApplyReason = (TextView) findViewById(R.id.exceApplyReason);
		otApplyStatus = (TextView) findViewById(R.id.otApplyStatus);
		otApplyAtten = (TextView) findViewById(R.id.otApplyAtten);
		exceOccurDate = (TextView) findViewById(R.id.exceOccurDate);
	}

	@Override
	public void setObject(Item item) {
		final ExceApplyHisItem ic = (ExceApplyHisItem) item;
		mItem = ic;

		// These three fields are written without a missing-value check, so a null value shows as
		// "null" after its label.
		exceApplyDate.setText("申请日期 " + ic.getExceApplyDate());
		exceApplyType.setText("班别 " + ic.getExceApplyType());
		exceScheduleType.setText("异常类型 " + ic.getExceScheduleType());
		
		// When CommonUtils.isNull reports the planned punch time as missing, the label is followed
		// by the data_na resource text instead of the value. The same pattern repeats for actual
		// punch time, reason and occurrence date.
		if(CommonUtils.isNull(ic.getExceCardTime())){
			exceCardTime.setText("应打卡时间 " + 
							StringUtil.getResources(ic.getContext(), R.string.data_na));
		}else{
			exceCardTime.setText("应打卡时间 " + ic.getExceCardTime());
		}
		if(CommonUtils.isNull(ic.getExceRealCardTime())){
			exceRealCardTime.setText("实际打卡时间 " + 
							StringUtil.getResources(ic.getContext(), R.string.data_na));
		}else{
			exceRealCardTime.setText("实际打卡时间 " + ic.getExceRealCardTime());
		}
		
		if(CommonUtils.isNull(ic.getExceApplyReason())){
			exceApplyReason.setText("原因 " + StringUtil.getResources(ic.getContext(), R.string.data_na));
		}else{
			exceApplyReason.setText("原因 " + ic.getExceApplyReason());
		}
		if(CommonUtils.isNull(ic.getExceOccurDate())){
			exceOccurDate.setText("异常日期 " + 
							StringUtil.getResources(ic.getContext(), R.string.data_na));
		}else{
			exceOccurDate.setText("异常日期 " + ic.getExceOccurDate());
		}

		// Here attachment presence comes from a boolean, not from a "0" string flag as in the
		// appeal rows. Both states are set so recycled rows are reset.
		if (ic.isHaveAtt()) {
			otApplyAtten.setVisibility(View.VISIBLE);
		} else {
			otApplyAtten.setVisibility(View.GONE);
		}
		// The status is set without a label prefix, unlike every other text field in this row.
		otApplyStatus.setText(ic.getExceApplyStatus());

		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// mItem is read on tap, so the callback gets the item bound last. A null callback
				// means the tap is ignored.
				if (mItem.getItemClick() != null) {
					mItem.getItemClick().onItemClick(mItem);
				}
			}
		});
	}

	/**
	 * Returns null; the bound item is reachable only through the click handler.
	 */
	@Override
	public Item getObject() {
		return null;
	}

}
