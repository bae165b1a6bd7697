/*
 * Carries one leave-application history row: strings for date, type, period, reason, remark and
 * status, an attachment flag with its id, and a click callback, all set and returned unchanged.
 * newView inflates R.layout.leave_apply_history_item and reads none of these fields.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class LeaveApplyHisItem extends Item {
	private String applyDate;
	private String leaveType;
	private String leaveApplySort;  //假期排序编号
	private String leaveApplyLast;
	private String leaveApplyPeriod;
	private String leaveApplyReason;
	private String reMark;
	private String LeaveModeUnit;  //假期单位
	/**
	 * The flag and attID are set by separate calls, so the class keeps no link between them: true
	 * with a null id, or false with an id, can both occur.
	 */
	private boolean isHaveAtt;
	private String attID;
	/**
	 * status and statusID are likewise unlinked; setting one leaves the other unchanged.
	 */
	private String status;  //状态中文表示
	private String statusID;   //状态编号
	private String prcessID;
	private ItemClick mItemClick;
	
	/**
	 * Handed the row itself on click; the item only stores it through setmItemClick.
	 */
	public interface ItemClick{
		public void onItemClick(LeaveApplyHisItem leaveApplyHisItem);
	}
	
	public String getApplyDate() {
		return applyDate;
	}
	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}
	public String getLeaveType() {
		return leaveType;
	}
	public void setLeaveType(String leaveType) {
		this.leaveType = leaveType;
	}
	public String getLeaveApplyLast() {
		return leaveApplyLast;
	}
	public void setLeaveApplyLast(String leaveApplyLast) {
		this.leaveApplyLast = leaveApplyLast;
	}
	public String getLeaveApplyPeriod() {
		return leaveApplyPeriod;
	}
	public void setLeaveApplyPeriod(String leaveApplyPeriod) {
		this.leaveApplyPeriod = leaveApplyPeriod;
	}
	public String getLeaveApplyReason() {
		return leaveApplyReason;
	}
	public void setLeaveApplyReason(String leaveApplyReason) {
		this.leaveApplyReason = leaveApplyReason;
	}
	public boolean isHaveAtt() {
		return isHaveAtt;
	}
	public void setHaveAtt(boolean isHaveAtt) {
		this.isHaveAtt = isHaveAtt;
	}
	public String getAttID() {
		return attID;
	}
	public void setAttID(String attID) {
		this.attID = attID;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPrcessID() {
		return prcessID;
	}
	public void setPrcessID(String prcessID) {
		this.prcessID = prcessID;
	}

	@Override
	public ItemView newView(Context context, ViewGroup parent) {
		return createCellFromXml(context, R.layout.leave_apply_history_item, parent);
	}
	public String getStatusID() {
		return statusID;
	}
	public void setStatusID(String statusID) {
		this.statusID = statusID;
	}
	public ItemClick getmItemClick() {
		return mItemClick;
	}
	public void setmItemClick(ItemClick mItemClick) {
		this.mItemClick = mItemClick;
	}
	public String getLeaveApplySort() {
		return leaveApplySort;
	}
	public void setLeaveApplySort(String leaveApplySort) {
		this.leaveApplySort = leaveApplySort;
	}
	public String getReMark() {
		return reMark;
	}
	public void setReMark(String reMark) {
		this.reMark = reMark;
	}
	public String getLeaveModeUnit() {
		return LeaveModeUnit;
	}
	/**
	 * The parameter leaveModeUnit differs from the field LeaveModeUnit only in case, which is why
	 * the bare assignment reaches the field.
	 */
	public void setLeaveModeUnit(String leaveModeUnit) {
		LeaveModeUnit = leaveModeUnit;
	}
}
