/*
 * Serializable contract for the tab-switch rotation animation: implementers rotate the tab at a
 * position from a start value to an end value, and constants name the tab sub-activities.
 */
package com.belvotia.utils;

import java.io.Serializable;

/**
 * Tab切换时的旋转动画接口
 *
 */
public interface ITabHostMenuHandler extends Serializable {

		/**
		 * Tab里子Activity的simple名的常量
		 */
		static final class TabHostSubClazzSimpleName {
			public static final String TAG_MODULE1 = "SplashActivity";
			public static final String TAG_MODULE2 = "LoginOrMainActivity";

		}


		void applyRotation(int mPosition, float start, float end);
}
