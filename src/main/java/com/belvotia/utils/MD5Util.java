/*
 * Hashes text by encoding it as UTF-8 and passing the bytes to MD5.getMessageDigest. A null text
 * throws NullPointerException.
 */
package com.belvotia.utils;

import java.io.UnsupportedEncodingException;

public class MD5Util {

    /**
     * MD5 of the UTF-8 bytes of the text, as 32 lower-case hex digits.
     */
    public static String GetMD5Code(String strObj) {
        try {
            return MD5.getMessageDigest(strObj.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
