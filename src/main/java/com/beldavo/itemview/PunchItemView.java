/*
 * Shows one punch exception day: prepareItemView caches the month, day, schedule, type and
 * card-time TextViews plus the date panel, and setObject styles and fills them from a PunchItem.
 * The day type picks the date panel background and the day colour, the Chinese month name picks a
 * localized month string, and clicks go to the item's click callback. prepareItemView must be
 * called first, since setObject uses the cached views.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.PunchItem;
import com.beldavo.utils.CommonUtils;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class PunchItemView extends LinearLayout implements ItemView {
	
	private    TextView punchMonth;
	
	private    TextView punchDay;
	
	private    TextView punchScheduleType;
	
	private    TextView punchType;
	
	private    TextView punchCardTime;
	
	private   LinearLayout punchOccurDateLyt;
	
	private  PunchItem mItem;
	
	public PunchItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		punchMonth = (TextView) findViewById(R.id.punchMonth);
		punchDay = (TextView) findViewById(R.id.punchDay);
		punchScheduleType = (TextView) findViewById(R.id.punchScheduleType);
		punchType = (TextView) findViewById(R.id.punchType);
		punchCardTime=(TextView) findViewById(R.id.punchCardTime);
		punchOccurDateLyt=(LinearLayout) findViewById(R.id.punchOccurDateLyt);
	}

	@Override
	public void setObject(Item item) {
		PunchItem punchItem=(PunchItem)item;
		mItem=punchItem;
		// Only day types "1", "2" and "3" change the styling; when CommonUtils.isNull reports the
		// day type as absent, or it holds any other value, the background and day colour stay as
		// they were.
		if(!(CommonUtils.isNull(punchItem.getDayType()))){
			String  dayType=punchItem.getDayType();
			if(dayType.equals("1")){
				punchOccurDateLyt.setBackgroundDrawable(getResources().getDrawable(R.drawable.exception_workday));
				// The colours are ARGB ints with an ff alpha byte, so they are fully opaque.
				punchDay.setTextColor(0xff02a1fc);
			}
			if(dayType.equals("2")){
				punchOccurDateLyt.setBackgroundDrawable(getResources().getDrawable(R.drawable.exception_voc));
				punchDay.setTextColor(0xff009345);
			}
			if(dayType.equals("3")){
				punchOccurDateLyt.setBackgroundDrawable(getResources().getDrawable(R.drawable.exception_fes));
				punchDay.setTextColor(0xfff15a25);
			}
		}
		// The month must be non-null because equals is called on it; e.g. "三月" shows
		// R.string.march, and a value outside the twelve names from 一月 to 十二月 sets no text, so the
		// view keeps what it showed before.
		String  month= punchItem.getPunchMonth();
		if(month.equals("一月"))
			punchMonth.setText(getResources().getString(R.string.january));
		if(month.equals("二月"))
			punchMonth.setText(getResources().getString(R.string.february));
		if(month.equals("三月"))
			punchMonth.setText(getResources().getString(R.string.march));
		if(month.equals("四月"))
			punchMonth.setText(getResources().getString(R.string.april));
		if(month.equals("五月"))
			punchMonth.setText(getResources().getString(R.string.may));
		if(month.equals("六月"))
			punchMonth.setText(getResources().getString(R.string.june));
		if(month.equals("七月"))
			punchMonth.setText(getResources().getString(R.string.july));
		if(month.equals("八月"))
			punchMonth.setText(getResources().getString(R.string.aguest));
		if(month.equals("九月"))
			punchMonth.setText(getResources().getString(R.string.september));
		if(month.equals("十月"))
			punchMonth.setText(getResources().getString(R.string.october));
		if(month.equals("十一月"))
			punchMonth.setText(getResources().getString(R.string.november));
		if(month.equals("十二月"))
			punchMonth.setText(getResources().getString(R.string.december));
		punchDay.setText(punchItem.getPunchDay());
		punchScheduleType.setText(punchItem.getPunchScheduleType());
		punchType.setText(punchItem.getPunchType());
		// The card time follows the localized aa_item_should_wh label, with one space between
		// them.
		punchCardTime.setText(getResources().getString(R.string.aa_item_should_wh) + " " + punchItem.getPunchCardTime());
		setOnTouchListener(punchItem.getOnTouchListener());
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The item is read at click time, and the click is ignored if no callback is set.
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
