/*
 * Holds one attendance-exception row for a list: plain string and flag fields plus several
 * listeners, each stored by its setter exactly as passed, with no check, copy or derived value.
 * newView inflates R.layout.exception_item through the inherited createCellFromXml and reads none
 * of the fields. Until a setter runs, every string and listener is null and both flags are false.
 */
package com.beldavo.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class ExceptionItem extends Item {
	private String exceptionsMonth;
	private String exceptionsDay;
	private String exceptionWorkStyle;
	private String exceptionTimes;
	private String exceptionsOriginalTime;
	private String exceptionRealTime;
	private String exceptionTime;
	/**
	 * flagShow and flagAppeal are independent booleans, and no setter changes one when the other
	 * is set.
	 */
	private boolean flagShow;
	/**
	 * Kept apart from the Context handed to newView, which uses its own parameter and ignores this
	 * field; holding it keeps that Context reachable for as long as the item lives.
	 */
	private Context context;
	private boolean flagAppeal;
	
	/**
	 * This listener and the ones below are only stored and returned; nothing in this class
	 * registers them on a view or calls them.
	 */
	private ExceptionItemClick mExceptionItemClick;
	private View.OnTouchListener mOnTouchListener;
	private Drawable itemBg;
	private View.OnClickListener mOnClickListener;
	private onInternalClickListener mInternalClickListener;
	private String processId;
	
	private String dayType;
	/**
	 * These three capitalised fields are assigned in their setters without this., which works only
	 * because each parameter differs from its field in the case of the first letter; a parameter
	 * renamed to match would assign to itself and leave the field null.
	 */
	private String ExceptionType;
	private String ExceptionName;
	private String ExceptionCode;
	
	/**
	 * Receives the clicked row itself, so the handler can read its fields through the getters.
	 */
	public interface ExceptionItemClick{
		public void onClickItem(ExceptionItem mExceptionItem);
	}
	
	/**
	 * Builds the row only from the layout resource and the given arguments; neither the stored
	 * fields nor the stored Context are used here.
	 */
	@Override
	public ItemView newView(Context context, ViewGroup parent) {		
		return createCellFromXml(context, R.layout.exception_item, parent);
	}
	
	public String getExceptionsMonth() {
		return exceptionsMonth;
	}
	public void setExceptionsMonth(String exceptionsMonth) {
		this.exceptionsMonth = exceptionsMonth;
	}
	public String getExceptionsDay() {
		return exceptionsDay;
	}
	public void setExceptionsDay(String exceptionsDay) {
		this.exceptionsDay = exceptionsDay;
	}
	public String getExceptionWorkStyle() {
		return exceptionWorkStyle;
	}
	public void setExceptionWorkStyle(String exceptionWorkStyle) {
		this.exceptionWorkStyle = exceptionWorkStyle;
	}
	public String getExceptionTimes() {
		return exceptionTimes;
	}
	public void setExceptionTimes(String exceptionTimes) {
		this.exceptionTimes = exceptionTimes;
	}
	
	public String getExceptionsOriginalTime() {
		return exceptionsOriginalTime;
	}

	public void setExceptionsOriginalTime(String exceptionsOriginalTime) {
		this.exceptionsOriginalTime = exceptionsOriginalTime;
	}

	public String getExceptionRealTime() {
		return exceptionRealTime;
	}

	public void setExceptionRealTime(String exceptionRealTime) {
		this.exceptionRealTime = exceptionRealTime;
	}

	public String getExceptionTime() {
		return exceptionTime;
	}
	public void setExceptionTime(String exceptionTime) {
		this.exceptionTime = exceptionTime;
	}
	public boolean isFlagShow() {
		return flagShow;
	}
	public void setFlagShow(boolean flagShow) {
		this.flagShow = flagShow;
	}
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public boolean isFlagAppeal() {
		return flagAppeal;
	}
	public void setFlagAppeal(boolean flagAppeal) {
		this.flagAppeal = flagAppeal;
	}
	public ExceptionItemClick getmExceptionItemClick() {
		return mExceptionItemClick;
	}
	public void setmExceptionItemClick(ExceptionItemClick mExceptionItemClick) {
		this.mExceptionItemClick = mExceptionItemClick;
	}
	public View.OnTouchListener getmOnTouchListener() {
		return mOnTouchListener;
	}
	public void setmOnTouchListener(View.OnTouchListener mOnTouchListener) {
		this.mOnTouchListener = mOnTouchListener;
	}
	public Drawable getItemBg() {
		return itemBg;
	}
	public void setItemBg(Drawable itemBg) {
		this.itemBg = itemBg;
	}
	public View.OnClickListener getmOnClickListener() {
		return mOnClickListener;
	}
	public void setmOnClickListener(View.OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}
	public onInternalClickListener getmInternalClickListener() {
		return mInternalClickListener;
	}
	public void setmInternalClickListener(
			onInternalClickListener mInternalClickListener) {
		this.mInternalClickListener = mInternalClickListener;
	}
	public String getProcessId() {
		return processId;
	}
	public void setProcessId(String processId) {
		this.processId = processId;
	}
	public String getDayType() {
		return dayType;
	}
	public void setDayType(String dayType) {
		this.dayType = dayType;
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

	public String getExceptionCode() {
		return ExceptionCode;
	}

	public void setExceptionCode(String exceptionCode) {
		ExceptionCode = exceptionCode;
	}
	
}
