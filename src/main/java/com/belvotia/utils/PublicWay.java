/*
 * Process-wide static state: a shared activity list and three mutable int fields starting at 9, 8
 * and 1.
 */
package com.belvotia.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay  {


    public static List<Activity> activityList = new ArrayList<Activity>();
    public static int num = 9;
    public static int gallerynum = 8;
    public static int manhuanum=1;

}
