/*
 * Shows one punch-exception appeal for review and lets the reviewer approve or reject it. init
 * reads the AppealPHIntentTo passed under "appeal_punch_intent_data" and fills the Views labels
 * from it. When the record flags attachments, it also starts FindAttInfoTask, and the result adds
 * one tappable row per attachment that opens AttDetailActivity. The two buttons route to
 * clickAction, which records isApprove and sends an AppealTask with the session ID, the work item
 * ID and a sign type of "A" or "R". appealListener reads the reply, shows a toast, and on success
 * returns RESULT_OK and closes the screen.
 */
package com.beldavo.app.appeal.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.beldavo.app.att.AttDetailActivity;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.AppealParamTo;
import com.beldavo.params.AttInfoParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.AppealTask;
import com.beldavo.task.FindAttInfoTask;
import com.beldavo.to.AttInfoTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.AppealPHIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

import java.util.List;

@InjectLayer(R.layout.activity_appeal_punch_apply_detail)
public class AppealPunchDetailActivity extends BaseActivity {

    @InjectAll Views view;

    private Context context;

    private AppealPHIntentTo mIntentTo;

    private AttInfoParamTo mInfoParamTo;
    private FindAttInfoTask mInfoTask;

    private AppealParamTo mParamTo;
    private AppealTask mTask;

    private boolean isApprove;

    /**
     * Runs once the Views fields are injected. initIntentData must run before initData, because
     * initData reads mIntentTo.
     */
    @InjectInit
    private void init(){
        context = AppealPunchDetailActivity.this;

        initListener();
        initIntentData();
        initData();
    }

    private void initIntentData() {
        try{
            // A missing extra returns null, which initData treats as an error and closes the
            // screen. If the read throws, an empty AppealPHIntentTo is used instead, so the null
            // check in initData does not end the screen.
            mIntentTo = (AppealPHIntentTo) getIntent().getSerializableExtra(
                    "appeal_punch_intent_data");
        }catch (Exception e){
            mIntentTo = new AppealPHIntentTo();
        }
    }

    private void initListener(){
        // Both buttons share the touch handler from BaseActivity.onTouchEvent(). Their clicks are
        // bound separately through the @InjectBinder entries in Views.
        view.punchApplyApprove.setOnTouchListener(this.onTouchEvent());
        view.punchApplyReject.setOnTouchListener(this.onTouchEvent());
    }

    private void initData(){
        // Leaves with a network-error toast when there is no record, since every label below reads
        // from it.
        if(CommonUtils.isNull(mIntentTo)) {
            AlertUtil.toastLong(AppealPunchDetailActivity.this, StringUtil.getResources(this, R.string.net_exception));
            finish();
            return;
        }

        // Started before the labels are filled; the attachment rows arrive later through
        // attInfoListener.
        initAttInfo();

        AppealPunchDetailActivity.this.view.workName.setText(mIntentTo.getEmpName());
        AppealPunchDetailActivity.this.view.workNum.setText(mIntentTo.getEmpId());

        AppealPunchDetailActivity.this.view.workPos.setText(mIntentTo.getJobName());

        AppealPunchDetailActivity.this.view.punchApplyDate.setText(mIntentTo.getApplyDate());
        AppealPunchDetailActivity.this.view.punchOccurDate.setText(mIntentTo.getExceptionDate());

        AppealPunchDetailActivity.this.view.punchSchedule.setText(mIntentTo.getShiftName());

        AppealPunchDetailActivity.this.view.punchType.setText(mIntentTo.getExceptionName());

        AppealPunchDetailActivity.this.view.punchApplyReason.setText(mIntentTo.getReason());
        AppealPunchDetailActivity.this.view.punchPlanTime.setText(mIntentTo.getPlanPunchTime());
        AppealPunchDetailActivity.this.view.punchApplyRemark.setText(mIntentTo.getRemark());
        AppealPunchDetailActivity.this.view.punchModifyTime.setText(mIntentTo.getModifiedPunchTime());
    }

    private void initAttInfo(){
        // Any flag value other than "0" triggers the lookup, which is keyed by the process
        // instance ID (PRI_Id).
        if(!mIntentTo.getHasAttachment().equals("0"))
        {
            mInfoParamTo = new AttInfoParamTo();
            mInfoParamTo.setContext(context);
            mInfoParamTo.setProcessinstanceid(mIntentTo.getPRI_Id());

            // The loading indicator started here is stopped in attInfoListener.onPostExecute.
            LoadingUtils.startLoading(context, null);
            mInfoTask = new FindAttInfoTask();
            mInfoTask.execute(mInfoParamTo);
            mInfoTask.setListener(attInfoListener);
        }
    }

