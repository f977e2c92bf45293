/*
 * Wraps one inflated layout in a focusable PopupWindow shown below an anchor view, at the bottom
 * of the screen, or centred, and dims the host activity while the popup is visible. The
 * constructor inflates the content once. Each show method builds a new PopupWindow around that
 * same view, lowers the activity window alpha to 0.6 and registers a listener that restores it to
 * 1 on dismiss. The popup field is set only by a show method, so the offset, getter and dismiss
 * methods expect one of those to have run first.
 */
package net.solroto.applibrary.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopuWindowsUtils {
    private PopupWindow mTwoPopu;
    private View mContView;
    private Activity mContext;
    private int mLayoutid;
    private int mWidth;
    private int mHight;
    private View mView;

    public PopuWindowsUtils(Activity context, int layoutid, int width, int hight, View wight) {
        mContext = context;
        mContView = View.inflate(mContext, layoutid,null);
        mLayoutid = layoutid;
        mWidth = width;
        mHight = hight;
        mView = wight;
    }
    public View showDown(){
        mTwoPopu = new PopupWindow(mContView, mWidth, mHight, true);
        mTwoPopu.setBackgroundDrawable(new BitmapDrawable());
        mTwoPopu.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mTwoPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dims the whole activity window; the dismiss listener resets full opacity however the
        // popup closes.
        backgroundAlpha(0.6f);
        mTwoPopu.setOnDismissListener(new poponDismissListener());
        // Consume all touches on the content view
        mContView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                return true;
            }
        });
        // The returned content view lets the caller find and wire its child views.
        mTwoPopu.showAsDropDown(mView);
        return mContView;
    }
    public View showWindBottom(){
        mTwoPopu = new PopupWindow(mContView, mWidth, mHight, true);
        mTwoPopu.setBackgroundDrawable(new BitmapDrawable());
        mTwoPopu.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mTwoPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        backgroundAlpha(0.6f);
        mTwoPopu.setOnDismissListener(new poponDismissListener());



        mContView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                return true;
            }
        });
        // Gravity places the popup at the bottom centre with no offset; the anchor only supplies
        // the window.
        mTwoPopu.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        return mContView;
    }
    public View showCenter(){
        mTwoPopu = new PopupWindow(mContView, mWidth, mHight, true);
        mTwoPopu.setBackgroundDrawable(new BitmapDrawable());
        mTwoPopu.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mTwoPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        backgroundAlpha(0.6f);
        mTwoPopu.setOnDismissListener(new poponDismissListener());

        mContView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                return true;
            }
        });
        mTwoPopu.showAtLocation(mView, Gravity.CENTER, 0, 0);
        return mContView;
    }

    public void setPianyiDown(int x,int y){
        // Dismissing fires the listener and restores full opacity, and the dim is not reapplied
        // here; x and y shift the popup from the anchor's bottom-left corner.
        mTwoPopu.dismiss();
        mTwoPopu.showAsDropDown(mView,x,y);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

        }

    }

    public PopupWindow getPopupWindow(){

        return mTwoPopu;
    }

    public PopupWindow getmTwoPopu(){

        return mTwoPopu;
    }
    public void dismissPopuWindow(){
        if (mTwoPopu.isShowing())mTwoPopu.dismiss();
    }

    public void backgroundAlpha(float bgAlpha) {
        // Only the activity's own window changes alpha; the popup is a separate window and stays
        // opaque.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }
}
