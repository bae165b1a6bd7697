/*
 * Marked deprecated; holds one leave request as String fields, a boolean attachment flag, a list
 * of detail objects and a click listener. Its list cell comes from the appeal_leave_apply_item
 * layout through the inherited createCellFromXml. The accessors only assign and return fields, so
 * nothing is checked or converted on the way in or out.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.AppealLeaveDetailTo;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

import java.util.List;

/**
 * Deprecated, so the compiler warns wherever this class is still used; the class still works as
 * before.
 */
@Deprecated
public class AppealLeaveItem extends Item {
    private String workName;
    private String workNum;
    private String workPos;
    private String laType;
    private String laSort;
    private String laDate;
    private String laPeriod;
    private String laLast;
    private String laReason;
    /**
     * A primitive boolean, so it reads false until setHaveAtt(true) is called, unlike the String
     * fields, which read null.
     */
    private boolean isHaveAtt;
    private ItemClick mItemClick;
    private String attID;
    /**
     * setmTos stores the caller's list reference itself, not a copy. Later adds or removes on that
     * list show through getmTos, and a null argument leaves the field null.
     */
    private List<AppealLeaveDetailTo> mTos;
    private String processID;

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getWorkNum() {
        return workNum;
    }

    public void setWorkNum(String workNum) {
        this.workNum = workNum;
    }

    public String getWorkPos() {
        return workPos;
    }

    public void setWorkPos(String workPos) {
        this.workPos = workPos;
    }

    public String getLaSort() {
        return laSort;
    }

    public void setLaSort(String laSort) {
        this.laSort = laSort;
    }

    public String getLaDate() {
        return laDate;
    }

    public void setLaDate(String laDate) {
        this.laDate = laDate;
    }

    public String getLaPeriod() {
        return laPeriod;
    }

    public void setLaPeriod(String laPeriod) {
        this.laPeriod = laPeriod;
    }

    public String getLaLast() {
        return laLast;
    }

    public String getProcessID() {
        return processID;
    }

    public void setProcessID(String processID) {
        this.processID = processID;
    }

    /**
     * The setter for laLast sits apart from its getter, but both use the same field.
     */
    public void setLaLast(String laLast) {
        this.laLast = laLast;
    }

    public String getLaReason() {
        return laReason;
    }

    public void setLaReason(String laReason) {
        this.laReason = laReason;
    }

    public boolean isHaveAtt() {
        return isHaveAtt;
    }

    public void setHaveAtt(boolean isHaveAtt) {
        this.isHaveAtt = isHaveAtt;
    }

    @Override
    public ItemView newView(Context context, ViewGroup parent) {
        // Passes the layout and parent straight to createCellFromXml and returns its ItemView as
        // is.
        return createCellFromXml(context, R.layout.appeal_leave_apply_item,
                parent);
    }

    public ItemClick getItemClick() {
        return mItemClick;
    }

    public void setItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    public interface ItemClick {
        public void onItemClick(AppealLeaveItem item);
    }

    public String getAttID() {
        return attID;
    }

    public void setAttID(String attID) {
        this.attID = attID;
    }

    public List<AppealLeaveDetailTo> getmTos() {
        return mTos;
    }

    public void setmTos(List<AppealLeaveDetailTo> mTos) {
        this.mTos = mTos;
    }

    public String getLaType() {
        return laType;
    }

    public void setLaType(String laType) {
        this.laType = laType;
    }
}
