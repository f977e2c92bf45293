/*
 * Signs and encrypts request payloads and decrypts responses. send turns any object into a map,
 * signs it with createSign, adds timestamp and sign entries, then DES-encrypts the UTF-8 JSON with
 * DES_KEY and Base64-encodes it. decode and decodeMap run that path in reverse on a content field.
 * validateSign checks a received map by removing the two added entries and recomputing, so the
 * signer and the checker hash the same fields.
 */
package com.belvotia.utils;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.haitao.common.utils.AppLog;

public class Send {
	public static final String DEFAULT_TOKEN = "YOUR_DEFAULT_TOKEN";

	public static final String TOKEN_KEY  = "defaultToken";

	public static final String DES_KEY = "YOUR_DES_KEY";
	/**
	 * Used only in the last hash round, so it never travels in the map.
	 */
	private static final String SIGN_KEY = "YOUR_SIGN_KEY";
	public static final String SIGN_NAME = "sign";
	public static final String TIMESTAMP_NAME = "timestamp";//时间戳
	public static final String JSON_NAME = "content";//传输用json字段名
	public static final String USERID_NAME = "userid";//uid字段名


	public static final int NO_LOGIN_SIGN =1;
	public static final int MUST_LOGIN_SIGN =2;
	public static final int ALL_SIGN =3;

	public static final boolean validateSign(Map<String, Object> map,String token){
		boolean re = false;
		try {
			long timestamp = Long.parseLong(map.get(TIMESTAMP_NAME).toString());
			String sign = map.get(SIGN_NAME).toString();
			// Both entries are removed from the caller's map because send signed the map before
			// adding them; a missing or non-numeric entry throws and the result is false.
			map.remove(TIMESTAMP_NAME);
			map.remove(SIGN_NAME);
			String newSign  = createSign(map,token,timestamp);
			re = newSign.equals(sign);
		} catch (Exception e) {
			e.printStackTrace();
			re = false;
		}
		return re;
	}

	public static final String createSign(Map<String, Object> map,String token,long timestamp) {
		List<String> list = new ArrayList<String>();
		String json = JSONObject.toJSONString(map);
		// Braces at every nesting level become commas, so splitting yields flat key:value
		// fragments; for example {"b":2,"a":1} splits into "", "b":2 and "a":1, and string values
		// containing commas or braces are split the same way.
		json = json.replace("{", ",");
		json = json.replace("}", ",");
		String[] strArr = json.split(",");
		for (String mapK: strArr) {
			list.add(mapK);
		}
		// Sorting makes the hash independent of key order: the example sorts to "", "a":1, "b":2
		// and concatenates to "a":1"b":2.
		Collections.sort(list);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i));
		}
		// Three MD5 rounds: hash the fragments, then hash token plus that hash plus timestamp,
		// then hash that result plus SIGN_KEY.
		String sign = MD5Util.GetMD5Code(token+MD5Util.GetMD5Code(sb.toString())+timestamp);
		sign = MD5Util.GetMD5Code(sign+SIGN_KEY);
		return sign;
	}

	public static final String send(Object obj,boolean isDefaultToken,String token) {
		long timestamp = System.currentTimeMillis();
		String jsonStr = null;
		if(obj != null) {
			jsonStr = JSONObject.toJSONString(obj);
		}
		// The JSON round trip turns any object into a mutable map that can be signed and extended.
		Map<String, Object> map = JSONObject.parseObject(jsonStr,Map.class);
		String sign  = null;
		if(isDefaultToken) {
			sign = createSign(map,DEFAULT_TOKEN,timestamp);
		}else {
			sign = createSign(map,token,timestamp);
		}
		// These entries are added after signing, to match validateSign, which strips them before
		// recomputing.
		map.put(TIMESTAMP_NAME, timestamp);
		map.put(SIGN_NAME, sign);
		jsonStr = JSONObject.toJSONString(map);
		byte[] buf = null;
		try {
			buf = jsonStr.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String toStr = "";
		for(int i = 0; i < buf.length; i++) {
			toStr+= Integer.toHexString(buf[i])+",";
		}
		// DES_KEY must be the same key that decode and decodeMap use to decrypt.
		buf = DESUtil.encrypt(buf, DES_KEY);
		toStr = "";
		for(int i = 0; i < buf.length; i++) {
			toStr+= Integer.toHexString(buf[i])+",";
		}
		Base64 base64 = new Base64();
		char[] tempByte = Base64.encode(buf);
		toStr = "";
		for(int i = 0; i < buf.length; i++) {
			toStr+= Integer.toHexString(tempByte[i])+",";
		}
		String str = new String(tempByte);
		// Any line breaks in the encoded text are removed, so the result is a single line.
		str = str.replace("\n", "");
		String resolve =  "{"+"\""+"content"+"\""+":"+"\""+str+"\""+"}";
		String encodeStr = str;
		// Only the bare Base64 text is returned, with no content wrapper around it.
		return encodeStr;
	}

	public static String decode(String str) {
		// Expects a JSON object whose content field holds the Base64 text; if the field is
		// missing, this line throws.
		String encryStr = JSONObject.parseObject(str,Map.class).get("content").toString();
		AppLog.e("=======content========"+encryStr.getBytes());
		Base64 base64 = new Base64();
		byte[] decodeData = base64.decode(encryStr.getBytes());
		decodeData = DESUtil.decrypt(decodeData, DES_KEY);
		String resultStr = null;
		try {
			resultStr = new String(decodeData,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return resultStr;
	}

	public static String decodeMap(Map<String,Object> map) {
		// Follows the same reverse path as decode, for a body that has already been parsed into a
		// map.
		String encryStr = map.get("content").toString();

		Base64 base64 = new Base64();
		byte[] decodeData = base64.decode(encryStr.getBytes());
		decodeData = DESUtil.decrypt(decodeData, DES_KEY);
		String resultStr = null;
		try {
			resultStr = new String(decodeData,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return resultStr;
	}

	public static void main(String[] args) {
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("userid", "asdfasdfadsf");
		Map<String,Object> map2 = new HashMap<String, Object>();
		map2.put("value", 123);
		map.put("childs", map2);
	}
	
	

}
