/*
 * An activity shown as a dialog that lists the meal entries passed in the "OTMEAL" intent extra
 * and lets the user tick them. onCreate runs four init steps in a fixed order: views, then
 * listeners, then intent data, then adapter and selection state. initData needs both the ListView
 * and the list read from the intent, so it must run last. The activity is handed to the adapter,
 * so check box clicks arrive in onClick under R.id.otMealCB. Two parallel lists, strList (ids) and
 * mealTypeList (meal names), record the current selection. Submit joins each list into a
 * comma-separated string and returns both as the activity result.
 */
package com.beldavo.widget.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.beldavo.adapter.OTMealAdapter;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.OTMealTo;
import com.beldavo.to.intent.OTMealIntentTo;
import com.beldavo.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OTMealDialog extends BaseActivity implements View.OnClickListener{

	private ListView mView;
	private OTMealAdapter adapter;
	private List<OTMealTo> mTos;
	private OTMealIntentTo intentTo;
	private StringBuilder builder,mealTypeBuilder;
	private List<String> strList,mealTypeList;
	private Button otCancleBtn,otSubmitBtn;//两个按钮
	private View view;//根布局View
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The width is the screen width minus 40 px, and -2 is ViewGroup.LayoutParams.WRAP_CONTENT
		// for the height.
		view=View.inflate(this, R.layout.activity_ot_meal_dialog, null);
		//设定窗体属性
		setContentView(view,
				new ViewGroup.LayoutParams(getWindowManager().getDefaultDisplay()
						.getWidth() - 40, -2));
		initView();
		initListener();
		initIntentData();
		initData();
	}

	private void initView() {
		mView = (ListView) findViewById(R.id.ot_meal_list);
		otCancleBtn = (Button) findViewById(R.id.otCancleBtn);
		otSubmitBtn = (Button) findViewById(R.id.otSubmitBtn);
	}
	
	private void initListener() {
		otCancleBtn.setOnClickListener(this);
		otSubmitBtn.setOnClickListener(this);
		otCancleBtn.setOnTouchListener(onTouchEvent());
		otSubmitBtn.setOnTouchListener(onTouchEvent());
	}
		
	private void initIntentData() {
		// Any failure here, such as a missing extra that leaves intentTo null, falls back to an
		// empty list, and initData then closes the dialog.
		try {
			intentTo = (OTMealIntentTo) getIntent().getSerializableExtra("OTMEAL");
			mTos = intentTo.getOtMealList();
		} catch (Exception e) {
			mTos = new ArrayList<OTMealTo>();
		}
	}
	
	private void initData() {
		// With nothing to show the activity finishes at once, and the adapter and selection lists
		// are never created.
		if (CommonUtils.isNull(mTos)) {
			finish();
		}else{
			adapter = new OTMealAdapter();
			adapter.initAadpter(mTos, this, this);
			mView.setAdapter(adapter);
			builder = new StringBuilder();
			mealTypeBuilder = new StringBuilder();
			strList = new ArrayList<String>();
			mealTypeList = new ArrayList<String>();
		}
	}
	
	/**
	 * Unchecking removes the first list entry equal to the row's id and the first equal to its
	 * meal name. The loop breaks right after remove because continuing a for-each over a modified
	 * ArrayList throws ConcurrentModificationException. Checking appends both values, so the two
	 * lists grow in step.
	 */
	private void cbClick(View v,List<String> _strList,List<String> mealTypeList){
		String mealType,idStr;
		CheckBox cBox = (CheckBox) v;
		OTMealTo mTo = (OTMealTo) cBox.getTag();
		if (!cBox.isChecked()) {
			for(String str : _strList){
				if (str.equals(mTo.getId())) {
					_strList.remove(str);
					break;
				}
			}
			for(String str:mealTypeList){
				if (str.equals(mTo.getMealName())) {
					mealTypeList.remove(str);
					break;
				}
			}
		}else {
			idStr = mTo.getId();
			mealType = mTo.getMealName();
			_strList.add(idStr);
			mealTypeList.add(mealType);
		}		
	}

	@Override
	public void onClick(View v) {	
		switch (v.getId()) {
		case R.id.otMealCB:
			cbClick(v, strList, mealTypeList);
			break;
		case R.id.otCancleBtn:
			finish();
			break;
		case R.id.otSubmitBtn:
			String mealType,meal;
			if (!CommonUtils.isNull(strList)) {
				for (String str : strList) {
					// When more than one item is selected, every item gets a trailing comma, and
					// that last comma is trimmed further down. For example, ids ["7","9"] give
					// "7,9," and then "7,9".
					if (strList.size()<=1) {
						builder.append(str);
					}else {
						builder.append(str + ",");
					}
				}
			}
			if (!CommonUtils.isNull(mealTypeList)) {
				for(String str : mealTypeList){
					if (mealTypeList.size()<=1) {
						mealTypeBuilder.append(str);
					}else {
						mealTypeBuilder.append(str + ",");
					}
				}
			}
					
			Intent intent=new Intent();
			mealType = mealTypeBuilder.toString();
			meal = builder.toString();
			// 去掉末尾的逗号
			if (mealType.endsWith(",")) {
				mealType = mealType.substring(0, mealType.length()-1);
			}
			if (meal.endsWith(",")) {
				meal = meal.substring(0, meal.length()-1);
			}
			intent.putExtra("OTMEALLIST", meal);//加班餐id集合,逗号间隔
			intent.putExtra("OTMEALTYPE",mealType);//加班餐类型,逗号间隔
			// With no selection, both extras are empty strings but the result is still RESULT_OK.
			this.setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}
	
}
