/*
 * Records a punch in two network round trips. attendance first fetches the server date with
 * FindServerDateTask; dateListener checks it and then starts SaveAttendanceTask, whose reply
 * attendanceListener shows in a toast. The attendance call stores its inputs in instance fields
 * that both listeners read, so one instance handles one punch at a time. A null reply at either
 * step shows a network-error toast and ends the chain.
 */
package com.beldavo.utils;

import android.content.Context;

import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.AttendanceInfoParamTo;
import com.beldavo.parse.service.ServerDateService;
import com.beldavo.task.FindServerDateTask;
import com.beldavo.task.SaveAttendanceTask;

/**
 * 打卡
 * 
 */
public class AttendanceUtil {
	private Context _context;
	private AttendanceInfoParamTo _mParamTo;
	/**
	 * _mParamTo and _mInfoParamTo are set to the same object, so a date written through one is the
	 * date that gets saved.
	 */
	private AttendanceInfoParamTo _mInfoParamTo;
	private int _flag;
	private FindServerDateTask mDateTask;
	private SaveAttendanceTask mAttendanceTask;
	
	private ITaskListener<Object> dateListener = new TaskListener<Object>(){

		@Override
		public void onPostExecute(Object result) {
			if(CommonUtils.isNull(result)) {
				AlertUtil.toastLong(_context, _context.getResources().getString(R.string.net_error));
			}else {
				String time = ServerDateService.getDate(result.toString());
				if(CommonUtils.isNull(time)) {
					AlertUtil.toastLong(_context, _context.getResources().getString(R.string.qr_date_error));
				}else {
					// Flag 1 means the punch carries its own date, and the save goes ahead only if
					// that day equals the server's; any other flag stamps the server time onto the
					// parameters before saving.
					if(_flag == 1) {
						String date = StringUtil.getDateFromDate(_mParamTo.getPunchingdate());
						if(!time.equals(date)) {
							AlertUtil.toastLong(_context, _context.getResources().getString(R.string.qr_date_error));
						}else {
							saveAttendance();
						}
					}else {
						_mParamTo.setPunchingdate(time);
						saveAttendance();
					}
				}
			}
		}
		
	};
	
	private ITaskListener<Object> attendanceListener = new TaskListener<Object>(){

		@Override
		public void onPostExecute(Object result) {
			if(CommonUtils.isNull(result)) {
				AlertUtil.toastLong(_context, _context.getResources().getString(R.string.net_error));
			}else {
				String back = ServerDateService.attendanceResult(result.toString());
				// Only the exact reply "success" shows the success text; any other reply is shown
				// to the user as the message itself.
				if(back.equals("success")) {
					AlertUtil.toastLong(_context, _context.getResources().getString(R.string.qr_success));
				}else {
					AlertUtil.toastLong(_context, back);
				}
			}
		}
		
	};
	
	public void attendance(Context context,AttendanceInfoParamTo mParamTo,int flag) {
		_context = context;
		_mInfoParamTo = mParamTo;
		_mParamTo = mParamTo;
		_flag = flag;
		queryDate(_context);
	}
	
	private void queryDate(Context context) {
		mDateTask = new FindServerDateTask();
		mDateTask.execute(context);
		mDateTask.setListener(dateListener);
	}
	
	private void saveAttendance() {
		mAttendanceTask = new SaveAttendanceTask();
		mAttendanceTask.execute(_mInfoParamTo);
		mAttendanceTask.setListener(attendanceListener);
	}
}
