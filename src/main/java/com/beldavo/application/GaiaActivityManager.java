package com.beldavo.application;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity管理类
 */
public class GaiaActivityManager {

    /**
     * Activities in the order they were added. The last one counts as current, and each one leaves
     * the list when it is destroyed.
     */
    private List<Activity> acList = new LinkedList<Activity>();
    private static GaiaActivityManager instance;

    public static GaiaActivityManager getInstance() {
        if (null == instance) {
            instance = new GaiaActivityManager();
        }
        return instance;
    }

    /**
     * 添加Activity
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        acList.add(activity);
    }

    public void removeActivity(Activity activity) {
        acList.remove(activity);
    }

    /**
     * 获取当前activity
     *
     * @return
     */
    public Activity getCurrentActitvity() {
        Activity activity = null;
        if (acList != null && acList.size() > 0) {
            activity = acList.get(acList.size() - 1);
        }
        return activity;
    }

    /**
     * 销毁所有的Activity
     */
    public void finishAll() {

        // Finishes every registered activity; each leaves the list in its onDestroy.
        for (Activity activity : acList) {
            activity.finish();
        }
    }
}
