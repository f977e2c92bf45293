/*
 * Formats an int with at least two digits, e.g. 3 becomes "03".
 */
package com.belvotia.newCalender;

import java.text.DecimalFormat;

class NumberHelper {
	public static String LeftPad_Tow_Zero(int val) {
		DecimalFormat df = new DecimalFormat("00");
		return df.format(val);
	}
}
