/*
 * Binds an AppealEvectionItem to a list row. prepareItemView looks up the avatar, the text fields
 * and the customer container once. setObject then copies the item's photo URL, employee number and
 * name, department, start and end times, hours, purpose, customer and destination into those
 * views. prepareItemView has to run before setObject, because setObject writes straight into the
 * fields that prepareItemView fills. The customer row is hidden when the customer value is
 * missing, and a tap anywhere on the row is passed to the item's own click callback.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.AppealEvectionItem;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.ImageUtil;
import com.beldavo.widget.image.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class AppealEvectionItemView extends LinearLayout implements ItemView {

	private CircleImageView EvectionHead;
	private TextView workNum, workName, workPos, EvectionAppealStartDate,
			EvectionAppealEndDate, EvectionAppealLast, EvectionAppealPurpose,
			EvectionAppealCustomer, EvectionAppealDestination;
	private LinearLayout EvectionAppealCustomerLyt;
	
	/**
	 * Holds the item from the latest setObject call. The click listener reads this field when the
	 * row is tapped, not the local captured at bind time, so a reused row reports whichever item
	 * it currently shows.
	 */
	private AppealEvectionItem mItem;

	public AppealEvectionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		EvectionHead = (CircleImageView) findViewById(R.id.EvectionHead);
		workNum = (TextView) findViewById(R.id.workNum);
		workName = (TextView) findViewById(R.id.workName);
		workPos = (TextView) findViewById(R.id.workPos);
		EvectionAppealStartDate = (TextView) findViewById(R.id.EvectionAppealStartDate);
		EvectionAppealEndDate = (TextView) findViewById(R.id.EvectionAppealEndDate);
		EvectionAppealLast = (TextView) findViewById(R.id.EvectionAppealLast);
		EvectionAppealPurpose = (TextView) findViewById(R.id.EvectionAppealPurpose);
		EvectionAppealCustomer = (TextView) findViewById(R.id.EvectionAppealCustomer);
		EvectionAppealDestination = (TextView) findViewById(R.id.EvectionAppealDestination);
		EvectionAppealCustomerLyt=(LinearLayout)findViewById(R.id.EvectionAppealCustomerLyt);
	}

	@Override
	public void setObject(Item item) {
		final AppealEvectionItem ic = (AppealEvectionItem) item;
		mItem=ic;
		// The photo goes into the round avatar through the shared image loader with common display
		// options. The load runs asynchronously, so the picture can appear after the text is
		// already filled.
		ImageLoader.getInstance().displayImage(ic.getPhotoUrl(), EvectionHead,
				ImageUtil.getDisplayImageOptions());
		workNum.setText(ic.getEmpId());
		workName.setText(ic.getEmpName());
		workPos.setText(ic.getDeptName());
		EvectionAppealStartDate.setText(ic.getStartDateTime());
		EvectionAppealEndDate.setText(ic.getEndDateTime());
		EvectionAppealLast.setText(ic.getTotalHours());
		EvectionAppealPurpose.setText(ic.getPurpose());

		// The whole customer container is toggled, not just its text. It is set back to VISIBLE in
		// the other branch because a reused row may still be hidden from an earlier item that had
		// no customer.
		if (CommonUtils.isNull(ic.getCustomer())) {
			EvectionAppealCustomerLyt.setVisibility(View.GONE);
		} else {
			EvectionAppealCustomerLyt.setVisibility(View.VISIBLE);
			EvectionAppealCustomer.setText(ic.getCustomer());
		}

		EvectionAppealDestination.setText(ic.getDestinationClient());
		
		// Each bind replaces the row's previous listener. A null callback makes the tap do
		// nothing.
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mItem.getItemClick()!=null){
					mItem.getItemClick().onItemClick(mItem);
				}
			}
		});
		
	}

	@Override
	public Item getObject() {
		// Returns null rather than the bound item. The item can only be reached through mItem
		// inside the click handler.
		return null;
	}

}