    //att
    private ITaskListener<Object> attInfoListener = new TaskListener<Object>(){

        // Stops the loading indicator first, then parses the reply text into attachment entries
        // and appends a row to attInfoLyt for each non-null one. A null result adds no rows and
        // shows no message.
        @Override
        public void onPostExecute(Object result) {
            LoadingUtils.stopLoading();

            if(!CommonUtils.isNull(result)){
                List<AttInfoTo> mTos = SoapService.getAttList(result.toString());
                for(AttInfoTo attInfoTo: mTos){
                    if(!CommonUtils.isNull(attInfoTo)){
                        view.attInfoLyt.addView(initAttAddView(attInfoTo.getAttID(), attInfoTo.getAttName()));
                    }
                }
            }

        }
    };

    private View initAttAddView(String fileID, String attName){
        // The local view shadows the Views field. The file ID is stored as the row's tag so
        // attAddListener can read it back on tap.
        View view = getLayoutInflater().inflate(R.layout.att_add, null);
        TextView att = (TextView)view.findViewById(R.id.laAtt);
        att.setText(attName);
        view.setOnClickListener(attAddListener);
        view.setTag(fileID);
        return  view;
    }

    private View.OnClickListener attAddListener  = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Rows without a tag are ignored; otherwise the tag's file ID is handed to
            // AttDetailActivity under "file_id".
            if(!CommonUtils.isNull(view.getTag())){
                String fileID = (String)view.getTag();
                Intent intent = new Intent(context, AttDetailActivity.class);
                intent.putExtra("file_id", fileID);
                startActivity(intent);
            }
        }
    };

    public void clickAction(View v){
        if(CommonUtils.isNull(mIntentTo)) {
            AlertUtil.toastLong(AppealPunchDetailActivity.this, StringUtil.getResources(this, R.string.net_exception));
            return;
        }

        // isApprove is set before the request so appealListener can pick the matching success
        // toast. "R" rejects and "A" approves; any other view ID does nothing.
        switch (v.getId()){
            case R.id.punchApplyReject:
                isApprove = false;
                appeal("R");
                break;
            case R.id.punchApplyApprove:
                isApprove = true;
                appeal("A");
                break;
        }

    }

    private void appeal(String status){
        // Repeats the null check from clickAction, since the request reads the work item ID from
        // mIntentTo.
        if(CommonUtils.isNull(mIntentTo)) {
            AlertUtil.toastLong(AppealPunchDetailActivity.this, StringUtil.getResources(this, R.string.net_exception));
            return;
        }
        mParamTo = new AppealParamTo();
        mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
        mParamTo.setContext(context);

        mParamTo.setSignType(status);
        // The sign-off targets the work item ID (WKI_Id), not the process instance ID used for the
        // attachment lookup.
        mParamTo.setWorkItemId(mIntentTo.getWKI_Id());

        LoadingUtils.startLoading(context, null);
        mTask = new AppealTask();
        mTask.execute(mParamTo);
        mTask.setListener(appealListener);
    }


    private ITaskListener<Object> appealListener = new TaskListener<Object>(){

        @Override
        public void onPostExecute(Object result) {
            // A null reply shows the network-error toast and keeps the screen open.
            LoadingUtils.stopLoading();
            if(CommonUtils.isNull(result)) {
                AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.net_exception));
                return;
            }

            String message = SoapService.getAppealLeaveResult(result.toString());

            // "2" marks a successful sign-off
            if(message.equals("2")) {
                if(isApprove){
                    AlertUtil.toastLong(context, "通过签核成功");
                }else{
                    AlertUtil.toastLong(context, "驳回签核成功");
                }

                // RESULT_OK reports the completed sign-off to the calling screen. Any reply other
                // than "2" leaves this screen open with a failure toast.
                AppealPunchDetailActivity.this.setResult(RESULT_OK);
                AppealPunchDetailActivity.this.finish();
            }else{
                AlertUtil.toastLong(context, "签核失败");
            }
        }
    };

    //view
    class Views {

        TextView workName;
        TextView workNum;

        TextView workPos;

        TextView punchApplyDate;
        TextView punchOccurDate;

        TextView punchSchedule;

        TextView punchType;
        TextView punchApplyReason;
        TextView punchPlanTime;
        TextView punchApplyRemark;
        TextView punchModifyTime;

        /**
         * Holds the attachment rows added by attInfoListener; it stays empty when the record has
         * no attachments.
         */
        LinearLayout attInfoLyt;

        /**
         * Both buttons call clickAction on click, which tells them apart by view ID.
         */
        @InjectBinder(listeners = OnClick.class,method = "clickAction")
        Button punchApplyReject;
        @InjectBinder(listeners = OnClick.class, method = "clickAction")
        Button punchApplyApprove;

    }
}
