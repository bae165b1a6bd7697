/*
 * Carries one overtime-application history row: date, period, last, reason and remark strings, a
 * status with its code, an attachment flag with its own code string, a process id, a type and a
 * click callback. newView inflates R.layout.over_time_apply_history_item without reading any of
 * them.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class OtApplyHisItem extends Item {
	private String otApplyDate;
	private String otApplyPeriod;
	private String otApplyLast;
	private String otApplyReason;
	/**
	 * The status text and its code have separate setters and no link, so a caller updating one has
	 * to update the other itself.
	 */
	private String otApplyStatus;
	private String otApplyStatusCode;
	/**
	 * The boolean and the code string below are set independently; nothing here derives one from
	 * the other.
	 */
	private boolean otApplyIsHaveAtt;
	private String otApplyIsHaveAttCode;
	private String prcessID;
	private ItemClick mItemClick;
	
	/**
	 * Receives the clicked row; the item only stores it.
	 */
	public interface ItemClick{
		public void onItemClick(OtApplyHisItem otApplyHisItem);
	}
	
	public String getPrcessID() {
		return prcessID;
	}
	
	public void setPrcessID(String prcessID) {
		this.prcessID = prcessID;
	}
	
	public String getOtApplyDate() {
		return otApplyDate;
	}
	public void setOtApplyDate(String otApplyDate) {
		this.otApplyDate = otApplyDate;
	}
	public String getOtApplyPeriod() {
		return otApplyPeriod;
	}
	public void setOtApplyPeriod(String otApplyPeriod) {
		this.otApplyPeriod = otApplyPeriod;
	}
	public String getOtApplyLast() {
		return otApplyLast;
	}
	public void setOtApplyLast(String otApplyLast) {
		this.otApplyLast = otApplyLast;
	}
	public String getOtApplyReason() {
		return otApplyReason;
	}
	public void setOtApplyReason(String otApplyReason) {
		this.otApplyReason = otApplyReason;
	}
	public String getOtApplyStatus() {
		return otApplyStatus;
	}
	public void setOtApplyStatus(String otApplyStatus) {
		this.otApplyStatus = otApplyStatus;
	}
	
	public String getOtApplyStatusCode() {
		return otApplyStatusCode;
	}
	
	public void setOtApplyStatusCode(String otApplyStatusCode) {
		this.otApplyStatusCode = otApplyStatusCode;
	}

	public boolean isOtApplyIsHaveAtt() {
		return otApplyIsHaveAtt;
	}

	public void setOtApplyIsHaveAtt(boolean otApplyIsHaveAtt) {
		this.otApplyIsHaveAtt = otApplyIsHaveAtt;
	}

	public String getOtApplyIsHaveAttCode() {
		return otApplyIsHaveAttCode;
	}

	public void setOtApplyIsHaveAttCode(String otApplyIsHaveAttCode) {
		this.otApplyIsHaveAttCode = otApplyIsHaveAttCode;
	}
	@Override
	public ItemView newView(Context context, ViewGroup parent) {
		return createCellFromXml(context, R.layout.over_time_apply_history_item, parent);
	}

	public ItemClick getmItemClick() {
		return mItemClick;
	}

	public void setmItemClick(ItemClick mItemClick) {
		this.mItemClick = mItemClick;
	}
	
	/**
	 * Declared after the methods but still plain fields, null until set; their setters assign
	 * without this. because each parameter differs from its field in the case of the first letter.
	 */
	private String OTType;
	private String Remark;

	public String getOTType() {
		return OTType;
	}

	public void setOTType(String oTType) {
		OTType = oTType;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}
	
}
