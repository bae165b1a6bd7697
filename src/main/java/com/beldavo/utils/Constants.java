/*
 * Shared keys and codes read by other classes: intent extra names, request codes for
 * startActivityForResult, network type ids and a Bluetooth UUID. Many String and int entries lack
 * final, so they can be reassigned at run time. Some int values repeat: EXCE_LATE_IN_NUM and
 * CANCLE_APPLY are both 10010, and EXCE_LEAVE_EARLY_NUM and HIS_ITEM_CLICK are both 10000. A
 * handler that compares request codes sees each of those pairs as the same code.
 */
package com.beldavo.utils;

public class Constants {

	public static String FLAG_STATUS = "flag_status";
	public static String ERR = "error";
	public static String LOGIN = "ValidateUser";
	public static String FILE_PATH = "file_path";
	
	public static final String ACTIVITY_FROM = "activity_from";
	
	//网络类型
	public static final int WIFI = 1;
	public static final int CMWAP = 2;
	public static final int NET = 3;
	
	//图像选择参数
	public static final String GET_IMAGE_BYTE_ARRAY = "get_image_byte_array";
	/**
	 * These two values serve both as the REQUEST_IMAGE extra value and as the request code in
	 * AlertUtil.alertImageSelect.
	 */
	public static final int REQUEST_TAKE_PHOTO = 158;
	public static final int REQUEST_FROM_IMAGES = 186;
	public static final String REQUEST_IMAGE = "request_image";
	public static final int IMAGE_OPTION_DEF = 0;
	public static final int IMAGE_OPTION_UNIT = 1;
	public static final int IMAGE_OPTION_EVENT = 2;
	public static final int IMAGE_OPTION_TICKET = 3;
	
	public static final int TAKE_PHOTO = 139;
	public static final int FROM_ALBUM = 138;
	//end
	
	//邀约  参数
	public static final int HIS_ITEM_CLICK = 10000;
	
	//门店
	public static final int SHOP_ADD = 10001;
	public static final String SHOP_UPDATE = "shop_update";
	
	//请假模块
	public static final String PSW_USER_NAME = "psw_user_name";
	public static final String FILE_ID = "file_id";
	public static final String PROCESS_ID = "process_id";
	public static final String CANCLE_FORM_TYPE = "cancle_form_type";
	public static String FLAG_CACHE_STATUS = "flag_cache_status";
	public static String LEAVE_SORT_SET = "leave_sort_set";	
	public static String LEAVE_SORT_NAME = "leave_sort_name";	
	/**
	 * Leave-module request codes; unlike the codes above they are not final.
	 */
	public static int LEAVE_SORT_REQUEST = 1514;
	public static String LEAVE_ATT_NAME = "leave_att_name";	
	public static String LEAVE_ATT_ID = "leave_att_id";
	public static String LEAVE_APPLY_TIME = "leave_apply_time";	
	public static String LEAVE_APPLY_TIME_NAME = "leave_apply_time_name";
	public static int LEAVE_TIME_REQUEST = 1515;
	//end
	
	//请假 我的申请 详细数据
	public static final String LEAVE_APPLY_INTENT_DATA  = "leave_apply_intent_data";
	
	//加班  我的申请详细数据
	public static final String OT_APPLY_INTENT_DATA = "ot_apply_intent_data";
	
	//补打卡详细
	public static final String PUNCH_APPLY_INTENT_DATA = "punch_apply_intent_data";
	
	//异常签到详细
	public static final String EXCE_APPLY_INTENT_DATA = "exce_apply_intent_data";
	
	
	//异常签到实体对象
	public static final String APPEAL_EXCE_INTENT_DATA = "appeal_exce_intent_data";
	//出差考勤 实体
	public static final String APPEAL_SIM_INTENT_DATE = "appeal_sim_intent_data";
	//加班申诉 实体
	public static final String APPEAL_OT_INTENT_DATA = "appeal_ot_intent_data";
	//请假申诉实体
	public static final String APPEAL_LEAVE_INTENT_DATA = "appeal_leave_intent_data";
	//请假的时长申诉
	public static final String APPEAL_LEAVE_TIME_INTENT_DATA = "appeal_leave_time_intent_data";
	//异常签到，迟到早退原因
	public static final String EXCE_LATE_IN = "exce_late_in";	
	public static final int EXCE_LEAVE_EARLY_NUM = 10000;
	public static final int EXCE_LATE_IN_NUM = 10010;
	//补打卡 原因
	public static final String EXCE_PUNCH = "exce_punch";
	public static final int EXCE_PUNCH_NUM = 10086;
	//申诉结果
	public static final int APPEAL_RESULT = 1518;
	//撤销结果
	public static final int CANCLE_APPLY = 10010;
	//蓝牙uuid
	public static final String BLE_UUID = "01122334-4556-6778-899a-abbccddeeff0";
	//签到小控件头
	public static String LANGUAGE_ZN = "language_zn";
	/**
	 * The two language keys differ in capitalization, and a key must match exactly wherever it is
	 * read.
	 */
	public static String LANGUAGE_EN = "language_En";
	
	//服务器路径
	public static String SERVER_PATH = "server_path";
	}
