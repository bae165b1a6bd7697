/*
 * Shows the logged-in user's leave balances as rows in a pull-to-refresh list hosted by
 * MainActivity. onCreateView sets the host title, hides the host's shift view, builds an empty
 * adapter, registers this fragment as the list listener and calls startLoadMore to begin the first
 * load. onRefresh and onLoadMore both go through initData, which sends the session id to a
 * FindLeaveCreaditsTask. That task's listener parses the SOAP reply and inserts one
 * LeaveCreditsItem per record at the top of the adapter, and the status of mListTask is what
 * refuses a new request while one is pending or running.
 */
package com.beldavo.app.selfservice;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;

import com.beldavo.adapter.ItemAdapter;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.LeaveCreditsItem;
import com.beldavo.params.UserLeaveCreditsParamterTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindLeaveCreaditsTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.UserVocationTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;
import com.ixtezo.item.Item;
import com.ixtezo.listview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class LeaveCreditsActivity extends Fragment implements PullListView.IXListViewListener{
	private View parentView;
	private MainActivity parentActivity;
	private Context context;
	private LayoutAnimationController mController;
	private PullListView mListView ;
	private List<Item> items;
	private ItemAdapter adapter;
	
	private UserLeaveCreditsParamterTo mParamterTo;
	private FindLeaveCreaditsTask mListTask;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		parentView = inflater.inflate(R.layout.activity_leave_credits, container, false);
		context = getActivity();
		initParentView();
		initView();
		init();
		setListerners();
		mListView.startLoadMore();
		return parentView;
	}
	
	private void initParentView(){
		parentActivity = (MainActivity)getActivity();
		parentActivity.initTitle(StringUtil.getResources(context, R.string.leave_credits));
		parentActivity.isShiftView(View.GONE);
	}
	
	private void initView(){
		mListView = (PullListView)parentView.findViewById(R.id.leave_credits_list);
	}
	
	private void init(){
		mListView.setLayoutAnimation(mController);
		items = new ArrayList<Item>();
		adapter = new ItemAdapter(context, items);
		adapter.setNotifyOnChange(true);
		mListView.setAdapter(adapter);		
		// Only pull-to-refresh is offered; pull-to-load stays off here and is switched off again
		// after each result.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
	}
	
	private void setListerners(){
		mListView.setXListViewListener(this);
	}
	
	private void initData(){
		mListTask = new FindLeaveCreaditsTask();
		mParamterTo = new UserLeaveCreditsParamterTo();
		// Without a session id no task runs and the list keeps whatever it holds, which after
		// onRefresh is nothing.
		if(!CommonUtils.isNull(LoginUserInfo.getInstance().getSessionId())){
			mParamterTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
			mParamterTo.setContext(context);
			mListTask.execute(mParamterTo);
			mListTask.setListener(creaditsListener);
		}
	}
	
	private ITaskListener<Object> creaditsListener = new TaskListener<Object>(){
		@Override
		public void onPostExecute(Object result) {
			mListView.stopLoadMore();
			mListView.stopRefresh();
			// A null result is treated as a network failure: both loading indicators are already
			// stopped, so only the toast is shown and the list is left as it is.
			if(CommonUtils.isNull(result)){
				AlertUtil.toastLong(context, context.getResources().getString(R.string.net_exception));
			}else{
				List<UserVocationTo> itemList = SoapService.getUserLeaveCreditsList(result.toString());
				List<Item> list = new ArrayList<Item>();
				setValueToView(list, itemList);
				// Inserting at position 0 puts the new batch ahead of any rows still in the
				// adapter; onRefresh clears it first, so there the batch becomes the whole list.
				adapter.insert(list, 0);
				mListView.setPullLoadEnable(false);
			}
		};
	};
	
	private void setValueToView(List<Item> list, List<UserVocationTo> itemList){
		for (UserVocationTo userVocationTo : itemList) {
			LeaveCreditsItem item = new LeaveCreditsItem();
			String payCode = StringUtil.getChineseFromStr(userVocationTo.getLeaveName());
			item.setVocationTitle(payCode + ":" + "\t" + userVocationTo.getEffectiveDate());
			item.setEndDate(context.getResources().getString(R.string.employeeself_expiration_date) + ":"+"\t" + userVocationTo.getExpiredDate());
			item.setContext(context);
			// Hours arrive as text; null, the literal "null" and "0.00" all leave the value at 0,
			// and anything else is parsed as a float.
			float remainHour = 0.0f;
			if (!CommonUtils.isNull(userVocationTo.getRemainHours()) 
					&& !"null".equals(userVocationTo.getRemainHours()) 
					&&!"0.00".equals(userVocationTo.getRemainHours())) {
				remainHour = Float.parseFloat(userVocationTo.getRemainHours());
			}  
			float usedHour = 0.0f;
			if (!CommonUtils.isNull(userVocationTo.getUsedHours()) 
					&& !"null".equals(userVocationTo.getUsedHours()) 
					&&!"0.00".equals(userVocationTo.getUsedHours())) {
				usedHour = Float.parseFloat(userVocationTo.getUsedHours());
			}  
			float totalHour = remainHour + usedHour;
			item.setVocationTotal(totalHour+"");
			// With no used hours the bar weight is 0, which also avoids 0/0 when both values are
			// 0; otherwise the weight is the used share, e.g. 24 remaining and 8 used give a total
			// of 32 and a weight of 0.25.
			if(usedHour == 0.0f){
				item.setWeight(0.0f);
				item.setLeftVocation(remainHour+"");
				item.setUsedVocation(usedHour+"");
			}else{
				float weight = usedHour/totalHour;
				item.setWeight(weight);
				item.setLeftVocation(remainHour+"");
				// The used column keeps the server's text, e.g. "8.00", whereas the other columns
				// show float text such as "24.0".
				item.setUsedVocation(userVocationTo.getUsedHours());
			}
			list.add(item);
		}
	}

	@Override
	public void onRefresh() {
		// A refresh is refused while the last task is pending or running; the refresh indicator is
		// stopped here because no listener call will come for this pull.
		if(mListTask != null && mListTask.getStatus() != AsyncTask.Status.FINISHED){
			mListView.stopRefresh();
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.widget_pull_listview_loading));
			return;
		}
		adapter.clear();
		initData();
	}

	@Override
	public void onLoadMore() {
		// A new request is refused while the last task is pending or running, as in onRefresh,
		// which also clears the list first.
		if((mListTask != null && mListTask.getStatus()!=AsyncTask.Status.FINISHED)){
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.widget_pull_listview_loading));
		}else{
			initData();
		}
	}
}
