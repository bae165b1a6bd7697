/*
 * Holds one row of an exception-request history as String fields, a boolean attachment flag, a
 * click listener and a stored Context, and builds its cell from the exce_apply_history_item layout
 * through the inherited createCellFromXml. Every accessor is a direct assignment or return, so
 * fields start null (or false for the boolean) and come back exactly as set. Several fields are
 * declared after the accessors that use them. Java permits this, and it does not change behaviour.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class ExceApplyHisItem extends Item {
    private String exceApplyDate;
    private String exceApplyType;
    private String exceScheduleType;
    private String exceCardTime;
    private String exceRealCardTime;
    private String exceApplyReason;
    /**
     * Primitive, so it reads false until setHaveAtt(true) runs. The similar AppealExceItem and
     * AppealPunchItem use a String HasAttachment instead.
     */
    private boolean isHaveAtt;

    private String processID;


    private String exceApplyStatus;
    /**
     * The status text and its ID are stored independently. Changing one through its setter leaves
     * the other as it was, so callers must set both to keep them in step.
     */
    private String exceApplyStatusID;
    private String exceOccurDate;

    public String getExceApplyStatus() {
        return exceApplyStatus;
    }

    public void setExceApplyStatus(String exceApplyStatus) {
        this.exceApplyStatus = exceApplyStatus;
    }

    public String getExceApplyStatusID() {
        return exceApplyStatusID;
    }

    public void setExceApplyStatusID(String exceApplyStatusID) {
        this.exceApplyStatusID = exceApplyStatusID;
    }

    public String getExceOccurDate() {
        return exceOccurDate;
    }

    public void setExceOccurDate(String exceOccurDate) {
        this.exceOccurDate = exceOccurDate;
    }

    public String getExceApplyDate() {
        return exceApplyDate;
    }

    /**
     * Returns the Context stored by setContext, or null if none was stored. It is separate from
     * the Context that newView receives.
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setExceApplyDate(String exceApplyDate) {
        this.exceApplyDate = exceApplyDate;
    }

    public String getExceApplyType() {
        return exceApplyType;
    }

    public void setExceApplyType(String exceApplyType) {
        this.exceApplyType = exceApplyType;
    }

    public String getExceScheduleType() {
        return exceScheduleType;
    }

    public void setExceScheduleType(String exceScheduleType) {
        this.exceScheduleType = exceScheduleType;
    }

    public String getExceCardTime() {
        return exceCardTime;
    }

    public void setExceCardTime(String exceCardTime) {
        this.exceCardTime = exceCardTime;
    }

    public String getExceRealCardTime() {
        return exceRealCardTime;
    }

    public void setExceRealCardTime(String exceRealCardTime) {
        this.exceRealCardTime = exceRealCardTime;
    }

    public String getExceApplyReason() {
        return exceApplyReason;
    }

    public void setExceApplyReason(String exceApplyReason) {
        this.exceApplyReason = exceApplyReason;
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
        // Builds the cell from the context argument passed in, not from the stored context field.
        // The result is returned unchanged from createCellFromXml.
        return createCellFromXml(context, R.layout.exce_apply_history_item,
                parent);
    }

    /**
     * Null until setItemClick runs; the class only stores it and does not call it.
     */
    private ItemClick itemClick;


    private String Remark;

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        public void onItemClick(ExceApplyHisItem item);
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Declared below the getContext and setContext accessors that use it. It holds whatever
     * reference the caller stored.
     */
    private Context context;

    public String getModifiedPunchTime() {
        return ModifiedPunchTime;
    }

    public void setModifiedPunchTime(String modifiedPunchTime) {
        ModifiedPunchTime = modifiedPunchTime;
    }

    /**
     * Plain text kept apart from exceCardTime and exceRealCardTime; setting one changes none of
     * the others.
     */
    private String ModifiedPunchTime;
}
