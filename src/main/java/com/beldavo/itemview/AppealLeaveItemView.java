/*
 * Shows a leave appeal (AppealLAItem) as a list row. prepareItemView finds the avatar and text
 * views. setObject then fills them with the photo, employee, job, reason, a combined period
 * string, total hours, leave name and an attachment marker, and installs a row click handler.
 * setObject needs prepareItemView to have been called beforehand, and taps are forwarded to the
 * item's click callback.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.AppealLAItem;
import com.beldavo.utils.ImageUtil;
import com.beldavo.widget.image.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class AppealLeaveItemView extends LinearLayout implements ItemView {

	private CircleImageView laHead;
	private TextView workName, workNum, workPos, leaveApplyPeriod,
			leaveApplyLast, leaveApplySort, leaveApplyAppealReason,
			leaveApplyType, leaveApplyAtten;

	private AppealLAItem mItem;

	public AppealLeaveItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		laHead = (CircleImageView) findViewById(R.id.laHead);
		workName = (TextView) findViewById(R.id.workName);
		workNum = (TextView) findViewById(R.id.workNum);
		workPos = (TextView) findViewById(R.id.workPos);
		leaveApplyAppealReason = (TextView) findViewById(R.id.leaveApplyAppealReason);
		leaveApplyPeriod = (TextView) findViewById(R.id.leaveApplyPeriod);
		leaveApplyLast = (TextView) findViewById(R.id.leaveApplyLast);
		leaveApplySort = (TextView) findViewById(R.id.leaveApplySort);
		leaveApplyType = (TextView) findViewById(R.id.leaveApplyType);
		leaveApplyAtten = (TextView) findViewById(R.id.leaveApplyAtten);
	}

	@Override
	public void setObject(Item item) {
		final AppealLAItem ic = (AppealLAItem) item;
		mItem = ic;
		ImageLoader.getInstance().displayImage(ic.getPhotoUrl(), laHead,
				ImageUtil.getDisplayImageOptions());
		workName.setText(ic.getEmpName());
		workNum.setText(ic.getEmpId());
		workPos.setText(ic.getJobName());
		leaveApplyAppealReason.setText(ic.getReason());
		// Builds the period from two dates and two times. With the same start and end date D and
		// times 09:00 and 18:00 it shows "D/09:00--18:00", while dates D1 and D2 give
		// "D1--D2/09:00--18:00". The dates are compared with string equals, so two spellings of
		// the same day count as different days.
		if (ic.getStartDate().equals(ic.getEndDate())) {
			leaveApplyPeriod.setText(ic.getStartDate() + "/"
					+ ic.getStartTime() + "--" + ic.getEndTime());
		} else {
			leaveApplyPeriod.setText(ic.getStartDate() + "--" + ic.getEndDate()
					+ "/" + ic.getStartTime() + "--" + ic.getEndTime());
		}
		leaveApplyLast.setText(ic.getTotalHours());
		leaveApplySort.setText(ic.getLeaveName());
		leaveApplyType.setText(ic.getLeaveName());

		// The attachment marker is hidden for "0" and shown for any other value. Setting it in
		// both branches keeps recycled rows correct.
		if (ic.getHasAttachment().equals("0")) {
			leaveApplyAtten.setVisibility(View.GONE);
		} else {
			leaveApplyAtten.setVisibility(View.VISIBLE);
		}

		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// mItem is read at tap time, so the callback receives the item bound last, not the
				// one from when this listener was made.
				if (mItem.getItemClick() != null) {
					mItem.getItemClick().onItemClick(mItem);
				}
			}
		});
	}

	@Override
	public Item getObject() {
		return null;
	}

}
