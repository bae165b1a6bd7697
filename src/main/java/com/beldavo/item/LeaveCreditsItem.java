/*
 * Holds one leave-balance row: a title, used, left and total amounts and an end date as strings, a
 * float weight and a Context, with newView inflating R.layout.leave_credits_item.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class LeaveCreditsItem extends Item {
	private String vocationTitle;
	/**
	 * Defaults to 0.0f until set, and no other field depends on it.
	 */
	private float weight;
	/**
	 * The amounts stay as text and no arithmetic is done here, so the item never checks that used
	 * plus left equals the total.
	 */
	private String usedVocation;
	private String leftVocation;
	private Context context;
	private String endDate;
	
	private String vocationTotal;
	public String getVocationTitle() {
		return vocationTitle;
	}

	public void setVocationTitle(String vocationTitle) {
		this.vocationTitle = vocationTitle;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public String getUsedVocation() {
		return usedVocation;
	}

	public void setUsedVocation(String usedVocation) {
		this.usedVocation = usedVocation;
	}

	public String getLeftVocation() {
		return leftVocation;
	}

	public void setLeftVocation(String leftVocation) {
		this.leftVocation = leftVocation;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	public String getVocationTotal() {
		return vocationTotal;
	}

	public void setVocationTotal(String vocationTotal) {
		this.vocationTotal = vocationTotal;
	}
	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	@Override
	public ItemView newView(Context context, ViewGroup parent) {
		return createCellFromXml(context, R.layout.leave_credits_item, parent);
	}
}
