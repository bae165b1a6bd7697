/*
 * Lets the user pick one leave category from six check boxes that behave as a single choice, and
 * hands the choice back to the caller. The current code arrives in the Intent extra
 * LEAVE_SORT_SET, and its box is ticked at start. A tap maps the box to a code from 1 to 6 plus
 * its display text, rewrites the boxes, returns both in a RESULT_OK Intent and finishes. Any key
 * press instead returns RESULT_CANCELED.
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

/** <p>Title: LeaveSortWin.java</p>
 * <p>Description:假期类型页面 </p>
 */
@InjectLayer(R.layout.leave_apply_sort)
public class LeaveSortWin extends BaseActivity{
	private Context context;
	//得到Intent传过来的数据：选中项目的标识
	private int checkSort;
	//选中项目的名称
	private String sortName;
	@InjectAll
    Views views;
	@InjectInit
	private void  init(){
		context=this;
		//初始化传递过来的数据
		initIntentData();//初始化Intent传递过来的数据
		//设置选中的项目
		setCheckSort(checkSort);
	}
	/**
	 * 初始化Intent传递过来的数据
	 */
	private void initIntentData(){
		// A missing extra yields 0, which setCheckSort treats like 1, so the whole-day box is
		// ticked by default.
		checkSort=getIntent().getIntExtra(Constants.LEAVE_SORT_SET, 0);
	}
	/**
	 * 设置哪项必须被选中
	 * @param checked 被选中的项目ID
	 */
	private void setCheckSort(int checked){
		// Each case writes all six boxes so that exactly one ends up ticked. Codes outside 0 to 6
		// change nothing and leave the boxes as the layout set them.
		switch (checked) {
			case 0:
			case 1:
				//全天
				views.wholeDayCB.setChecked(true);
				views.firstHalfDayCB.setChecked(false);
				views.endHalfDayCB.setChecked(false);
				views.delayWorkCB.setChecked(false);
				views.advanceWorkCB.setChecked(false);
				views.customTimeCB.setChecked(false);
				break;
			case 2:
				views.wholeDayCB.setChecked(false);
				//前半天
				views.firstHalfDayCB.setChecked(true);
				views.endHalfDayCB.setChecked(false);
				views.delayWorkCB.setChecked(false);
				views.advanceWorkCB.setChecked(false);
				views.customTimeCB.setChecked(false);
				break;
			case 3:
				views.wholeDayCB.setChecked(false);
				views.firstHalfDayCB.setChecked(false);
				//后半天
				views.endHalfDayCB.setChecked(true);
				views.delayWorkCB.setChecked(false);
				views.advanceWorkCB.setChecked(false);
				views.customTimeCB.setChecked(false);
				break;
			case 4:
				views.wholeDayCB.setChecked(false);
				views.firstHalfDayCB.setChecked(false);
				views.endHalfDayCB.setChecked(false);
				//延迟上班
				views.delayWorkCB.setChecked(true);
				views.advanceWorkCB.setChecked(false);
				views.customTimeCB.setChecked(false);
				break;
			case 5:
				views.wholeDayCB.setChecked(false);
				views.firstHalfDayCB.setChecked(false);
				views.endHalfDayCB.setChecked(false);
				views.delayWorkCB.setChecked(false);
				//提前下班
				views.advanceWorkCB.setChecked(true);
				views.customTimeCB.setChecked(false);
				break;
			case 6:
				views.wholeDayCB.setChecked(false);
				views.firstHalfDayCB.setChecked(false);
				views.endHalfDayCB.setChecked(false);
				views.delayWorkCB.setChecked(false);
				views.advanceWorkCB.setChecked(false);
				//自定义时间段
				views.customTimeCB.setChecked(true);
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
		// Maps the tapped box to a code and a label; for example, endHalfDayCB gives 3 with the
		// leave_sort_endhalfday text. A CheckBox toggles itself on tap, so the boxes are rewritten
		// from the code afterwards, and tapping an already ticked box still leaves it ticked. An
		// unlisted ID keeps the earlier code, and sortName stays null unless a listed box set it.
		switch (v.getId()) {
			//全天
			case R.id.wholeDayCB:
				checkSort=1;
				sortName=StringUtil.getResources(context, R.string.leave_sort_wholeday);
				break;
			//前半天
			case R.id.firstHalfDayCB:
				checkSort=2;
				sortName=StringUtil.getResources(context, R.string.leave_sort_firsthalfday);
				break;
			//后半天
			case R.id.endHalfDayCB:
				checkSort=3;
				sortName=StringUtil.getResources(context, R.string.leave_sort_endhalfday);
				break;
			//延迟上班
			case R.id.delayWorkCB:
				checkSort=4;
				sortName=StringUtil.getResources(context, R.string.leave_sort_delaywork);
				break;
			//提前下班
			case R.id.advanceWorkCB:
				checkSort=5;
				sortName=StringUtil.getResources(context, R.string.leave_sort_advancework);
				break;
			//自定义项目
			case R.id.customTimeCB:
				checkSort=6;
				sortName=StringUtil.getResources(context, R.string.leave_sort_customtime);
				break;
			
            default:
                break;
		}
		//设置选中的项目
		setCheckSort(checkSort);
		
		//设置放回值
		Intent data = new Intent();  
        // The code goes back under the same key that initIntentData reads, so the caller can pass
        // it straight back in to reopen the screen with the same box ticked.
        data.putExtra(Constants.LEAVE_SORT_SET, checkSort);
        data.putExtra(Constants.LEAVE_SORT_NAME, sortName);
	    setResult(RESULT_OK,data); 
		finish();
	}
	
	/**
	 * Holds the six injected boxes. Every one sends its clicks to clickAction, which tells them
	 * apart by view ID.
	 */
	class Views {
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox wholeDayCB;
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox firstHalfDayCB;
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox endHalfDayCB;
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox delayWorkCB;
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox advanceWorkCB;
		
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		CheckBox customTimeCB;
		
    }
	
	/**
	 * Every key, not only back, is consumed and closes the screen with RESULT_CANCELED and no data
	 * Intent.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//设置放回值
		LeaveSortWin.this.setResult(RESULT_CANCELED);
		finish();
		return true;
	}
}
