/*
 * Main screen that shows one content fragment at a time in R.id.main_fragment and a swipe-out
 * ResideMenu whose entries either replace that fragment or start another activity. onCreate runs
 * the setup in a fixed order: the menu and its inflated layout are built first, then views are
 * bound, the user photo is fetched in the background, user details are filled in from the
 * LoginUserInfo singleton, listeners are attached, a push alias is registered through mHandler,
 * and the allowed module list read from DBHelper decides which entries are visible. Menu groups
 * expand and collapse like an accordion, driven by boolean flags. Tapping the head image lets the
 * user pick a new photo, which is stored on SD and uploaded. The back key must be pressed twice
 * within two seconds to quit.
 */
package com.beldavo.app.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.beldavo.app.appeal.AppealEvectionActivity;
import com.beldavo.app.appeal.AppealExceActivity;
import com.beldavo.app.appeal.AppealLeaveActivity;
import com.beldavo.app.appeal.AppealOTActivity;
import com.beldavo.app.appeal.AppealPunchActivity;
import com.beldavo.app.appeal.AppealSIMActivity;
import com.beldavo.app.apply.EvectionApplyActivity;
import com.beldavo.app.apply.LeaveApplyNewActivity;
import com.beldavo.app.apply.OverTimeApplyActivity;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.exception.LateInActivity;
import com.beldavo.app.exception.LeaveEarlyActivity;
import com.beldavo.app.exception.PunchActivity;
import com.beldavo.app.history.EvectionApplyHisActivity;
import com.beldavo.app.history.ExceApplyHisActivity;
import com.beldavo.app.history.LeaveApplyHisActivity;
import com.beldavo.app.history.OtApplyHisActivity;
import com.beldavo.app.history.PunchApplyHisActivity;
import com.beldavo.app.lbs.LBSActivity;
import com.beldavo.app.lbs.ShopActivity;
import com.beldavo.app.notice.NoticeActivity;
import com.beldavo.app.schedule.ScheduleWVActivity;
import com.beldavo.app.selfservice.LeaveCreditsActivity;
import com.beldavo.app.selfservice.WorkSummaryActivity;
import com.beldavo.app.set.SetActivity;
import com.beldavo.application.GaiaApplication;
import com.beldavo.db.DBHelper;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.SaveUserPhotoParamTo;
import com.beldavo.params.UserPhotoParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindUserPhotoTask;
import com.beldavo.task.SaveUserPhotoTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.SysMoudleTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.ImageUtil;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.popupwindow.PhotoChoiceWin;
import com.beldavo.widget.residemenu.ResideMenu;

import java.util.List;
import java.util.Set;

