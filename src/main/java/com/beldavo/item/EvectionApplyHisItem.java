/*
 * Holds one row of a request history, made of date, type, length, period, customer, purpose,
 * status and destination strings, plus a click listener. Its list cell comes from the
 * evection_apply_his_item layout through the inherited createCellFromXml. Each accessor only
 * assigns or returns its field. Values are therefore null until set, and they are never parsed, so
 * a status or length string is read back verbatim.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class EvectionApplyHisItem extends Item {
    private String evectionApplyDate;
    private String evectionApplyType;
    private String evectionApplyLast;
    private String evectionApplyPeriod;
    private String evectionApplyCustomer;
    private String evectionApplyPurpose;
    private String evectionApplyStatus;
    /**
     * Listener reached only through getmItemClick and setmItemClick; this class has no
     * getItemClick pair. It stays null until set, and the class never calls it.
     */
    private ItemClick mItemClick;
    private String evectionApplyDestination;

    public String getEvectionApplyDate() {
        return evectionApplyDate;
    }

    public void setEvectionApplyDate(String evectionApplyDate) {
        this.evectionApplyDate = evectionApplyDate;
    }

    public String getEvectionApplyType() {
        return evectionApplyType;
    }

    public void setEvectionApplyType(String evectionApplyType) {
        this.evectionApplyType = evectionApplyType;
    }

    public String getEvectionApplyLast() {
        return evectionApplyLast;
    }

    public void setEvectionApplyLast(String evectionApplyLast) {
        this.evectionApplyLast = evectionApplyLast;
    }

    public String getEvectionApplyPeriod() {
        return evectionApplyPeriod;
    }

    public void setEvectionApplyPeriod(String evectionApplyPeriod) {
        this.evectionApplyPeriod = evectionApplyPeriod;
    }

    public String getEvectionApplyCustomer() {
        return evectionApplyCustomer;
    }

    public void setEvectionApplyCustomer(String evectionApplyCustomer) {
        this.evectionApplyCustomer = evectionApplyCustomer;
    }

    public String getEvectionApplyPurpose() {
        return evectionApplyPurpose;
    }

    public void setEvectionApplyPurpose(String evectionApplyPurpose) {
        this.evectionApplyPurpose = evectionApplyPurpose;
    }

    public String getEvectionApplyStatus() {
        return evectionApplyStatus;
    }

    public void setEvectionApplyStatus(String evectionApplyStatus) {
        this.evectionApplyStatus = evectionApplyStatus;
    }

    @Override
    public ItemView newView(Context context, ViewGroup parent) {
        // Hands the layout and parent to createCellFromXml and returns that ItemView unchanged.
        return createCellFromXml(context, R.layout.evection_apply_his_item, parent);
    }

    public ItemClick getmItemClick() {
        return mItemClick;
    }

    public void setmItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    /**
     * Handlers receive the tapped row itself, so they can read getEvectionApplyStatus or the other
     * fields directly.
     */
    public interface ItemClick {
        public void onItemClick(EvectionApplyHisItem item);
    }

    /**
     * The destination field is declared after the listener and has its accessors at the end of the
     * class, but it is a plain text property like the rest.
     */
    public String getEvectionApplyDestination() {
        return evectionApplyDestination;
    }

    public void setEvectionApplyDestination(String evectionApplyDestination) {
        this.evectionApplyDestination = evectionApplyDestination;
    }
}
