/*
 * Shows a pull-to-refresh list of punch-card appeal forms inside MainActivity and opens a detail
 * screen for the row tapped. Every fetch goes through initData, which is reached only from
 * onRefresh, onLoadMore or a RESULT_OK return from the detail screen, and each of those clears the
 * adapter first. AppealListTask hands the server response to appealInfoListener, which parses it
 * with SoapService into AppealPHTo records and replaces the adapter contents with one
 * AppealPunchItem per record. Each item keeps its source record as its tag, and onItemClick builds
 * the detail data from that record rather than from the item's own fields.
 */
package com.beldavo.app.appeal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;

import com.beldavo.adapter.AppealPunchAdapter;
import com.beldavo.app.appeal.detail.AppealPunchDetailActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.AppealPunchItem;
import com.beldavo.params.AppealListParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.AppealListTask;
import com.beldavo.to.AppealPHTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.AppealPHIntentTo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @描述:(签卡申辩)
 */
public class AppealPunchActivity extends Fragment implements AppealPunchItem.ItemClick,PullListView.IXListViewListener{
	
	private MainActivity parentActivity;
	private AppealPunchAdapter adapter;
	private PullListView  mListView ;
	private LayoutAnimationController mController;
	private View parentView;
	/**
	 * Empty backing list given to the adapter; after that, the contents change only through
	 * adapter.clear and adapter.insert.
	 */
	private List<Item> items;
	private Context context;
	private AppealListParamTo 	mParamTo;
	/**
	 * Rebuilt together with mParamTo on every initData call, so both fields hold only the latest
	 * request.
	 */
	private AppealListTask		mTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.activity_appeal_punch_apply, container, false);
		// context must be set before initParentView and initListView, which use it for the title
		// string and the adapter.
		context = getActivity();
		initParentView();
		initView();
		initListView();
		initListViewListener();
		// 自动加载
		mListView.startLoadMore();
		
		return parentView;
	}
	
	/**
	 * init AppealPunchActivity parent activity
	 */
	private void  initParentView(){
		// The cast requires the host activity to be MainActivity; any other host throws
		// ClassCastException here.
		parentActivity = (MainActivity)getActivity();
		parentActivity.initTitle(StringUtil.getResources(context, R.string.punch_sign));
		parentActivity.isShiftView(View.GONE);
	}

	private void initView() {
		mListView = (PullListView) parentView.findViewById(R.id.appeal_punch_apply_listview);
	}

	/**
	 * 
	 * @描述:(init listview)
	 */
	private void initListView() {
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new AppealPunchAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);
		// Load-more stays off because each response replaces the whole list, so only
		// pull-to-refresh is offered.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}
	/**
	 * 
	 * @描述:(init listview listener)
	 */
	private void initListViewListener(){
		mListView.setXListViewListener(this);
	}

	/**
	 * 
	 * @描述:(initData )
	 */
	private void initData() {
		// The session id is read from LoginUserInfo at call time; form type "E" is what separates
		// this request from the overtime screen's "O" on the same AppealListTask.
		mParamTo=new AppealListParamTo();
		mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		mParamTo.setFormType("E");
		mParamTo.setContext(context);
		mTask = new AppealListTask();
		mTask.execute(mParamTo);
		mTask.setListener(appealInfoListener);
	}
	
	private ITaskListener<Object> appealInfoListener=new TaskListener<Object>(){

		@Override
		public void onPostExecute(Object result) {
			// Both indicators stop before the null check, so a null result still ends the spinner
			// and, since callers cleared the adapter, leaves the list empty.
			mListView.stopLoadMore();
			mListView.stopRefresh();
			if(!CommonUtils.isNull(result)){
				// The response text is parsed into one AppealPHTo per record, in server order.
				List<AppealPHTo> mLeaveTos=SoapService.getAppealPHListInfo(result.toString());
				List<Item> mItems = new ArrayList<Item>();
				setDataToView(mItems, mLeaveTos);
				// The adapter is cleared here, so inserting at index 0 makes these items the whole
				// list, in server order.
				adapter.clear();
				adapter.insert(mItems, 0);
				mListView.setPullLoadEnable(false);
			}
		}
	};

	/**
	 * 
	 * @描述:(set data to view )
	 */
	private void setDataToView(List<Item> mItems, List<AppealPHTo> mPunchTos) {
		AppealPunchItem item;
		// Server order is kept: record n becomes row n.
		for(AppealPHTo punchTo : mPunchTos){
			item = new AppealPunchItem();
			item.setPhotoUrl(punchTo.getPhotoUrl());
			item.setEmpName(punchTo.getEmpName());
			item.setEmpId(punchTo.getEmpId());
			item.setJobName(punchTo.getJobName());
			item.setApplyDate(punchTo.getApplyDate());
			item.setExceptionDate(punchTo.getExceptionDate());
			item.setShiftName(punchTo.getShiftName());
			item.setExceptionName(punchTo.getExceptionName());
			item.setReason(punchTo.getReason());
			item.setHasAttachment(punchTo.getHasAttachment());
			item.setWKI_Id(punchTo.getWKI_Id());
			item.setRemark(punchTo.getRemark());
			item.setModifiedPunchTime(punchTo.getModifiedPunchTime());
			// The tag carries fields that are not copied onto the item, such as PRI_Id, the
			// exception code, id and type, the planned and actual punch times and the total
			// minutes; onItemClick needs them.
			item.setTag(punchTo);
			// Registering this fragment is what routes a row tap to onItemClick.
			item.setItemClick(this);
			mItems.add(item);
		}
	}
	// requestCode
	private final int APPEAL_REQUEST_CODE = 1518;

	@Override
	public void onItemClick(AppealPunchItem item) {
		AppealPHIntentTo mTo=new AppealPHIntentTo();
		// The cast relies on setDataToView having stored an AppealPHTo as every item's tag.
		AppealPHTo punchTo=(AppealPHTo) item.getTag();
		mTo.setPRI_Id(punchTo.getPRI_Id());
		mTo.setWKI_Id(punchTo.getWKI_Id());
		mTo.setToDoId(punchTo.getToDoId());
		mTo.setEmpId(punchTo.getEmpId());
		mTo.setEmpName(punchTo.getEmpName());
		mTo.setDeptName(punchTo.getDeptName());
		mTo.setJobName(punchTo.getJobName());
		mTo.setApplyDate(punchTo.getApplyDate());
		mTo.setShiftName(punchTo.getShiftName());
		mTo.setExceptionDate(punchTo.getExceptionDate());
		mTo.setExceptionCode(punchTo.getExceptionCode());
		mTo.setExceptionId(punchTo.getExceptionId());
		mTo.setExceptionName(punchTo.getExceptionName());
		mTo.setExceptionType(punchTo.getExceptionType());
		mTo.setPlanPunchTime(punchTo.getPlanPunchTime());
		mTo.setActualPunchTime(punchTo.getActualPunchTime());
		mTo.setTotalMinutes(punchTo.getTotalMinutes());
		mTo.setReason(punchTo.getReason());
		mTo.setHasAttachment(punchTo.getHasAttachment());
		mTo.setRemark(punchTo.getRemark());
		mTo.setModifiedPunchTime(punchTo.getModifiedPunchTime());
		Intent intent = new Intent(context, AppealPunchDetailActivity.class);
		// The detail activity must read the extra under this same key.
		intent.putExtra("appeal_punch_intent_data", mTo); // put values into intent
		// Using the Fragment's startActivityForResult delivers the result back to this fragment's
		// onActivityResult with request code 1518.
		this.startActivityForResult(intent, this.APPEAL_REQUEST_CODE); // result handle
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0 is Activity.RESULT_CANCELED, so backing out of the detail screen skips everything,
		// including the super call. Example: resultCode -1 (RESULT_OK) with requestCode 1518
		// reloads; resultCode 0 does nothing.
		if (resultCode != 0) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				if (requestCode == APPEAL_REQUEST_CODE) {
						adapter.clear();
						initData();
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data); 

		}

	}

	@Override
	public void onRefresh() {
		// Clearing first means the list shows empty until onPostExecute fills it.
		adapter.clear();
		initData();
	}

	@Override
	public void onLoadMore() {
		// Same full reload as onRefresh; no paging is done.
		adapter.clear();
		initData();
	}

}
