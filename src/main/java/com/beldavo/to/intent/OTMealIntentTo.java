/*
 * Wraps a list of OTMealTo items in one Serializable object. The setter keeps the caller's list
 * reference and the getter hands back that same reference.
 */
package com.beldavo.to.intent;

import com.beldavo.to.OTMealTo;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * Title:OTMealIntentTo.java <br>
 */

public class OTMealIntentTo implements Serializable {
    private static final long serialVersionUID = 5636220034755271666L;

    // 餐类别
    private List<OTMealTo> otMealList;

    public List<OTMealTo> getOtMealList() {
        return otMealList;
    }

    public void setOtMealList(List<OTMealTo> otMealList) {
        this.otMealList = otMealList;
    }
}
