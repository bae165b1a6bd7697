/*
 * Caches the user's on-time start, on-time end and expected overtime times in one shared instance
 * backed by the application's user SharedPreferences. getInstance creates the instance on first
 * use and reloads all three values from storage on every call. Setters change only memory, save
 * writes memory back, and setEmpty clears storage and drops the instance. Call save after setting
 * values and before the next getInstance, or the reload discards the changes.
 */
package com.beldavo.to;

import android.content.SharedPreferences;

import com.beldavo.application.GaiaApplication;
import com.beldavo.utils.CommonUtils;

/**
 * 
 * 类说明:用户准时上班时间,准时下班时间，预计加班时间存储
 * 
 *
 */

public class UserWorkTimeInfo {
    //准时上班时间
    private String workTime;
    //准时下班时间
    private String offWorkTime;
    //预计加班时间
    private String aheadTime;

    private static UserWorkTimeInfo instance = null;
    private static SharedPreferences prefs;
    
    private static final String WORKTIME = "workTime";
    private static final String OFFWORKTIME = "offWorkTime";
    private static final String AHEADTIME = "aheadTime";
    
    
    /**
     * Points the shared static prefs at GaiaApplication.mUserPrefs. getInstance reads prefs right
     * after this, and the construction on the first call ensures it has been assigned.
     */
    public UserWorkTimeInfo() {
        prefs = GaiaApplication.mUserPrefs;
    }

    /**
     * 获得UserWorkTimeInfo的单例对象，并从存储中读取最新值
     */
    public static UserWorkTimeInfo getInstance() {
        if (instance == null) {
            instance = new UserWorkTimeInfo();
        }
        instance.workTime = prefs.getString(WORKTIME, "");
        instance.offWorkTime = prefs.getString(OFFWORKTIME, "");
        instance.aheadTime = prefs.getString(AHEADTIME, "");
        return instance;
    }

  

    /**
     * 保存用户准时上班时间,准时下班时间，预计加班时间信息
     */
    public void save() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(WORKTIME, workTime);
        edit.putString(OFFWORKTIME, offWorkTime);
        edit.putString(AHEADTIME, aheadTime);
        // commit writes synchronously and returns a success boolean, which is ignored here.
        edit.commit();
    }

    /**
     *  清空用户准时上班时间,准时下班时间，预计加班时间信息
     */
    public void setEmpty() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(WORKTIME, "");
        edit.putString(OFFWORKTIME, "");
        edit.putString(AHEADTIME, "");
        edit.commit();
        // Only storage and the static reference are reset; this object keeps its old field values.
        // The next getInstance builds a fresh instance that reads the stored empty strings.
        instance = null;
    }

    /**
     * 判断用户准时上班时间是否为空
     */
    public Boolean isHaveValue() {
        return CommonUtils.isNull(workTime);
    }

    /**
     * 获得用户准时上班时间
     * @return 准时上班时间
     */
    public String getWorkTime() {
        return workTime;
    }

    /**
     * 设置用户上班时间
     */
    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    /**
     * 获得用户准时下班时间
     * @return 准时下班时间
     */
    public String getOffWorkTime() {
        return offWorkTime;
    }

    /**
     * 设置用户准时下班时间
     */
    public void setOffWorkTime(String offWorkTime) {
        this.offWorkTime = offWorkTime;
    }

    /**
     * 获得用户预计加班时间
     * @return 预计加班时间
     */
    public String getAheadTime() {
        return aheadTime;
    }

    /**
     * 设置用户预计加班时间
     */
    public void setAheadTime(String aheadTime) {
        this.aheadTime = aheadTime;
    }

    
}
