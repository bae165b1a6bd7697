/*
 * Static helpers for the app's user prompts: short and long toasts, a centered OK/Cancel message
 * window, Activity launches for the calendar and leave-type pickers, a date/time wheel sheet, and
 * a single-choice list dialog. alertImageSelect builds on alertSingleDialog and turns the chosen
 * row into a camera or album request started for result. List and picker listeners implement
 * IAlertDialogListener, which has several callbacks for the different widgets, and each dialog
 * calls only the ones that fit it. The two photo labels are cached in a static list on first use.
 */
package com.beldavo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.beldavo.app.win.CalendarWin;
import com.beldavo.app.win.LeaveTypeWin;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.listener.AlertDialogListener;
import com.beldavo.widget.dialog.ActionSheetDialog;
import com.beldavo.widget.image.UploadImageActivity;
import com.beldavo.widget.popupwindow.MessageWin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlertUtil {
	public static final String IMAGE_UNSPECIFIED = "image/*";
	private AlertUtil() {
	}
	
	/**
	 * Filled on the first alertImageSelect call with the two option labels; because it is static,
	 * the labels keep the language of the context used at that first call.
	 */
	private static List<String> images;
	
	/**
	 * 提示
	 * @param pContext 上下文
	 * @param pMessage 提示的信息
	 */
	public static void toastShort(Context pContext, CharSequence pMessage) {
		Toast.makeText(pContext, pMessage, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 提示
	 * @param pContext 上下文
	 * @param pStringId 提示的信息
	 */
	public static void toastShort(Context pContext, int pStringId) {
		Toast.makeText(pContext, pStringId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 提示
	 * @param pContext 上下文
	 * @param pMessage 提示的信息
	 */
	public static void toastLong(Context pContext, CharSequence pMessage) {
		Toast.makeText(pContext, pMessage, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 提示
	 * @param pContext 上下文
	 * @param pStringId 提示的信息
	 */
	public static void toastLong(Context pContext, int pStringId) {
		Toast.makeText(pContext, pStringId, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Builds and shows the window, then returns it so the caller keeps a handle; button results go
	 * to alertDialogListener.
	 */
	public static MessageWin alertMessageWin(Context pContext, 
			AlertDialogListener<Void> alertDialogListener,
			String pMessages) {
		MessageWin mMessageWin = new MessageWin(pContext, alertDialogListener);
		mMessageWin.setTitle(R.string.app_message_prompt);
		mMessageWin.setMessage(pMessages);
		mMessageWin.setOnPositiveButton(R.string.app_ok);
		mMessageWin.setOnNegativeButton(R.string.app_cancel);
		mMessageWin.showFromCenter();
		return mMessageWin;
	}
	
	/**
	 * Opens CalendarWin for result, passing the selected dates, the type and the last layout id as
	 * extras; the reply reaches pContext.onActivityResult under pRequestFlag.
	 */
	public static void alertLeaveApplicationWin(Activity pContext, int pRequestFlag,
			 ArrayList<String> pDateSelected, int pType, int pLastLytId) {
		Intent mIntent = new Intent();
		mIntent.setClass(pContext, CalendarWin.class);
		mIntent.putStringArrayListExtra("dateSelected", pDateSelected);
		mIntent.putExtra("type", pType);
		mIntent.putExtra("lastLytId", pLastLytId);
		pContext.startActivityForResult(mIntent, pRequestFlag);
	}
	
	public static void alertLeaveApplicationTypeWin(Activity pContext, int pRequestFlag) {
		Intent mIntent = new Intent(pContext, LeaveTypeWin.class);
		pContext.startActivityForResult(mIntent, pRequestFlag);
	}

	/**
	 * Wheel sheet opened on values = year, month (1-12), day, hour, minute. dateType 0 shows date
	 * and time, 1 the date, 2 the time; OK hands the text to onInternalClick(View, String).
	 */
	public static void alertDateTimePicker(Context context, IAlertDialogListener listener, Integer[] values, int dateType) {
		// values needs at least five elements; a shorter array throws
		// ArrayIndexOutOfBoundsException before the sheet is shown.
		new ActionSheetDialog(context, listener, dateType).builder()
				.setItemValue(values[0], values[1], values[2], values[3], values[4]).show();
	}
	
	/**
	 * context must be an Activity, because the click handler casts it in order to start the
	 * request for result.
	 */
	public static void alertImageSelect(final Context context, final Intent intent) {
		if(images==null) {
			images = new ArrayList<String>();
			images.add(context.getResources().getString(R.string.take_photo));
			images.add(context.getResources().getString(R.string.from_album));
		}
		AlertDialogListener<String> imageAlertDialogListener = new AlertDialogListener<String>() {
			@Override
			public void onItemClick(int position) {
				// The caller's intent is used when one is given, so the extra is written into that
				// same object; otherwise UploadImageActivity is the target.
				Intent tempIntent = intent;
				if(tempIntent==null) {
					tempIntent = new Intent(context, UploadImageActivity.class);
				}
				// Positions 0 and 1 follow the label order; the cancel row reports -1, which
				// matches neither branch, so nothing is started.
				if(position==0){//拍照
					tempIntent.putExtra(Constants.REQUEST_IMAGE, Constants.REQUEST_TAKE_PHOTO);
					((Activity)context).startActivityForResult(tempIntent, Constants.REQUEST_TAKE_PHOTO);
				}else if(position==1) {
					tempIntent.putExtra(Constants.REQUEST_IMAGE, Constants.REQUEST_FROM_IMAGES);
					((Activity)context).startActivityForResult(tempIntent, Constants.REQUEST_FROM_IMAGES);
				}
			}
		};
		
		alertSingleDialog(context, images, "", imageAlertDialogListener);
	}
	
	/**
	 * pDates is copied so the cancel label can be appended without changing the caller's list; a
	 * null or empty list gives a dialog with only the cancel row.
	 */
	public static void alertSingleDialog(Context pContext, List<String> pDates,
			String pTitle, final IAlertDialogListener pListener) {
		
		final List<String> temDates = new ArrayList<String>();
		
		if(CommonUtils.isHaveValue(pDates)) 
		for (String date : pDates) {
			temDates.add(date);
		}
		temDates.add(pContext.getResources().getString(R.string.app_cancel));
		// Example: two items give three rows, so cancelIndex is 2 and tapping that row reports -1.
		final int cancelIndex = temDates.size()-1;
		// The Theme_Light wrapper styles both the builder and the adapter, whatever the calling
		// activity's theme is.
		Context wrapContext = new ContextThemeWrapper(pContext, android.R.style.Theme_Light);
		ListAdapter adapter = new ArrayAdapter<String>(wrapContext, R.layout.spinner_dropdown_list_item, temDates);

		AlertDialog.Builder mBuilder = new AlertDialog.Builder(wrapContext);
		if(!StringUtil.isNullOrEmpty(pTitle)) {
			mBuilder.setTitle(pTitle);
		}
		// No row is preselected (-1), and any tap reports and dismisses at once, so the dialog
		// acts as a pick list rather than a radio group.
		mBuilder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if(pListener!=null) {
					if(item==cancelIndex){
						// Both onItemClick overloads are called in turn so a listener can
						// implement whichever one it needs; cancel sends -1 with empty text.
						pListener.onItemClick(-1);
						pListener.onItemClick(-1, "");
					}else {
						pListener.onItemClick(item);
						pListener.onItemClick(item,temDates.get(item));
					}
				}
				dialog.dismiss();
			}
		});
		mBuilder.create().show();
	}
	
	/**
	 * Callback set for the list and picker dialogs; implementers must supply every method even
	 * though a given dialog calls only some of them.
	 */
	public interface IAlertDialogListener {
		void onItemClick(int val);
		
		void onItemClick(int id, String text);
		
		void onItemClick(int id, String text, int position);
		
		void onInternalClick(View v, Map<String, Object> widgetsValueMap);
		
		void onInternalClick(View v);
		
		void onInternalClick(View v, String date);
	}
	
	public interface IAlertDialogListenerObject<T> extends 	IAlertDialogListener{
		void onItemClick(T t);
	}
}
