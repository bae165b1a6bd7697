/*
 * Formats an integer with at least two digits: 7 gives "07".
 */
package com.beldavo.utils;

import java.text.DecimalFormat;

public class NumberHelper {
	
	public static String LeftPad_Tow_Zero(int number)
	{
		DecimalFormat df=new DecimalFormat("00");
		return df.format(number);
	}

}
