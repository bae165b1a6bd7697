/*
 * Shows a list of leave types fetched from the server and lets the user pick one to hand back to
 * the calling screen. onCreate inflates the layout, wires the buttons and the list, then starts
 * FindLeaveTypeTask with the login session id. The task's result arrives through infoListener, is
 * parsed by SoapService.getLeaveTypeInfo and is passed to setDataToView. Each click on a row
 * redraws the list with that position and updates the description text. mIntentTo holds the
 * current choice, which the OK button puts into the result Intent under "TYPE_INFO".
 */
package com.beldavo.app.win;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavo.adapter.LeaveApplyListAdapter;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.leaveTypeParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindLeaveTypeTask;
import com.beldavo.to.LeaveApplyInfoTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.StringUtil;

import java.util.List;

public class LeaveTypeWin extends BaseActivity implements OnItemClickListener {

    private Button okBtn, cancleBtn;
    private ListView sortList;
    private TextView sortIntroduce;
    private FindLeaveTypeTask mInfoListTask;
    private List<LeaveApplyInfoTo> mInfoTos;
    private LeaveApplyInfoTo mIntentTo;
    private leaveTypeParamTo mTo;
    private LeaveApplyListAdapter mAdapter;
    private Context context;
    /**
     * Index of the highlighted row, passed to the adapter and used to read the description;
     * starting at 0 means the first item is preselected once data arrives.
     */
    private int _currentPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.leave_type);
        context = this;
        initView();
        setListener();
        loadServerData();
    }

    private void initView() {
        okBtn = (Button) findViewById(R.id.okBtn);
        cancleBtn = (Button) findViewById(R.id.cancleBtn);
        sortList = (ListView) findViewById(R.id.sortList);
        sortIntroduce = (TextView) findViewById(R.id.sortIntroduce);
    }

    private void setListener() {
        sortList.setOnItemClickListener(this);
        okBtn.setOnClickListener(clickListener);
        cancleBtn.setOnClickListener(clickListener);
        okBtn.setOnTouchListener(onTouchEvent());
        cancleBtn.setOnTouchListener(onTouchEvent());
    }

    private void loadServerData() {
        // Without a session id no task runs, so the list stays empty and OK returns a null
        // TYPE_INFO.
        if (!CommonUtils.isNull(LoginUserInfo.getInstance().getSessionId())) {
            mTo = new leaveTypeParamTo();
            mTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
            mTo.setContext(this);
            mInfoListTask = new FindLeaveTypeTask();
            mInfoListTask.execute(mTo);
            mInfoListTask.setListener(infoListener);
        }
    }

    private ITaskListener<Object> infoListener = new TaskListener<Object>() {

        @Override
        public void onPostExecute(Object result) {

            // A null result is treated as a network failure: a long toast is shown and the list is
            // left unfilled.
            if (CommonUtils.isNull(result)) {
                AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.net_exception));
            } else {
                mInfoTos = SoapService.getLeaveTypeInfo(result.toString());
                setDataToView(mInfoTos);
            }
        }
    };

    /**
     * Builds a fresh adapter on every call, so it serves both the first load and each later click.
     * The description falls back to lp_voc_sm when the list is empty, or when the selected item's
     * description is flagged by CommonUtils.isNull or is the literal text "null". For example,
     * with three items and _currentPosition 2, the third item's description is shown.
     */
    private void setDataToView(List<LeaveApplyInfoTo> infoTo) {
        mAdapter = new LeaveApplyListAdapter();
        mAdapter.setData(this, infoTo, _currentPosition);
        if (!CommonUtils.isNull(infoTo) && infoTo.size() > 0) {
            mIntentTo = infoTo.get(_currentPosition);
        }
        sortList.setAdapter(mAdapter);
        if (CommonUtils.isNull(infoTo) || infoTo.size() <= 0) {
            sortIntroduce.setText(getResources().getString(R.string.lp_voc_sm));
        } else if ("null".equals(infoTo.get(_currentPosition).getLeaveDescription()) || CommonUtils.isNull(infoTo.get(_currentPosition).getLeaveDescription())) {
            sortIntroduce.setText(getResources().getString(R.string.lp_voc_sm));
        } else {
            sortIntroduce.setText(infoTo.get(_currentPosition).getLeaveDescription());
        }
    }

    /**
     * 响应按钮布监听器
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.okBtn:
                    Intent intent = new Intent();
                    // mIntentTo is still null here if no data was loaded or nothing was chosen.
                    intent.putExtra("TYPE_INFO", mIntentTo);
                    LeaveTypeWin.this.setResult(Activity.RESULT_OK, intent);
                    LeaveTypeWin.this.finish();
                    break;
                case R.id.cancleBtn:
                    finish();
                    break;
            }

        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        _currentPosition = position;
        setDataToView(mInfoTos);
        // The row view is cast to a TextView whose tag holds its LeaveApplyInfoTo; that tag
        // replaces the item setDataToView just stored in mIntentTo.
        TextView v = (TextView) view;
        LeaveApplyInfoTo infoTo = (LeaveApplyInfoTo) v.getTag();
        mIntentTo = infoTo;
    }
}
