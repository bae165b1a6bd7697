/*
 * Shows one attachment image that the user can pan with one finger and pinch-zoom with two. The id
 * comes from the intent's file_id extra. For forms, FindAttInfoTask first swaps it for the form's
 * first attachment id, and only then does initData run. initData shows a cached bitmap if one
 * exists. Otherwise FindAttTask fetches the photo text, which is decoded into a bitmap, shown, and
 * cached depending on the network check and a user setting. TounchListener reads the view's
 * current image matrix at each gesture start and writes a new one on every touch event.
 */
package com.beldavo.app.att;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.application.GaiaApplication;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.AttDetailParamTo;
import com.beldavo.params.AttInfoParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindAttInfoTask;
import com.beldavo.task.FindAttTask;
import com.beldavo.to.AttInfoTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;
import com.beldavo.utils.ImageUtil;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.NetUtil;
import com.beldavo.utils.StringUtil;

import java.util.List;

/**
 * 附件详细处理界面
 */
@InjectLayer(R.layout.activity_att_detail)
public class AttDetailActivity extends BaseActivity {
	class Views {
		ImageView attImg;
	}

	@InjectAll
	Views view;
	
	private Context context;
	private String processId;
	private AttDetailParamTo mParamTo;
	private FindAttTask mAttTask;
	private Bitmap bt;

	@InjectInit
	private void init() {
		context = AttDetailActivity.this;
		initTouchEvent();
		initIntentData();
		// activity_from 1: file_id names a form (its process or work-item id), whose first
		// attachment is shown.
		if (getIntent().getIntExtra(Constants.ACTIVITY_FROM, 0) == 1 && !CommonUtils.isNull(processId)) {
			AttInfoParamTo infoTo = new AttInfoParamTo();
			infoTo.setContext(context);
			infoTo.setProcessinstanceid(processId);
			FindAttInfoTask infoTask = new FindAttInfoTask();
			infoTask.execute(infoTo);
			// The task is already running when the listener is attached here; its result is only
			// handed to formAttListener through BaseTask.onPostExecute.
			infoTask.setListener(formAttListener);
		} else {
			initData();
		}
	}

	private ITaskListener<Object> formAttListener = new TaskListener<Object>() {
		public void onPostExecute(Object result) {
			List<AttInfoTo> atts = CommonUtils.isNull(result) ? null : SoapService.getAttList(result.toString());
			// If the result or the parsed list is judged null, processId becomes null, and
			// initData shows the network-error toast instead of loading anything.
			processId = CommonUtils.isNull(atts) ? null : atts.get(0).getAttID();
			initData();
		}
	};
	
	/**
	 * 设置用户点击事件
	 */
	private void initTouchEvent() {
		view.attImg.setOnTouchListener(new TounchListener());  
	}
	
	/**
	 * 获取传递过来的数据
	 */
	private void initIntentData() {
		// Defaults to null when the extra is absent; in the form case this value is replaced by
		// the attachment id in formAttListener.
		processId = getIntent().getExtras().getString("file_id", null);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		if (CommonUtils.isNull(processId)) {
			AlertUtil.toastLong(context,StringUtil.getResources(context, R.string.net_exception));
		}else {
			// A cache hit shows the bitmap directly, with no task and no loading indicator.
			if (!CommonUtils.isNull(ImageUtil.getAttCache(processId))) {
				view.attImg.setImageBitmap(ImageUtil.getAttCache(processId));
			}else {
				mParamTo = new AttDetailParamTo();
				mParamTo.setProcessId(processId);
				mParamTo.setContext(context);
				// The indicator started here is stopped first thing in imgListener, whatever the
				// result turns out to be.
				LoadingUtils.startLoading(context,null);
				mAttTask = new FindAttTask();
				mAttTask.execute(mParamTo);
				mAttTask.setListener(imgListener);
			}
		}
	}
	
