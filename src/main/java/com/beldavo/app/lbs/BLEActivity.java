package com.beldavo.app.lbs;

import com.beldavo.app.core.BaseActivity;

/*
 * LBS蓝牙考勤页（暂未实现）
 */
public class BLEActivity extends BaseActivity {

}