/**
 * Acts as the single OnClickListener for every menu entry except menuImg, dispatching on the view
 * id in onClick.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Side menu wrapping this activity; created in init, configured in initReSideMenu, and opened
	 * or closed from click handlers.
	 */
	private ResideMenu resideMenu;
	/**
	 * Inflated menu layout that holds the user header and every menu entry; all menu views are
	 * looked up inside it.
	 */
	private View menuView;

	private TextView selfQuery;
	private TextView applyText;
	private TextView lbsText;

	private LinearLayout selfQueryLyt;
	private LinearLayout lbsLyt;
	private LinearLayout applyLyt;
	private LinearLayout historyLyt;
	private LinearLayout exceLyt;

	private TextView userName;
	private TextView position;
	private TextView department;
	private TextView scheduleText;
	private TextView workSummaryText;
	private TextView leaveCreditsText;
	private TextView noticeText;
	private TextView exceptionText;
	private TextView scanText;
	private TextView leaveText;
	private TextView overTimeText;
	private TextView exceText;
	private TextView signText;
	private TextView setText;
	private TextView leaveApplyHisText;
	private TextView overTimeHistoryText;
	private TextView myShopText;
	private TextView evectionText;
	private TextView evectionApplyHisText;
	private ImageView headImg;
	private TextView leaveEarlyText;
	private TextView lateText;
	
	private LinearLayout appealLyt;
	private TextView appealSIMText;
	private TextView appealEvectionText;
	private TextView appealPunchText;
	private TextView appealExceText;
	private TextView appealOTText;
	private TextView appealLeaveText;
	private TextView drainPunchText;
	private TextView drainPunchHistoryText;
	private TextView historyText;

	private ImageView menuImg;
	private ImageView shiftImg;
	private TextView actionbarTitle;
	
	/**
	 * Module rows read from the database by initFunctionModuleList; may be null or empty, in which
	 * case only the defaults from loadDefaultSet apply.
	 */
	private List<SysMoudleTo> funcList;
	
	/**
	 * Group toggle flags: true means the group's layout is collapsed, so the next tap on its
	 * header expands it and flips the flag to false. init sets all six to true.
	 */
	private boolean isVisiable;
	private boolean isSelfVisable;
	private boolean isLBSVisable;
	private boolean isHisVisable;
	private boolean isApplyVisble;
	private boolean isAppealVisble;
	/**
	 * Set to this activity in onCreate and used as the Context for intents, tasks, toasts and
	 * JPush calls.
	 */
	private Context context;
	/**
	 * Set by initFunction while it scans funcList; they only ever go from false to true and are
	 * combined to show parent entries such as lbsText and applyText.
	 */
	private boolean isShopShow = false;
	private boolean isQRCodeShow = false;
	private boolean isExceShow = false;
	private boolean isLeaveShow = false;
	private boolean isOTShow = false;
	private boolean isEvectionShow = false;
	
	/**
	 * Receives the photo lookup result: the text goes through SoapService.getPhotoInfo, the
	 * extracted string is decoded into a Bitmap, and that bitmap is shown both in the menu header
	 * and on the action bar menu icon. A null or empty result at either step leaves the current
	 * images unchanged.
	 */
	private ITaskListener<Object> userPhotoListener = new TaskListener<Object>() {
		public void onPostExecute(Object result) {
			if (!CommonUtils.isNull(result)) {
				String photoInfo = SoapService.getPhotoInfo(result.toString());
				if (!CommonUtils.isNull(photoInfo)) {
					Bitmap bt=ImageUtil.stringToBitmap(photoInfo);
					headImg.setImageBitmap(bt);
				    menuImg.setImageBitmap(bt);
				}
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context=this;
		// init must come first because initReSideMenu and initViews use resideMenu and menuView;
		// initViews must precede every method that touches a view field.
		init();
		initReSideMenu();
		initViews();
		initPhoto();
		initUserData();
		initListener();
		setAlias();
		// The module list has to be loaded before initFunction, which reads funcList to decide
		// visibility.
		initFunctionModuleList();
		initFunction();
		// Starts on the schedule fragment, the same one the scheduleText entry opens.
		changeFragment(new ScheduleWVActivity());
		
	}

	/**
	 * Creates the menu and inflates its layout with no parent; the layout is added to the menu
	 * later in initReSideMenu. All group flags start true so that the first tap on any group
	 * header expands it.
	 */
	private void init(){
		resideMenu = new ResideMenu(this);
		menuView=LayoutInflater.from(context).inflate(R.layout.activity_home_menu, null);
		isSelfVisable=true;
		isVisiable=true;
		isLBSVisable=true;
		isHisVisable=true;
		isApplyVisble=true;
		isAppealVisble=true;
	}
	/**
	 * Requests the user's stored photo for the logged-in person id in the background; the result
	 * is handled in userPhotoListener.
	 */
	private void initPhoto() {
		UserPhotoParamTo mParamTo = new UserPhotoParamTo();
		mParamTo.setContext(context);
		mParamTo.setPersonId(LoginUserInfo.getInstance().getPersonId());
		FindUserPhotoTask task = new FindUserPhotoTask();
		task.execute(mParamTo);
		task.setListener(userPhotoListener);
	}
	
	
	/**
	 * Sets the background and attaches the menu to this activity; a scale value of 0.6 shrinks the
	 * content while the menu is open.
	 */
	private void initReSideMenu() {
		resideMenu.setBackground(R.drawable.menu_background);
		resideMenu.attachToActivity(this);
		resideMenu.setMenuListener(menuListener);
		resideMenu.setScaleValue(0.6f);
		// menu on the left side, swiping from the right side disabled
		resideMenu.addMenu(menuView, 0);
		resideMenu.setSwipeDirectionDisable(1);
	}
	
	/**
	 * Action bar views come from the activity layout, while the user header and all menu entries
	 * are found in menuView, the inflated menu layout.
	 */
	private void initViews(){
		menuImg=(ImageView) findViewById(R.id.menuImg);
		shiftImg=(ImageView) findViewById(R.id.shiftImg);
		actionbarTitle=(TextView) findViewById(R.id.actionbarTitle);
		
		headImg=(ImageView) menuView.findViewById(R.id.head_img);
		position=(TextView) menuView.findViewById(R.id.position);
		department=(TextView) menuView.findViewById(R.id.department);
		userName=(TextView) menuView.findViewById(R.id.userName);
		
		selfQuery=(TextView) menuView.findViewById(R.id.selfQuery);
		lbsText=(TextView) menuView.findViewById(R.id.lbsText);
		applyText=(TextView) menuView.findViewById(R.id.applyText);
		leaveText=(TextView) menuView.findViewById(R.id.leaveText);
		scheduleText=(TextView) menuView.findViewById(R.id.scheduleText);
		exceptionText=(TextView) menuView.findViewById(R.id.attendanceText);
		scanText=(TextView) menuView.findViewById(R.id.scanText);
		signText=(TextView) menuView.findViewById(R.id.signText);
		overTimeText=(TextView) menuView.findViewById(R.id.overTimeText);
		workSummaryText=(TextView) menuView.findViewById(R.id.workSummaryText);
		leaveCreditsText=(TextView) menuView.findViewById(R.id.leaveCreditsText);
		setText=(TextView) menuView.findViewById(R.id.setText);
		leaveApplyHisText=(TextView) menuView.findViewById(R.id.leaveApplyHisText);
		historyText=(TextView) menuView.findViewById(R.id.historyText);
		overTimeHistoryText=(TextView) menuView.findViewById(R.id.overTimeHistoryText);
		exceText=(TextView) menuView.findViewById(R.id.exceText);
		myShopText=(TextView) menuView.findViewById(R.id.myShopText);
		appealSIMText=(TextView) menuView.findViewById(R.id.appealSIMText);
		appealEvectionText=(TextView) menuView.findViewById(R.id.appealEvectionText);
		evectionText=(TextView) menuView.findViewById(R.id.evectionText);
		evectionApplyHisText=(TextView) menuView.findViewById(R.id.evectionApplyHisText);
		noticeText=(TextView) menuView.findViewById(R.id.noticeText);

		selfQueryLyt=(LinearLayout) menuView.findViewById(R.id.selfQueryLyt);
		exceLyt=(LinearLayout) menuView.findViewById(R.id.exceLyt);
		historyLyt=(LinearLayout) menuView.findViewById(R.id.historyLyt);
		drainPunchHistoryText=(TextView) menuView.findViewById(R.id.drainPunchHistoryText);

		lbsLyt=(LinearLayout) menuView.findViewById(R.id.lbsLyt);
		applyLyt=(LinearLayout) menuView.findViewById(R.id.applyLyt);
		appealLyt=(LinearLayout) menuView.findViewById(R.id.appealLyt);
		lateText=(TextView) menuView.findViewById(R.id.lateText);
		leaveEarlyText=(TextView) menuView.findViewById(R.id.leaveEarlyText);
		drainPunchText=(TextView) menuView.findViewById(R.id.drainPunchText);

		appealLeaveText=(TextView) menuView.findViewById(R.id.appealLeaveText);
		appealOTText=(TextView) menuView.findViewById(R.id.appealOTText);
		appealExceText=(TextView) menuView.findViewById(R.id.appealExceText);
		appealPunchText=(TextView) menuView.findViewById(R.id.appealPunchText);

	}
	
	
	/**
	 * menuImg opens the menu through clickListener, and every other entry is routed to onClick;
	 * this must run after initViews or the fields are still null.
	 */
	private void initListener(){
		menuImg.setOnClickListener(clickListener);
		headImg.setOnClickListener(this);
		scheduleText.setOnClickListener(this);
		exceptionText.setOnClickListener(this);
		lateText.setOnClickListener(this);
		leaveEarlyText.setOnClickListener(this);
		scanText.setOnClickListener(this);
		workSummaryText.setOnClickListener(this);
		leaveCreditsText.setOnClickListener(this);
		signText.setOnClickListener(this);
		leaveText.setOnClickListener(this);
		overTimeText.setOnClickListener(this);
		setText.setOnClickListener(this);
		historyText.setOnClickListener(this);
		leaveApplyHisText.setOnClickListener(this);
		overTimeHistoryText.setOnClickListener(this);
		exceText.setOnClickListener(this);
		drainPunchText.setOnClickListener(this);
		drainPunchHistoryText.setOnClickListener(this);
		selfQuery.setOnClickListener(this);
		lbsText.setOnClickListener(this);
		applyText.setOnClickListener(this);
		myShopText.setOnClickListener(this);
		appealLeaveText.setOnClickListener(this);
		appealExceText.setOnClickListener(this);
		appealOTText.setOnClickListener(this);
		appealPunchText.setOnClickListener(this);
		appealSIMText.setOnClickListener(this);
		appealEvectionText.setOnClickListener(this);
		evectionText.setOnClickListener(this);
		evectionApplyHisText.setOnClickListener(this);
		noticeText.setOnClickListener(this);
	}
	
	/**
	 * Applies a View visibility constant (VISIBLE, INVISIBLE or GONE) to the shift icon in the
	 * action bar.
	 */
	public void isShiftView(int isVisible){
		shiftImg.setVisibility(isVisible);
	}
	
	/**
	 * Replaces the action bar title text.
	 */
	public void initTitle(String title){
		actionbarTitle.setText(title);
	}
	
	/**
	 * Replaces the click handler of the shift icon; each call overrides the previous one.
	 */
	public void shiftClick(View.OnClickListener onClickListener){
		shiftImg.setOnClickListener(onClickListener);
	}

	
	/**
	 * Position and department each show the net_exception string when the stored value is empty or
	 * contains "anyType", and the raw value otherwise; the name is shown as stored.
	 */
	private void initUserData(){
		userName.setText(LoginUserInfo.getInstance().getUserchinesename());
		if(CommonUtils.isNull(LoginUserInfo.getInstance().getUserposition())){
			position.setText(StringUtil.getResources(context, R.string.net_exception));
		}else if(LoginUserInfo.getInstance().getUserposition().contains("anyType")){
			position.setText(StringUtil.getResources(context,R.string.net_exception));
		}else{
			position.setText(LoginUserInfo.getInstance().getUserposition());
		}
		if(CommonUtils.isNull(LoginUserInfo.getInstance().getUserdepartmentname())){
			department.setText(StringUtil.getResources(context, R.string.net_exception));
		}else if(LoginUserInfo.getInstance().getUserdepartmentname().contains("anyType")){
			department.setText(StringUtil.getResources(context,R.string.net_exception));
		}else {
			department.setText(LoginUserInfo.getInstance().getUserdepartmentname());
		}
	}
	
	
	/**
	 * Opens the database, copies the menu rows into funcList and closes the connection again
	 * before returning.
	 */
	private void initFunctionModuleList(){
		DBHelper dbHelper=new DBHelper(this);
		dbHelper.open();
		funcList=dbHelper.getMenuList();
		dbHelper.closeConn();
	}
	
	/**
	 * Hides the optional entries first, then reveals them module by module. An id that fails to
	 * parse falls back to 0, which matches no case and shows nothing. Because the flags
	 * accumulate, the derived checks below run after each item. For example, with ids [10003,
	 * 10008], the first item shows leaveText, applyText and leaveApplyHisText, and the second
	 * shows myShopText and then lbsText. Repeated ids are harmless because they only set flags to
	 * true again.
	 */
	private void initFunction(){
		loadDefaultSet();
		if(funcList!=null&&funcList.size()>0){
			for(SysMoudleTo funcTo:funcList){
				if(funcTo!=null){
					String moduleId=funcTo.getId();
					int menuId = 0;
					try{
						menuId=Integer.parseInt(moduleId);
					}catch(Exception e){}
					// module ids of the menu entries the user may see
					switch (menuId) {
					// Each case reveals the entry for one module id; some cases only set a flag
					// that is evaluated below.
					case 10001:
						scheduleText.setVisibility(View.VISIBLE);
						break;
					case 10002:
						isShopShow=true;
						scanText.setVisibility(View.VISIBLE);
						break;
					case 10003:
						isLeaveShow=true;
						leaveText.setVisibility(View.VISIBLE);
						break;
					case 10004:
						isOTShow=true;
						overTimeText.setVisibility(View.VISIBLE);
						break;
					case 10005:
						isExceShow=true;
						break;
					case 10006:
						historyText.setVisibility(View.VISIBLE);
						break;
					case 10007:
						signText.setVisibility(View.VISIBLE);
						break;
					case 10008:
						isQRCodeShow=true;
						myShopText.setVisibility(View.VISIBLE);
						break;
					case 10009:
						workSummaryText.setVisibility(View.VISIBLE);
						break;
					case 10010:
						isEvectionShow=true;
						evectionText.setVisibility(View.VISIBLE);
						break;
					}
					// Module 10005 has no entry of its own; it reveals the exception group header
					// along with its two history entries.
					if(isExceShow){
						exceptionText.setVisibility(View.VISIBLE);
						exceText.setVisibility(View.VISIBLE);
						drainPunchHistoryText.setVisibility(View.VISIBLE);
					}
					
					// The LBS group header appears as soon as either of its children (scan or my
					// shop) is allowed.
					if(isQRCodeShow||isShopShow){
						lbsText.setVisibility(View.VISIBLE);
					}
					
					// The apply group header appears if any apply type is allowed, and each type
					// also unlocks its own history entry.
					if(isLeaveShow||isOTShow||isEvectionShow){
						applyText.setVisibility(View.VISIBLE);
						if(isLeaveShow){
							leaveApplyHisText.setVisibility(View.VISIBLE);
						}
						if(isOTShow){
							overTimeHistoryText.setVisibility(View.VISIBLE);
						}
						if(isEvectionShow){
							evectionApplyHisText.setVisibility(View.VISIBLE);
						}
						
					}
				}
			}
		}
	}

	/**
	 * Entries not listed here, such as leaveCreditsText, noticeText and setText, keep the
	 * visibility given in the layout and are not controlled by the module list.
	 */
	private void loadDefaultSet() {
		scheduleText.setVisibility(View.GONE);
		workSummaryText.setVisibility(View.GONE);
		exceptionText.setVisibility(View.GONE);
		myShopText.setVisibility(View.GONE);
		scanText.setVisibility(View.GONE);
		leaveText.setVisibility(View.GONE);
		overTimeText.setVisibility(View.GONE);
		signText.setVisibility(View.GONE);
		historyLyt.setVisibility(View.GONE);
	}

	
	/**
	 * Opens the menu on side 0, the same side menuView was added to in initReSideMenu.
	 */
	private View.OnClickListener clickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			resideMenu.openMenu(0);
		}
		
	};
	
	/**
	 * Each call builds a new fragment that replaces whatever is in main_fragment under the tag
	 * "fragment". Nothing is added to the back stack, so the back key never returns to the
	 * previous fragment and is handled by onKeyDown instead. The menu's ignored-view list is
	 * cleared first.
	 */
	private void changeFragment(Fragment targetFragment){
		resideMenu.clearIgnoredViewList();
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.main_fragment, targetFragment, "fragment")
				.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.commit();
	}

	/**
	 * Hides the action bar menu icon while the menu is open and shows it again when the menu
	 * closes.
	 */
	private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
		@Override
		public void openMenu() {
			menuImg.setVisibility(View.INVISIBLE);
		}

		@Override
		public void closeMenu() {
			menuImg.setVisibility(View.VISIBLE);
		}
	};
	
	/**
	 * Exposes the menu so other code can open or close it or register views with it.
	 */
	public ResideMenu getResideMenu(){
		return resideMenu;
	}
	
	/**
	 * Every touch event is handed to resideMenu and its return value is used as-is;
	 * super.dispatchTouchEvent is not called here.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return resideMenu.dispatchTouchEvent(ev);
	}
	
	
   /**
    * Builds the push alias from the person id with hyphens removed, so "ab-12-cd" becomes
    * "ab12cd". It is sent only when non-empty and accepted by StringUtil.isValidTagAndAlias, and
    * the actual call happens in mHandler.
    */
   private void setAlias(){
		String alias=LoginUserInfo.getInstance().getPersonId().replace("-", "");
		if((!CommonUtils.isNull(alias))&&StringUtil.isValidTagAndAlias(alias)){
			mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
		}
	}
	
   /**
    * Encodes the bitmap to a string and uploads it for the logged-in person id, showing a loading
    * indicator until saveUserPhotoListener stops it.
    */
   private void saveUserPhoto(Bitmap bitmap){
   	String bt=ImageUtil.bitmapToString(bitmap);
   	SaveUserPhotoParamTo paramTo=new SaveUserPhotoParamTo();
   	paramTo.setContext(context);
   	paramTo.setPersonId(LoginUserInfo.getInstance().getPersonId());
   	paramTo.setBase64Str(bt);
   	LoadingUtils.startLoading(context, "");
   	SaveUserPhotoTask task=new SaveUserPhotoTask();
   	task.execute(paramTo);
   	task.setListener(saveUserPhotoListener);
   }
  
   /**
    * Always stops the loading indicator first. The upload counts as successful only when the
    * result text, lowercased, contains "true" (so "True" also counts); a null result or any other
    * text shows the failure toast.
    */
   private ITaskListener<Object> saveUserPhotoListener=new TaskListener<Object>() {
   	public void onPostExecute(Object result) {
   		LoadingUtils.stopLoading();
   		if(CommonUtils.isNull(result)){
				AlertUtil.toastLong(context, "头像上传失败");
			}else if(result.toString().toLowerCase().contains("true")){
				AlertUtil.toastLong(context, "头像上传成功");
			}else{
				AlertUtil.toastLong(context,"头像上传失败");
			}
   		
   	}
   };
	
	/**
	 * Group headers toggle their own layout and always hide the other five layouts. Leaf entries
	 * either swap the content fragment and close the menu, or start a separate activity and leave
	 * the menu open.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Toggles this group and collapses the others; only this group's flag changes.
		case R.id.selfQuery:
			if(isSelfVisable){
				selfQueryLyt.setVisibility(View.VISIBLE);
				isSelfVisable=false;
			}else{
				selfQueryLyt.setVisibility(View.GONE);
				isSelfVisable=true;
			}
			lbsLyt.setVisibility(View.GONE);
			applyLyt.setVisibility(View.GONE);
			exceLyt.setVisibility(View.GONE);
			historyLyt.setVisibility(View.GONE);
			appealLyt.setVisibility(View.GONE);
			break;
		case R.id.scheduleText://排班
			changeFragment(new ScheduleWVActivity());
			resideMenu.closeMenu();
			break;
		case R.id.workSummaryText:
			changeFragment(new WorkSummaryActivity());
			resideMenu.closeMenu();
			break;
		case R.id.leaveCreditsText:
			changeFragment(new LeaveCreditsActivity());
			resideMenu.closeMenu();
			break;
		// Opens as a separate activity, so the menu stays open underneath.
		case R.id.noticeText:
			Intent intent=new Intent(context,NoticeActivity.class);
			startActivity(intent);
			break;
		// Toggles the exception group; isVisiable is the flag that belongs to this header.
		case R.id.attendanceText://异常
			if(isVisiable){
				exceLyt.setVisibility(View.VISIBLE);
				isVisiable=false;
			}else{
				exceLyt.setVisibility(View.GONE);
				isVisiable=true;
			}
			selfQueryLyt.setVisibility(View.GONE);
			lbsLyt.setVisibility(View.GONE);
			applyLyt.setVisibility(View.GONE);
			historyLyt.setVisibility(View.GONE);
			appealLyt.setVisibility(View.GONE);
			break;
		case R.id.lateText:
			changeFragment(new LateInActivity());
			resideMenu.closeMenu();
			break;
		case R.id.leaveEarlyText:
			changeFragment(new LeaveEarlyActivity());
			resideMenu.closeMenu();
			break;
		case R.id.drainPunchText:
			changeFragment(new PunchActivity());
			resideMenu.closeMenu();
			break;
		case R.id.lbsText:
			if(isLBSVisable){
				lbsLyt.setVisibility(View.VISIBLE);
				isLBSVisable=false;
			}else{
				lbsLyt.setVisibility(View.GONE);
				isLBSVisable=true;
			}
			selfQueryLyt.setVisibility(View.GONE);
			applyLyt.setVisibility(View.GONE);
			exceLyt.setVisibility(View.GONE);
			historyLyt.setVisibility(View.GONE);
			appealLyt.setVisibility(View.GONE);
			break;
		case R.id.scanText:
			intent=new Intent(context,LBSActivity.class);
			startActivity(intent);
			break;
		case R.id.myShopText:
			changeFragment(new ShopActivity());
			resideMenu.closeMenu();
			break;
		case R.id.applyText://申请
			if(isApplyVisble){
				applyLyt.setVisibility(View.VISIBLE);
				isApplyVisble=false;
			}else{
				applyLyt.setVisibility(View.GONE);
				isApplyVisble=true;
			}
			selfQueryLyt.setVisibility(View.GONE);
			lbsLyt.setVisibility(View.GONE);
			exceLyt.setVisibility(View.GONE);
			historyLyt.setVisibility(View.GONE);
			appealLyt.setVisibility(View.GONE);
			break;
		case R.id.overTimeText:
			intent=new Intent(context,OverTimeApplyActivity.class);
			startActivity(intent);
			break;
		case R.id.leaveText:
			intent=new Intent(context,LeaveApplyNewActivity.class);
			startActivity(intent);
			break;
		case R.id.evectionText:
			intent=new Intent(context,EvectionApplyActivity.class);
			startActivity(intent);
			break;
		case R.id.historyText://申请历史
			if(isHisVisable){
				historyLyt.setVisibility(View.VISIBLE);
				isHisVisable=false;
			}else{
				historyLyt.setVisibility(View.GONE);
				isHisVisable=true;
			}
			selfQueryLyt.setVisibility(View.GONE);
			lbsLyt.setVisibility(View.GONE);
			applyLyt.setVisibility(View.GONE);
			exceLyt.setVisibility(View.GONE);
			appealLyt.setVisibility(View.GONE);
			break;
		case R.id.overTimeHistoryText:
			changeFragment(new OtApplyHisActivity());
			resideMenu.closeMenu();
			break;
		case R.id.leaveApplyHisText:
			changeFragment(new LeaveApplyHisActivity());
			resideMenu.closeMenu();
			break;
		case R.id.evectionApplyHisText:
			changeFragment(new EvectionApplyHisActivity());
			resideMenu.closeMenu();
			break;
		case R.id.exceText:
			changeFragment(new ExceApplyHisActivity());
			resideMenu.closeMenu();
			break;
		case R.id.drainPunchHistoryText:
			changeFragment(new PunchApplyHisActivity());
			resideMenu.closeMenu();
			break;
		case R.id.signText://签呈
			if(isAppealVisble){
				appealLyt.setVisibility(View.VISIBLE);
				isAppealVisble=false;
			}else{
				appealLyt.setVisibility(View.GONE);
				isAppealVisble=true;
			}
			selfQueryLyt.setVisibility(View.GONE);
			lbsLyt.setVisibility(View.GONE);
			applyLyt.setVisibility(View.GONE);
			exceLyt.setVisibility(View.GONE);
			historyLyt.setVisibility(View.GONE);
			break;
		case R.id.appealOTText:
			changeFragment(new AppealOTActivity());
			resideMenu.closeMenu();
			break;
		case R.id.appealLeaveText:
			changeFragment(new AppealLeaveActivity());
			resideMenu.closeMenu();
			break;
		case R.id.appealEvectionText:
			changeFragment(new AppealEvectionActivity());
			resideMenu.closeMenu();
			break;
		case R.id.appealExceText:
			changeFragment(new AppealExceActivity());
			resideMenu.closeMenu();
			break;
		case R.id.appealPunchText:
			changeFragment(new AppealPunchActivity());
			resideMenu.closeMenu();
			break;
		case R.id.appealSIMText:
			changeFragment(new AppealSIMActivity());
			resideMenu.closeMenu();
			break;
		case R.id.setText:
			changeFragment(new SetActivity());
			resideMenu.closeMenu();
			break;
		// Opens the photo chooser with request code 139; its outcome arrives in onActivityResult.
		case R.id.head_img:
			intent=new Intent(context,PhotoChoiceWin.class);
			startActivityForResult(intent, 139);
			break;
		default:
			break;
		}
		
	}

	/**
	 * Branches on resultCode, not requestCode. RESULT_CANCELED (0) returns immediately without
	 * calling super. RESULT_OK (-1) means a photo was taken; it is reloaded from SD by person id
	 * and shown, but not uploaded here. A result code of 139 means an image was picked. It is read
	 * from the data Uri through MediaStore, or, if there is no Uri, from the "data" extra; it is
	 * then shown, saved to SD and uploaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 if (resultCode== 0) {
			return;
		}
		String personId = LoginUserInfo.getInstance().getPersonId();
		Bitmap image = null;
		switch (resultCode) {
		// 设置头像选择窗口返回的执行区别
		case RESULT_OK:// 拍照完成返回
			image = ImageUtil.getPhotoFromSD(personId);
			headImg.setImageBitmap(image);
			menuImg.setImageBitmap(image);
			break;
		case 139:// 选择图片完成返回
			Uri mImageCaptureUri = data.getData();

			if (mImageCaptureUri != null) {
				try {
					image = MediaStore.Images.Media.getBitmap(
							this.getContentResolver(), mImageCaptureUri);
					if (image != null) {

						headImg.setImageBitmap(image);
						menuImg.setImageBitmap(image);
						ImageUtil.saveImgToSD(image, personId);
						saveUserPhoto(image);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Bundle extras = data.getExtras();
				if (extras != null) {
					image = extras.getParcelable("data");
					if (image != null) {
						headImg.setImageBitmap(image);
					    menuImg.setImageBitmap(image);
					    ImageUtil.saveImgToSD(image, personId);
					    saveUserPhoto(image);
					}
				}
			}
		// The picked-image case falls through to here, which only breaks.
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The back key always goes through the double-press exit and returns false; every other key
	 * goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK ) {
	    	exit();
	        return false;
	    }
	        return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * True during the two-second window after a first back press; reset by hanller.
	 */
	private boolean isExit;

	/**
	 * Any message it receives clears isExit, closing the exit window.
	 */
	Handler hanller = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};
	
	/**
	 * The first press sets isExit, shows a toast and schedules a reset after 2000 ms. A second
	 * press before the reset finishes every activity via GaiaApplication, sends the user to the
	 * home screen and ends the process. For example: press at 0 s shows the toast; pressing again
	 * at 1.5 s exits, while pressing again at 2.5 s shows the toast again.
	 */
	public void exit() {
		 if (!isExit) {
             isExit = true;
             Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
             // 利用handler延迟发送更改状态信息
             hanller.sendEmptyMessageDelayed(0, 2000);
         } else {
        	 GaiaApplication.getInstance().finishAll();
        	 Intent intent = new Intent(Intent.ACTION_MAIN);
             intent.addCategory(Intent.CATEGORY_HOME);
             startActivity(intent);
             System.exit(0);
         }
	} 
	
	/**
	 * Message code mHandler uses to trigger the alias call; a retry reuses it.
	 */
	private static final int MSG_SET_ALIAS = 1001;

	/**
	 * Runs on the main thread and makes the JPush alias call with no tags, reporting to
	 * mAliasCallback.
	 */
	private final Handler mHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case MSG_SET_ALIAS:
						//调用 Handler 来异步设置别名
						JPushInterface.setAliasAndTags(context, (String) msg.obj, null, mAliasCallback);
						break;
	
					default:
				}
			}
	};

	/**
	 * Code 0 only logs success. Code 6002 posts the same alias to mHandler again after 60 000 ms,
	 * so retries continue for as long as 6002 comes back. Every other code is ignored.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				switch (code) {
					case 0:
						Log.i(MainActivity.class.getSimpleName(), "alias set success");
	                    break;
					case 6002:
						//延迟 60 秒来调用 Handler 设置别名
						mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
						break;
					default:
					
				}
				
			}
	};

}