	private ITaskListener<Object> imgListener = new TaskListener<Object>() {
		public void onPostExecute(Object result) {
			// 停止加载
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context,StringUtil.getResources(context, R.string.net_exception));
			}else if (result.toString().contains("false")) {
				AlertUtil.toastLong(context,StringUtil.getResources(context, R.string.net_exception));
			}else {
				String attInfo = SoapService.getPhotoInfo(result.toString());
				if (CommonUtils.isNull(attInfo)) {
					AlertUtil.toastLong(context,StringUtil.getResources(context, R.string.net_exception));
				}else {
					bt = ImageUtil.stringToBitmap(attInfo);
					view.attImg.setImageBitmap(bt);
					// When NetUtil.checkNet returns 1, the decoded bitmap is always cached under
					// processId. Otherwise it is cached only if the FLAG_CACHE_STATUS preference
					// is true, and that preference defaults to false.
					if (NetUtil.checkNet(context) == 1) {
						ImageUtil.saveAttCache(bt,processId);
					}else {
						SharedPreferences SPPreferences = GaiaApplication.mUserSetPrefs;
						boolean flagCacheNetOn = SPPreferences.getBoolean(Constants.FLAG_CACHE_STATUS, false);
						if (flagCacheNetOn) {
							ImageUtil.saveAttCache(bt,processId);
						}
					}
				}
			}
		}
	};
	
	/**
	 * 图片操作触摸事件（单指拖动，双指缩放）
	 */
	class TounchListener implements View.OnTouchListener {
		/**
		 * mode is 0 when idle, DRAG with one finger, and ZOOM once a second finger is down more than
		 * 10px from the first.
		 */
		private static final int DRAG = 1;
		private static final int ZOOM = 2;
		private PointF startPoint = new PointF();
		private PointF midPoint;
		/**
		 * matrix is the one written to the view. currentMaritx is the snapshot taken at gesture
		 * start, so each move is computed afresh from the snapshot instead of building on the
		 * previous move.
		 */
		private Matrix matrix = new Matrix();               
		private Matrix currentMaritx = new Matrix(); 
		private int mode = 0;
		/**
		 * Finger spacing when the second finger went down; the base of the zoom ratio.
		 */
		private float startDis = 0;
	
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Masking off the pointer index makes ACTION_POINTER_DOWN and ACTION_POINTER_UP match
			// whichever finger caused them.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {  
		        case MotionEvent.ACTION_DOWN: 
		        	mode = DRAG;  
	                currentMaritx.set(view.attImg.getImageMatrix());  
	                startPoint.set(event.getX(), event.getY());  
	                break;
		        case MotionEvent.ACTION_MOVE:
		        	if(mode == DRAG){  
	                    float dx = event.getX() - startPoint.x;  
	                    float dy = event.getY() - startPoint.y;  
	                    matrix.set(currentMaritx);  
	                    // The offset is measured from the down point. For example, a start of
	                    // (100,100) and a current position of (130,90) shift the snapshot by
	                    // (30,-10).
	                    matrix.postTranslate(dx, dy);  
	                }else if(mode == ZOOM){  
	                    float endDis = distance(event);               
	                    if(endDis > 10f){                             
	                        // For example, a startDis of 100 and an endDis of 150 give a scale of
	                        // 1.5 about the midpoint fixed at pointer-down.
	                        float scale = endDis / startDis;  
	                        matrix.set(currentMaritx);  
	                        matrix.postScale(scale, scale,midPoint.x,midPoint.y);  
	                    }  
	                } break;
		        case MotionEvent.ACTION_UP:   
		        case MotionEvent.ACTION_POINTER_UP:
		            // Lifting any finger ends the gesture, so later moves change nothing until a
		            // new down arrives.
		            mode = 0;  
		            break;
		        case MotionEvent.ACTION_POINTER_DOWN:  
	                startDis = distance(event);  
	                // Fingers 10px apart or closer start no zoom, so a zoom always has its midpoint.
	                if(startDis > 10f){
	                    mode = ZOOM;  
	                    midPoint = mid(event);  
	                    currentMaritx.set(view.attImg.getImageMatrix());  
	                }  
	                break;
		        default:break;
		    }
			// The last computed matrix is applied on every event, downs and ups included.
			// Returning true consumes the events so that MOVE and UP keep arriving.
			view.attImg.setImageMatrix(matrix);
			return true;  
		}
	}
	
	
	/**
	 * Reads pointers 0 and 1, so the event must hold at least two. For example, (0,0) and (30,40)
	 * give 50.
	 */
	private static float distance(MotionEvent e) {
		float f1 = e.getX(1)-e.getX(0);
		float f2 = e.getY(1)-e.getY(0);
		return FloatMath.sqrt(f1*f1+f2*f2);
	}
	
	/**
	 * For example, (0,0) and (30,40) give (15,20).
	 */
	private static PointF mid(MotionEvent e) {
		float x = e.getX(1)+e.getX(0);
		float y = e.getY(1)+e.getY(0);
		return new PointF(x/2,y/2);
	};
}
