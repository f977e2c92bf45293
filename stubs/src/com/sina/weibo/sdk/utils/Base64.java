// Stand-in for the Weibo SDK Base64: standard Base64 encoding to chars and decoding from bytes, through android.util.Base64.
package com.sina.weibo.sdk.utils;

public class Base64 {

    /** The Base64 text of the bytes, standard alphabet with padding, on one line. */
    public static char[] encode(byte[] data) {
        byte[] encoded = android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
        char[] out = new char[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            out[i] = (char) encoded[i];
        }
        return out;
    }

    /** The bytes that the Base64 text (as ASCII bytes; line breaks allowed) stands for. */
    public byte[] decode(byte[] data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
