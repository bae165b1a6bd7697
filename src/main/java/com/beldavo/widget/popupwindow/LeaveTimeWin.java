/*
 * Lets the user pick one of seven leave durations from check boxes that act as a single choice,
 * and returns it to the caller. The incoming code is read from the Intent extra LEAVE_APPLY_TIME,
 * and its box is ticked at start. A tap maps the box to a code from 1 to 7 and its display text,
 * then rewrites the boxes. It returns both under LEAVE_APPLY_TIME and LEAVE_APPLY_TIME_NAME with
 * RESULT_OK and finishes. Any key press returns RESULT_CANCELED instead.
 */
package com.beldavo.widget.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.utils.Constants;
import com.beldavo.utils.StringUtil;

/** <p>Title: LeaveTimeWin.java</p>
 * <p>Description:假期时长页面 </p>
 */
@InjectLayer(R.layout.leave_apply_time)
public class LeaveTimeWin extends BaseActivity{
	private Context context;
	//得到Intent传过来的数据：选中时长的标识
	private int checkSort;
	//选中项目的名称
	private String sortName;
	@InjectAll
    Views views;
	/**
	 * Stores the incoming code and checks the box that matches it at start.
	 */
	@InjectInit
	private void  init(){
		context=this;
		//初始化传递过来的数据
		initIntentData();//初始化Intent传递过来的数据
		setCheckSort(checkSort);
	}
	/**
	 * 初始化Intent传递过来的数据
	 */
	private void initIntentData(){
		// A missing extra yields 0, which is handled like 1, so fiveCB is ticked by default.
		checkSort=getIntent().getIntExtra(Constants.LEAVE_APPLY_TIME, 0);
	}
	/**
	 * 设置哪项必须被选中
	 * @param checked 被选中的项目ID
	 */
	private void setCheckSort(int checked){
		// Codes 2 to 7 tick oneCB, oneFiveCB, twoCB, twoFiveCB, threeCB and threeFiveCB in that
		// order. Each case writes all seven boxes so that exactly one is ticked, and codes outside
		// 0 to 7 change nothing.
		switch (checked) {
			case 0:
			case 1:
				views.fiveCB.setChecked(true);
				views.oneCB.setChecked(false);
				views.oneFiveCB.setChecked(false);
				views.twoCB.setChecked(false);
				views.twoFiveCB.setChecked(false);
				views.threeCB.setChecked(false);
				views.threeFiveCB.setChecked(false);
				break;
			case 2:
				views.fiveCB.setChecked(false);
				//1小时以上
				views.oneCB.setChecked(true);
				views.oneFiveCB.setChecked(false);
				views.twoCB.setChecked(false);
				views.twoFiveCB.setChecked(false);
				views.threeCB.setChecked(false);
				views.threeFiveCB.setChecked(false);
				break;
			case 3:
				views.fiveCB.setChecked(false);
				views.oneCB.setChecked(false);
				//1.5小时以上
				views.oneFiveCB.setChecked(true);
				views.twoCB.setChecked(false);
				views.twoFiveCB.setChecked(false);
				views.threeCB.setChecked(false);
				views.threeFiveCB.setChecked(false);
				break;
			case 4:
				views.fiveCB.setChecked(false);
				views.oneCB.setChecked(false);
				views.oneFiveCB.setChecked(false);
				//2小时以上
				views.twoCB.setChecked(true);
				views.twoFiveCB.setChecked(false);
				views.threeCB.setChecked(false);
				views.threeFiveCB.setChecked(false);
				break;
			case 5:
				views.fiveCB.setChecked(false);
				views.oneCB.setChecked(false);
				views.oneFiveCB.setChecked(false);
				views.twoCB.setChecked(false);
				//2.5小时以上
				views.twoFiveCB.setChecked(true);
				views.threeCB.setChecked(false);
				views.threeFiveCB.setChecked(false);
				break;
			case 6:
				views.fiveCB.setChecked(false);
				views.oneCB.setChecked(false);
				views.oneFiveCB.setChecked(false);
				views.twoCB.setChecked(false);
				views.twoFiveCB.setChecked(false);
				//3小时以上
				views.threeCB.setChecked(true);
				views.threeFiveCB.setChecked(false);
				break;
			case 7:
				views.fiveCB.setChecked(false);
				views.oneCB.setChecked(false);
				views.oneFiveCB.setChecked(false);
				views.twoCB.setChecked(false);
				views.twoFiveCB.setChecked(false);
				views.threeCB.setChecked(false);
				//3.5小时以上
				views.threeFiveCB.setChecked(true);
				break;
			
			default:
				break;
		}
	}
	/**
	 * 界面控件点击事件监听器处理
	 * @param v
	 */
	public void clickAction(View v) {
		// The codes here match setCheckSort: twoFiveCB, for example, gives 5 with the
		// leave_apply_twofive text, and reading 5 back ticks twoFiveCB again. A tapped CheckBox
		// toggles itself, so the boxes are rewritten from the code after the switch. An unlisted
		// ID keeps the incoming code, and sortName then stays null unless a listed box set it.
		switch (v.getId()) {
			case R.id.fiveCB:
				checkSort=1;
				sortName=StringUtil.getResources(context, R.string.leave_apply_five);
				break;
			//1小时以上
			case R.id.oneCB:
				checkSort=2;
				sortName=StringUtil.getResources(context, R.string.leave_apply_one);
				break;
			//1.5小时以上
			case R.id.oneFiveCB:
				checkSort=3;
				sortName=StringUtil.getResources(context, R.string.leave_apply_onefive);
				break;
			//2小时以上
			case R.id.twoCB:
				checkSort=4;
				sortName=StringUtil.getResources(context, R.string.leave_apply_two);
				break;
			//2.5小时以上
			case R.id.twoFiveCB:
				checkSort=5;
				sortName=StringUtil.getResources(context, R.string.leave_apply_twofive);
				break;
			//3小时以上
			case R.id.threeCB:
				checkSort=6;
				sortName=StringUtil.getResources(context, R.string.leave_apply_three);
				break;
			//3.5小时以上
			case R.id.threeFiveCB:
				checkSort=7;
				sortName=StringUtil.getResources(context, R.string.leave_apply_threefive);
				break;
			
            default:
                break;
		}
		//设置选中的项目
		setCheckSort(checkSort);
		
		//设置返回值
		Intent data = new Intent();  
        // The code is returned under the same key that initIntentData reads, so the caller can
        // pass it straight back to reopen the screen with that duration ticked.
        data.putExtra(Constants.LEAVE_APPLY_TIME, checkSort);
        data.putExtra(Constants.LEAVE_APPLY_TIME_NAME, sortName);
	    setResult(RESULT_OK,data); 
		finish();
	}
	
	
	/**
	 * Holds the seven injected boxes. Each routes its clicks to clickAction, which tells them
	 * apart by view ID.
	 */
	class Views {
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox fiveCB;
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox oneCB;
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox oneFiveCB;
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox twoCB;
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox twoFiveCB;
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox threeCB;
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox threeFiveCB;
		
    }
	
	/**
	 * Every key, not only back, is consumed and closes the screen with RESULT_CANCELED and no data
	 * Intent.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//设置放回值
		LeaveTimeWin.this.setResult(RESULT_CANCELED);
		finish();
		return true;
	}
}
