/*
 * Fills an exception-appeal list row from an AppealExceItem. prepareItemView caches the avatar and
 * text views. setObject then writes the photo, employee number, name, job, exception name, reason,
 * planned and actual punch times and apply date into them, and sets the attachment marker.
 * setObject depends on prepareItemView having run first, and a tap on the row calls the item's
 * click callback when one is set.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.AppealExceItem;
import com.beldavo.utils.ImageUtil;
import com.beldavo.widget.image.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class AppealExceItemView extends LinearLayout implements ItemView {

	private CircleImageView exceHead;
	private TextView workNum, workName, workPos, exceType, exceApplyReason,
			exceOriginalCardTime, exceRealCardTime, exceApplyDate, exceAtten;
	
	/**
	 * Kept so that the click listener reaches the item bound most recently, not the one that was
	 * current when the listener was created.
	 */
	private AppealExceItem mItem;

	public AppealExceItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		exceHead = (CircleImageView) findViewById(R.id.exceHead);
		workNum = (TextView) findViewById(R.id.workNum);
		workName = (TextView) findViewById(R.id.workName);
		workPos = (TextView) findViewById(R.id.workPos);
		exceType = (TextView) findViewById(R.id.exceType);
		exceApplyReason = (TextView) findViewById(R.id.exceApplyReason);
		exceOriginalCardTime = (TextView) findViewById(R.id.exceOriginalCardTime);
		exceRealCardTime = (TextView) findViewById(R.id.exceRealCardTime);
		exceApplyDate = (TextView) findViewById(R.id.exceApplyDate);
		exceAtten=(TextView)findViewById(R.id.exceAtten);
	}

	@Override
	public void setObject(Item item) {
		final AppealExceItem ic = (AppealExceItem) item;
		mItem=ic;
		ImageLoader.getInstance().displayImage(ic.getPhotoUrl(), exceHead,
				ImageUtil.getDisplayImageOptions());
		workNum.setText(ic.getEmpId());
		workName.setText(ic.getEmpName());
		workPos.setText(ic.getJobName());
		exceType.setText(ic.getExceptionName());
		exceApplyReason.setText(ic.getReason());
		exceOriginalCardTime.setText(ic.getPlanPunchTime());
		exceRealCardTime.setText(ic.getActualPunchTime());
		exceApplyDate.setText(ic.getApplyDate());
		// Only the exact string "0" hides the attachment marker. Any other value, including an
		// empty string, shows it. Both branches set visibility, so a reused row never keeps the
		// state left by an earlier item.
		if(!ic.getHasAttachment().equals("0")){
			exceAtten.setVisibility(View.VISIBLE);
		}else{
			exceAtten.setVisibility(View.GONE);
		}
		
		// A new listener replaces the old one on every bind. When the item has no callback, the
		// tap is ignored.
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
		return null;
	}

}
