/*
 * Holds one punch-application history row: the apply and occur dates, the card time and the
 * modified punch time, schedule, type, reason, remark, status text with its id, an attachment
 * flag, a process id, a touch listener and a click callback, each kept exactly as set. newView
 * inflates R.layout.punch_apply_his_item and reads no field, and nothing here calls the stored
 * listeners.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class PunchApplyHisItem extends Item {
	private String punchApplyDate;   //申请的日期
	private String punchOccurDate;  //发生的日期
	/**
	 * Separate from ModifiedPunchTime, and setting either leaves the other as it was, so one row
	 * can hold both the recorded time and the changed time.
	 */
	private String punchApplyCardTime;
	private String punchApplySchedule;
	private String punchApplyType;
	private String punchApplyReason;
	/**
	 * The status text and its id are set by separate calls and never checked against each other.
	 */
	private String punchApplyStatus;
	private String punchApplyStatusID;
	/**
	 * Defaults to false and is not derived from any other field.
	 */
	private boolean isHaveAtt;
	private String processID;
	private String Remark;
	private String ModifiedPunchTime; //修改后的打卡时间
	/**
	 * Only stored and returned; nothing in this class attaches it to a view.
	 */
	private View.OnTouchListener onTouchListener;
	private ItemClick mItemClick;
	
	public interface ItemClick {
		void onItemClick(PunchApplyHisItem punchApplyHisItem);
	}
	
	public String getPunchApplyDate() {
		return punchApplyDate;
	}
	public void setPunchApplyDate(String punchApplyDate) {
		this.punchApplyDate = punchApplyDate;
	}
	public String getPunchOccurDate() {
		return punchOccurDate;
	}
	public void setPunchOccurDate(String punchOccurDate) {
		this.punchOccurDate = punchOccurDate;
	}
	
	public String getPunchApplyCardTime() {
		return punchApplyCardTime;
	}

	public void setPunchApplyCardTime(String punchApplyCardTime) {
		this.punchApplyCardTime = punchApplyCardTime;
	}

	public View.OnTouchListener getOnTouchListener() {
		return onTouchListener;
	}

	public void setOnTouchListener(View.OnTouchListener onTouchListener) {
		this.onTouchListener = onTouchListener;
	}

	public String getPunchApplySchedule() {
		return punchApplySchedule;
	}
	public void setPunchApplySchedule(String punchApplySchedule) {
		this.punchApplySchedule = punchApplySchedule;
	}
	public String getPunchApplyType() {
		return punchApplyType;
	}
	public void setPunchApplyType(String punchApplyType) {
		this.punchApplyType = punchApplyType;
	}
	public String getPunchApplyReason() {
		return punchApplyReason;
	}
	public void setPunchApplyReason(String punchApplyReason) {
		this.punchApplyReason = punchApplyReason;
	}
	public String getPunchApplyStatus() {
		return punchApplyStatus;
	}
	public void setPunchApplyStatus(String punchApplyStatus) {
		this.punchApplyStatus = punchApplyStatus;
	}
	public String getPunchApplyStatusID() {
		return punchApplyStatusID;
	}

	public void setPunchApplyStatusID(String punchApplyStatusID) {
		this.punchApplyStatusID = punchApplyStatusID;
	}

	public boolean isHaveAtt() {
		return isHaveAtt;
	}
	public void setHaveAtt(boolean isHaveAtt) {
		this.isHaveAtt = isHaveAtt;
	}
	public String getProcessID() {
		return processID;
	}
	public void setProcessID(String processID) {
		this.processID = processID;
	}

	@Override
	public ItemView newView(Context context, ViewGroup parent) {
		return createCellFromXml(context, R.layout.punch_apply_his_item, parent);
	}

	public ItemClick getItemClick() {
		return mItemClick;
	}
	
	public void setItemClick(ItemClick mItemClick) {
		this.mItemClick = mItemClick;
	}
	
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		// The field Remark differs from the parameter remark only in case, which lets the bare
		// assignment reach it; the same holds for ModifiedPunchTime below.
		Remark = remark;
	}
	
	public String getModifiedPunchTime() {
		return ModifiedPunchTime;
	}

	public void setModifiedPunchTime(String modifiedPunchTime) {
		ModifiedPunchTime = modifiedPunchTime;
	}
	
}
