/*
 * Holds one punch-record row: month, day and date strings, schedule and punch types, card time,
 * day type, and exception type, name and code, plus a click callback and a touch listener. newView
 * inflates R.layout.punch_item and reads no field.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class PunchItem extends Item {

	/**
	 * Month, day and date are three separate fields; setPunchDate does not update punchMonth or
	 * punchDay, so all three must be set to keep them in step.
	 */
	private String punchMonth;
	private String punchDay;
	private String punchDate;
	private String punchScheduleType;
	private String punchType;
	private String punchCardTime;
	private String dayType;
	/**
	 * The same exception fields as in ExceptionItem, with setters that depend on the parameter and
	 * the field differing in the case of the first letter.
	 */
	private String ExceptionType;
	private String ExceptionName;
	private String ExceptionCode;
	/**
	 * Stored only; nothing in this class calls it or attaches the touch listener.
	 */
	private ItemClick itemClick;
	private View.OnTouchListener onTouchListener;
	
	public interface ItemClick {
		void onItemClick(PunchItem punchItem);
	}
	
	public String getPunchMonth() {
		return punchMonth;
	}
	
	public void setPunchMonth(String punchMonth) {
		this.punchMonth = punchMonth;
	}
	
	public String getPunchDay() {
		return punchDay;
	}

	public String getDayType() {
		return dayType;
	}

	public void setDayType(String dayType) {
		this.dayType = dayType;
	}

	public String getPunchDate() {
		return punchDate;
	}
	
	public View.OnTouchListener getOnTouchListener() {
		return onTouchListener;
	}

	public void setOnTouchListener(View.OnTouchListener onTouchListener) {
		this.onTouchListener = onTouchListener;
	}

	public void setPunchDate(String punchDate) {
		this.punchDate = punchDate;
	}
	public void setPunchDay(String punchDay) {
		this.punchDay = punchDay;
	}
	public String getPunchScheduleType() {
		return punchScheduleType;
	}
	public void setPunchScheduleType(String punchScheduleType) {
		this.punchScheduleType = punchScheduleType;
	}
	public String getPunchType() {
		return punchType;
	}
	public void setPunchType(String punchType) {
		this.punchType = punchType;
	}
	public String getPunchCardTime() {
		return punchCardTime;
	}
	public void setPunchCardTime(String punchCardTime) {
		this.punchCardTime = punchCardTime;
	}

	@Override
	public ItemView newView(Context context, ViewGroup parent) {
		return createCellFromXml(context, R.layout.punch_item, parent);
	}

	public ItemClick getItemClick() {
		return itemClick;
	}
	
	public void setItemClick(ItemClick itemClick) {
		this.itemClick = itemClick;
	}
	
	public String getExceptionCode() {
		return ExceptionCode;
	}

	public void setExceptionCode(String exceptionCode) {
		ExceptionCode = exceptionCode;
	}

	public String getExceptionType() {
		return ExceptionType;
	}

	public void setExceptionType(String exceptionType) {
		ExceptionType = exceptionType;
	}

	public String getExceptionName() {
		return ExceptionName;
	}

	public void setExceptionName(String exceptionName) {
		ExceptionName = exceptionName;
	}

}
