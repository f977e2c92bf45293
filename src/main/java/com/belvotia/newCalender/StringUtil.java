/*
 * Null-tolerant static String helpers for blank checks, comparisons, containment and null-to-empty
 * conversion.
 */
package com.belvotia.newCalender;

public class StringUtil {
	
	/**
	 * 判断字符串是否为null或去掉首尾空白后长度为0
	 */
	public static boolean isNullOrEmpty(String str) {
		return (str == null) || (str.trim().length() == 0);
	}

	/**
	 * 判断两个字符串是否相等
	 */
	public static boolean equals(String str1, String str2) {
		return (str1 == str2) || (str1 != null && str1.equals(str2));
	}

	/**
	 * 不区分大小写判断两个字符串是否相等
	 */
	public static boolean equalsIgnoreCase(String str1, String str2) {
		// A null str1 gives false even when str2 is also null, unlike equals.
		return (str1 != null) && (str1.equalsIgnoreCase(str2));
	}
	
	 /**
     * 是否包含子字符串
     */
    public static boolean contains(String str1, String str2){
        // A non-null str1 with a null str2 throws from String.contains.
        return str1 != null && str1.contains(str2);
    }
	
	/**
	 * 返回字符串，如果字符串为null，则返回空字符串“”
	 */
	public static String getString(String str) {
		if (str == null)
			return "";
		return str;
	}

}
