/*
 * Static helpers that turn strings into numbers, dates, char arrays and lists, and doubles into
 * ints. The four string-to-number parsers share one convention: -1 for null or empty input and -2
 * for text that does not parse. A string that really parses to -1 or -2 therefore returns the same
 * value as those cases.
 */
package com.beldavo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataChangeTypeUtil {
	public static int StringChangToByte(String temp) {

		int tempnu = -1;

		// "".equals(temp) is false for null, so null reaches the temp != null test, which stops it
		// before length() and returns -1.
		if (!"".equals(temp) && temp != null && temp.length() != 0) {
			try {
				// Byte.parseByte accepts only -128 to 127, so "200" throws and returns -2 even
				// though it is a valid whole number.
				tempnu = Byte.parseByte(temp);
			} catch (NumberFormatException e) {
				tempnu = -2;
			}
		}
		return tempnu;
	}

	public static int StringChangToInt(String temp) {

		int tempnu = -1;

		if (!"".equals(temp) && temp != null && temp.length() != 0) {
			try {
				tempnu = Integer.parseInt(temp);
			} catch (NumberFormatException e) {
				tempnu = -2;
			}
		}
		return tempnu;
	}

	public static float StringChangToFloat(String temp) {
		float tempnu = -1;
		if (!"".equals(temp) && temp != null && temp.length() != 0) {
			try {
				tempnu = Float.parseFloat(temp);
			} catch (NumberFormatException e) {
				tempnu = -2;
			}
		}
		return tempnu;
	}

	public static double StringChangToDouble(String temp) {
		double tempnu = -1;
		if (!"".equals(temp) && temp != null && temp.length() != 0) {
			try {
				tempnu = Double.parseDouble(temp);
			} catch (NumberFormatException e) {
				tempnu = -2;
			}
		}
		return tempnu;
	}

	/**
	 * Reads a yyyy-MM-dd prefix and returns null when parsing fails. The default formatter is
	 * lenient and reads only as much text as it needs, so "2-30" as month-day rolls into the next
	 * month and trailing time text is ignored.
	 */
	public static Date StringChangeToDate(String temp) {
		Date tempDate = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			tempDate = sdf.parse(temp);
		} catch (ParseException e) {
			return tempDate;
		}
		return tempDate;
	}

	public static char[] StringChangeToChar(String temp) {
		char[] tempChar = null;
		if (!"".equals(temp) && temp != null && temp.length() != 0) {
			return temp.toCharArray();
		}
		return tempChar;
	}

	/**
	 * op is a regular expression for String.split, so "." or "|" must be escaped, and trailing
	 * empty pieces are dropped: "a,b,," with "," gives [a, b]. Null or empty input returns null,
	 * not an empty list.
	 */
	public static List<String> StringChangeToList(String temp, String op) {
		List<String> tempList = null;
		if (!"".equals(temp) && temp != null && temp.length() != 0) {
			tempList = new ArrayList<String>();
			String[] tempArray = temp.split(op);
			for (String array : tempArray)
				tempList.add(array);
		}
		return tempList;
	}

	/**
	 * Narrows the double to float, then truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
	 * Values beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE.
	 */
	public static int FloatChangeToInt(double temp) {
		int tempnu = -1;
		try {
			tempnu = new Float(temp).intValue();
		} catch (NumberFormatException e) {

		}
		return tempnu;
	}
	
	/**
	 * Truncates toward zero without the float step, so precision beyond float is kept before the
	 * cut.
	 */
	public static int DoubleChangeToInt(double temp) {
		int tempnu = -1;
		try {
			tempnu = new Double(temp).intValue();
		} catch (NumberFormatException e) {

		}
		return tempnu;
	}
}
