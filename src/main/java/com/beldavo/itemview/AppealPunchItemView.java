/*
 * Fills a punch appeal list row from an AppealPunchItem. prepareItemView looks up the avatar and
 * text views once. setObject writes the photo, employee, job, reason, shift name and exception
 * name into them and toggles the attachment marker. setObject relies on prepareItemView having
 * been called, and tapping the row forwards the bound item to its click callback if one is set.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.AppealPunchItem;
import com.beldavo.utils.ImageUtil;
import com.beldavo.widget.image.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class AppealPunchItemView extends LinearLayout implements ItemView {

	private CircleImageView punchHead;
	private TextView workName, workNum, workPos, punchApplyReason,
			punchSchedule, punchType, punchAtten;
	/**
	 * Read by the click listener at tap time rather than captured at bind time.
	 */
	private AppealPunchItem mItem;

	public AppealPunchItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		punchHead = (CircleImageView) findViewById(R.id.punchHead);
		workName = (TextView) findViewById(R.id.workName);
		workNum = (TextView) findViewById(R.id.workNum);
		workPos = (TextView) findViewById(R.id.workPos);
		punchApplyReason = (TextView) findViewById(R.id.punchApplyReason);
		punchSchedule = (TextView) findViewById(R.id.punchSchedule);
		punchType = (TextView) findViewById(R.id.punchType);
		punchAtten = (TextView) findViewById(R.id.punchAtten);
	}

	@Override
	public void setObject(Item item) {
		final AppealPunchItem ic = (AppealPunchItem) item;
		mItem = ic;
		ImageLoader.getInstance().displayImage(ic.getPhotoUrl(), punchHead,
				ImageUtil.getDisplayImageOptions());
		workName.setText(ic.getEmpName());
		workNum.setText(ic.getEmpId());
		workPos.setText(ic.getJobName());
		punchApplyReason.setText(ic.getReason());
		punchSchedule.setText(ic.getShiftName());
		punchType.setText(ic.getExceptionName());
		// The attachment marker shows unless the flag is exactly "0". Both states are set
		// explicitly so a reused row is reset.
		if (!ic.getHasAttachment().equals("0")) {
			punchAtten.setVisibility(View.VISIBLE);
		} else {
			punchAtten.setVisibility(View.GONE);
		}

		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no callback set, the tap does nothing.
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
