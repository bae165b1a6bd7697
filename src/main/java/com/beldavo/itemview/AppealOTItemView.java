/*
 * Shows an overtime appeal (AppealOTItem) in a list row. prepareItemView caches the avatar and
 * text views. setObject then fills in the photo, employee number, name, job, reason, a period
 * string, total hours and an attachment marker, and sets a row click handler that forwards the
 * item to its callback. prepareItemView must be called before setObject.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.AppealOTItem;
import com.beldavo.utils.ImageUtil;
import com.beldavo.widget.image.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class AppealOTItemView extends LinearLayout implements ItemView {

	private CircleImageView otHead;
	private TextView workNum, workName, workPos, otApplyReason, otApplyPeriod,
			otApplyLast, otAtten;
	/**
	 * Read by the click listener when tapped, so the callback always gets the currently bound
	 * item.
	 */
	private AppealOTItem mItem;

	public AppealOTItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		otHead = (CircleImageView) findViewById(R.id.otHead);
		workNum = (TextView) findViewById(R.id.workNum);
		workName = (TextView) findViewById(R.id.workName);
		workPos = (TextView) findViewById(R.id.workPos);
		otApplyReason = (TextView) findViewById(R.id.otApplyReason);
		otApplyPeriod = (TextView) findViewById(R.id.otApplyPeriod);
		otApplyLast = (TextView) findViewById(R.id.otApplyLast);
		otAtten = (TextView) findViewById(R.id.otAtten);
	}

	@Override
	public void setObject(Item item) {
		final AppealOTItem ic = (AppealOTItem) item;
		mItem = ic;
		ImageLoader.getInstance().displayImage(ic.getPhotoUrl(), otHead,
				ImageUtil.getDisplayImageOptions());
		workNum.setText(ic.getEmpId());
		workName.setText(ic.getEmpName());
		workPos.setText(ic.getJobName());
		otApplyReason.setText(ic.getReason());
		// Overtime is a single date plus a time range. Date D with times 18:00 and 21:00 becomes
		// "D/18:00--21:00".
		String period = ic.getOverTimeDate() + "/" + ic.getStartTime() + "--"
				+ ic.getEndTime();
		otApplyPeriod.setText(period);
		otApplyLast.setText(ic.getTotalHours());

		// Any value other than "0" shows the attachment marker. Both branches are set so recycled
		// rows stay correct.
		if (!ic.getHasAttachment().equals("0")) {
			otAtten.setVisibility(View.VISIBLE);
		} else {
			otAtten.setVisibility(View.GONE);
		}

		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mItem.getItemClick() != null) {
					mItem.getItemClick().onItemClick(mItem);
				}
			}
		});
	}

	/**
	 * Returns null; the bound item is held only for click forwarding.
	 */
	@Override
	public Item getObject() {
		return null;
	}

}
