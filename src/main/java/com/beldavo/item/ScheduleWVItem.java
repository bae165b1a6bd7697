/*
 * Holds one schedule row as seven plain strings that setters fill and the item view reads back.
 * newView inflates the activity_schedule_item layout for it. No field is parsed or checked, so any
 * string, including null, is stored as given.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class ScheduleWVItem extends Item {

	/**
	 * Every field stays null until its setter runs. ScheduleWVItemView reads only the date, class
	 * name and from/to times, so WeekName, CALENDARTYPE and CALHOURS are not shown by it.
	 */
	private String CALENDARDATE;
	private String WeekName;
	private String CALENDARTYPE;
	private String TIMECLASSNAME;
	private String TIMEFROM;
	private String TIMETO;
	private String CALHOURS;
	
	
	public String getCALENDARDATE() {
		return CALENDARDATE;
	}



	public void setCALENDARDATE(String cALENDARDATE) {
		CALENDARDATE = cALENDARDATE;
	}



	public String getWeekName() {
		return WeekName;
	}



	public void setWeekName(String weekName) {
		WeekName = weekName;
	}



	public String getCALENDARTYPE() {
		return CALENDARTYPE;
	}



	public void setCALENDARTYPE(String cALENDARTYPE) {
		CALENDARTYPE = cALENDARTYPE;
	}



	public String getTIMECLASSNAME() {
		return TIMECLASSNAME;
	}



	public void setTIMECLASSNAME(String tIMECLASSNAME) {
		TIMECLASSNAME = tIMECLASSNAME;
	}



	public String getTIMEFROM() {
		return TIMEFROM;
	}



	public void setTIMEFROM(String tIMEFROM) {
		TIMEFROM = tIMEFROM;
	}



	public String getTIMETO() {
		return TIMETO;
	}



	public void setTIMETO(String tIMETO) {
		TIMETO = tIMETO;
	}



	public String getCALHOURS() {
		return CALHOURS;
	}



	public void setCALHOURS(String cALHOURS) {
		CALHOURS = cALHOURS;
	}



	@Override
	public ItemView newView(Context context, ViewGroup parent) {
		return createCellFromXml(context, R.layout.activity_schedule_item,
				parent);
	}

}
