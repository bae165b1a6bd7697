/*
 * Shows one travel application history entry from an EvectionApplyHisItem as labelled text with no
 * avatar. setObject puts a fixed Chinese label before each value and writes the result to a view
 * that prepareItemView looked up, so prepareItemView must run first. The customer line disappears
 * when the customer value is missing. A row tap goes to the callback returned by getmItemClick.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.EvectionApplyHisItem;
import com.beldavo.utils.CommonUtils;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class EvectionApplyHisItemView extends LinearLayout implements ItemView {

	private TextView evectionApplyDate, evectionApplyType, evectionApplyLast, evectionApplyPeriod, 
			evectionApplyCustomer, evectionApplyPurpose, evectionApplyStatus, evectionApplyDestination;
	private EvectionApplyHisItem mItem;

	public EvectionApplyHisItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		evectionApplyDate = (TextView) findViewById(R.id.evectionApplyDate);
		evectionApplyType = (TextView) findViewById(R.id.evectionApplyType);
		evectionApplyLast = (TextView) findViewById(R.id.evectionApplyLast);
		evectionApplyPeriod = (TextView) findViewById(R.id.evectionApplyPeriod);
		evectionApplyCustomer = (TextView) findViewById(R.id.evectionApplyCustomer);
		evectionApplyPurpose = (TextView) findViewById(R.id.evectionApplyPurpose);
		evectionApplyStatus = (TextView) findViewById(R.id.evectionApplyStatus);
		evectionApplyDestination = (TextView) findViewById(R.id.evectionApplyDestination);
	}

	@Override
	public void setObject(Item item) {
		final EvectionApplyHisItem ic = (EvectionApplyHisItem) item;
		mItem = ic;
		
		// Each value is joined to its label by string concatenation, so a null getter result shows
		// as the text "null" after the label.
		evectionApplyDate.setText("申请日期 " + ic.getEvectionApplyDate());
		evectionApplyType.setText("出差类型 " + ic.getEvectionApplyType());
		evectionApplyLast.setText("出差时长 " + ic.getEvectionApplyLast());
		evectionApplyPeriod.setText("出差时段 " + ic.getEvectionApplyPeriod());
		// Here the customer TextView itself is hidden rather than a container. It is made visible
		// again in the other branch so a reused row shows it for items that have a customer.
		if(CommonUtils.isNull(ic.getEvectionApplyCustomer())){
			evectionApplyCustomer.setVisibility(View.GONE);
		}else{
			evectionApplyCustomer.setVisibility(View.VISIBLE);
			evectionApplyCustomer.setText("客户 " + ic.getEvectionApplyCustomer());
		}
		
		evectionApplyPurpose.setText("出差目的 " + ic.getEvectionApplyPurpose());
		evectionApplyStatus.setText("审批状态 " + ic.getEvectionApplyStatus());
		evectionApplyDestination.setText("目的地 " + ic.getEvectionApplyDestination());

		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This item type exposes its callback through getmItemClick rather than
				// getItemClick. A null callback leaves the tap unhandled.
				if (mItem.getmItemClick() != null) {
					mItem.getmItemClick().onItemClick(mItem);
				}
			}
		});
	}

	/**
	 * Returns null rather than the bound item.
	 */
	@Override
	public Item getObject() {
		return null;
	}

}
