/*
 * Binds an ExceptionItem to a list row that shows an attendance exception's date, work style and
 * times, along with an appeal panel that holds a reason spinner and a submit button.
 * prepareItemView must run first: it looks up the child views and captures the month label's
 * default colors. setObject then fills the views and chooses one of two modes from isFlagShow. In
 * the first mode the row is greyed, its click listener is removed and the appeal panel is hidden.
 * In the second the row tap and the appeal button call back into listeners held by the item. A
 * selection listener shared through a field shows the free-text reason box only while "其他" is
 * selected.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.ExceptionItem;
import com.beldavo.utils.CommonUtils;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

import java.util.ArrayList;
import java.util.List;

public class ExceptionItemView extends LinearLayout implements ItemView {

	private TextView exceptionsMonth;
	private TextView exceptionsDay;
	private TextView exceptionsWorkStyle;
	private TextView exceptionsOrginalTime;
	private TextView exceptionsRealTime;
	private TextView exceptionsTime;
	private LinearLayout itemLyt;
	private EditText exceptionReasonElse;
	private LinearLayout appealLyt;
	private Button appealSubmitBtn;
	private Spinner exceptionReason;
	private ExceptionItem mItem;
	private LinearLayout dateLyt;
	/**
	 * Captured once in prepareItemView, so that the non-grey branch of setObject can restore the
	 * month label's layout colors after the white used for shown items.
	 */
	private ColorStateList monthTextColors;
	
	private Context context;
	
	public ExceptionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		setClickable(true);
		setFocusable(true);
	}

	@Override
	public void prepareItemView() {
		exceptionsMonth = (TextView) findViewById(R.id.exceptions_month);
		exceptionsDay = (TextView) findViewById(R.id.exceptions_day);
		exceptionsWorkStyle = (TextView) findViewById(R.id.exception_workStyle);
		exceptionsOrginalTime = (TextView) findViewById(R.id.exceptions_original_Time);
		exceptionsRealTime = (TextView) findViewById(R.id.exceptions_real_Time);
		exceptionsTime = (TextView) findViewById(R.id.exceptions_Time);
		itemLyt = (LinearLayout) findViewById(R.id.item_lyt);
		exceptionReason = (Spinner) findViewById(R.id.exception_reason_item);
		appealLyt = (LinearLayout) findViewById(R.id.exception_reason_lyt);
		exceptionReasonElse = (EditText) findViewById(R.id.appeal_reason);
		appealSubmitBtn = (Button) findViewById(R.id.appeal_submit_btn);
		dateLyt = (LinearLayout) findViewById(R.id.exception_date);
		// Must be read here, before setObject changes the color; read later, it could pick up the
		// white set for shown items.
		monthTextColors = exceptionsMonth.getTextColors();
	}

	@Override
	public void setObject(Item item) {
		final ExceptionItem exceptionItem = (ExceptionItem) item;		
		mItem = exceptionItem;
		
		// The spinner choices are rebuilt on each bind. Index 1, "其他", is the entry selected
		// further down and the one that reveals the free-text box.
		List<String> reason = new ArrayList<String>();
		reason.add("打卡机故障");
		reason.add("其他");
		
		// Day type "1", "2" or "3" picks the date background and the day text color. Any other
		// value leaves whatever background and color the views already had.
		if(!CommonUtils.isNull(exceptionItem.getDayType())){
			String dayType = exceptionItem.getDayType();
			if(dayType.equals("1")){
				dateLyt.setBackgroundDrawable(getResources().getDrawable(R.drawable.exception_workday));
				exceptionsDay.setTextColor(0xff02a1fc);
			}
			if(dayType.equals("2")){
				dateLyt.setBackgroundDrawable(getResources().getDrawable(R.drawable.exception_voc));
				exceptionsDay.setTextColor(0xff009345);
			}
			if(dayType.equals("3")){
				dateLyt.setBackgroundDrawable(getResources().getDrawable(R.drawable.exception_fes));
				exceptionsDay.setTextColor(0xfff15a25);
			}
		}
		
		// Maps the month name to a string resource. A value outside the twelve names leaves the
		// label text unchanged, and a null month throws a NullPointerException from equals.
		String month = exceptionItem.getExceptionsMonth();
		if(month.equals("一月")){
			exceptionsMonth.setText(getResources().getString(R.string.january));
		}
		if(month.equals("二月")){
			exceptionsMonth.setText(getResources().getString(R.string.february));
		}
		if(month.equals("三月")){
			exceptionsMonth.setText(getResources().getString(R.string.march));
		}
		if(month.equals("四月")){
			exceptionsMonth.setText(getResources().getString(R.string.april));
		}
		if(month.equals("五月")){
			exceptionsMonth.setText(getResources().getString(R.string.may));
		}
		if(month.equals("六月")){
			exceptionsMonth.setText(getResources().getString(R.string.june));
		}
		if(month.equals("七月")){
			exceptionsMonth.setText(getResources().getString(R.string.july));
		}
		if(month.equals("八月")){
			exceptionsMonth.setText(getResources().getString(R.string.aguest));
		}
		if(month.equals("九月")){
			exceptionsMonth.setText(getResources().getString(R.string.september));
		}
		if(month.equals("十月")){
			exceptionsMonth.setText(getResources().getString(R.string.october));
		}
		if(month.equals("十一月")){
			exceptionsMonth.setText(getResources().getString(R.string.november));
		}
		if(month.equals("十二月")){
			exceptionsMonth.setText(getResources().getString(R.string.december));
		}
		exceptionsDay.setText(exceptionItem.getExceptionsDay());
		exceptionsWorkStyle.setText(exceptionItem.getExceptionWorkStyle());
		exceptionsOrginalTime.setText(exceptionItem.getExceptionsOriginalTime());
		exceptionsRealTime.setText(exceptionItem.getExceptionRealTime());
		exceptionsTime.setText(exceptionItem.getExceptionTime());
		
		// The item's touch listener goes on the submit button here and, in the non-grey branch,
		// also on itemLyt.
		appealSubmitBtn.setOnTouchListener(exceptionItem.getmOnTouchListener());
		appealSubmitBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// mItem is read at click time, so the callback gets whichever item was bound last.
				// The callback receives the appeal panel, not the button.
				if(mItem.getmInternalClickListener() != null){
					mItem.getmInternalClickListener().onInternalClick(appealLyt, mItem);
				}
			}
		});
		
		// Shown items get a grey background, the approved date badge, white month and day text,
		// and no row click listener.
		if(exceptionItem.isFlagShow()){
			appealLyt.setVisibility(View.GONE);
			itemLyt.setBackgroundResource(R.drawable.bg_color_grey);
			dateLyt.setBackgroundResource(R.drawable.approved);
			exceptionsMonth.setTextColor(0xffffffff);
			exceptionsDay.setTextColor(0xffffffff);
			setOnClickListener(null);
		} else {
			// Restores the captured default month colors, undoing the white from the other branch.
			exceptionsMonth.setTextColor(monthTextColors);
			itemLyt.setOnTouchListener(exceptionItem.getmOnTouchListener());
			itemLyt.setBackgroundResource(R.drawable.bg_color_white_green);
			if(exceptionItem.isFlagAppeal()){ 
				appealLyt.setVisibility(View.VISIBLE);
				// A flat grey color replaces the white-green drawable set just above while the
				// appeal panel is open.
				itemLyt.setBackgroundColor(0xff999999); 
			} else {
				appealLyt.setVisibility(View.GONE);
			}
			
			// The spinner adapter needs the item's context, so it is stored in the field and
			// passed on.
			this.context = exceptionItem.getContext();
			initSpinnerData(context, reason, exceptionReason);
			// Moving from the adapter's default index 0 to index 1 makes the selection listener
			// report "其他", so the free-text box starts visible.
			exceptionReason.setSelection(1);			
			setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The item's callback runs first and may change isFlagAppeal. The panel's
					// visibility is read afterwards, so it reflects that change. Nothing happens
					// when no callback is set.
					if(mItem.getmExceptionItemClick() != null){
						mItem.getmExceptionItemClick().onClickItem(mItem);
						if(mItem.isFlagAppeal()){
							appealLyt.setVisibility(View.VISIBLE);
						}else{
							appealLyt.setVisibility(View.GONE);
						}
					}
				}
			});
		}
	}

	@Override
	public Item getObject() {
		return null;
	}
	
	/**
	 * Shared by every bind through initSpinnerData. It recolors the selected view and toggles the
	 * free-text box.
	 */
	AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			
			TextView tv = (TextView) view ;
            tv.setTextColor(getResources().getColor(R.color.black_spinner));
			
			// Compares the selected entry's text, so the box follows the label "其他" rather than a
			// position.
			if (exceptionReason.getSelectedItem().toString().equals("其他")) {
				exceptionReasonElse.setVisibility(View.VISIBLE);
			} else {
				exceptionReasonElse.setVisibility(View.GONE);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	};
	
	
	/**
	 * Builds a new ArrayAdapter over data on each call. The collapsed spinner uses the platform's
	 * simple item layout, the dropdown uses the app's own layout, and the shared selection
	 * listener is attached.
	 */
	private <T> void initSpinnerData(Context context, List<T> data,
			Spinner spinner) {
		ArrayAdapter<T> adapter = new ArrayAdapter<T>(
				context, android.R.layout.simple_spinner_item, data);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(itemSelectedListener);
	}
}
