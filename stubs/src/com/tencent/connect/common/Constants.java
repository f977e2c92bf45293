// Stand-in for the QQ open SDK (Tencent) constants: the request code the login screen hands to Tencent.onActivityResultData.
package com.tencent.connect.common;

public class Constants {

    public static final int REQUEST_LOGIN = 10001;
}
