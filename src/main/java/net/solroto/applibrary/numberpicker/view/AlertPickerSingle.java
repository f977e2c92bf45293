/*
 * Shows a single-column scrolling list in a dialog and reports the chosen index and text to a
 * listener when the dialog goes away. The nested Builder collects the list, a default index, a
 * title, a listener and cancel settings. Its create() inflates picker_single, fills the
 * ScrollerNumberPicker, wires the confirm view and installs a dismiss listener that reads the
 * wheel. show() runs create() and then shows the dialog, so setters must come first. The title is
 * never put on screen; it only decides whether dismissals other than confirm are reported.
 */
package net.solroto.applibrary.numberpicker.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import net.solroto.applibrary.R;
import net.solroto.applibrary.utils.AppUtil;

/**
 * 单选弹窗
 *
 */
public class AlertPickerSingle extends Dialog {

    protected AlertPickerSingle(Context context) {
        super(context, R.style.AlertChooser);
        mContext = context;
        setOwnerActivity((Activity) context);

    }
    private Context mContext;
    public interface OnItemSelectListener {
        /**
         * isCancel is always passed as false; a caller tells a confirm apart from other dismissals
         * only by setting a title, which suppresses the others.
         */
        void endSelect(AlertPickerSingle dialog, boolean isCancel, int select, String selectStr);
    }

    public static class Builder {
        private Context context;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private OnItemSelectListener onItemClickListener;
        private ArrayList<String> itemTextList;
        private AlertPickerSingle chooser;
        private CharSequence title;
        // 点击确认按钮关闭弹窗时置为 true
        private boolean isCall = false;
        /**
         * Wheel position selected when the dialog opens; it indexes into the list from setData and
         * is applied after that list.
         */
        private int defaultIndex=0;


        public Builder setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            return this;
        }

        public Builder setOnItemSelectListener(OnItemSelectListener itemClickListener) {
            this.onItemClickListener = itemClickListener;
            return this;
        }



        public Builder setTitle(CharSequence str) {
            title = str;
            return this;
        }

        public Builder setTitle(int id) {
            title = context.getResources().getString(id);
            return this;
        }

        /**
         * The list is kept by reference and only passed to the wheel in create(), so it must be
         * set before show().
         */
        public Builder setData(ArrayList<String> itemTextList) {
            this.itemTextList = itemTextList;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            cancelable = cancel;
            return this;
        }

        /**
         * Applied to the dialog in create(), together with cancelable.
         */
        public Builder setCanceledOnTouchOutside(boolean isOutside) {
            canceledOnTouchOutside = isOutside;
            return this;
        }

        public Builder(Context context) {
            chooser = new AlertPickerSingle(context);
            this.context = context;
            init();
        }

        public Builder(Context context, int theme) {
            chooser = new AlertPickerSingle(context, theme);
            this.context = context;
            init();
        }
        /**
         * Kept as a field so the dismiss listener can read the wheel's selection after create()
         * returns.
         */
        private ScrollerNumberPicker scrollPic;
        private AlertPickerSingle create() {
            if (chooser == null) {
                return null;
            }

            LayoutInflater inflater = LayoutInflater.from(context);
            View customView = inflater.inflate(R.layout.picker_single,null);


            TextView confirmTv = (TextView) customView.findViewById(R.id.confirm_tv);
            TextView nextTV = (TextView) customView.findViewById(R.id.sex_next);
            scrollPic=(ScrollerNumberPicker) customView.findViewById(R.id.scroll_pic);
            scrollPic.setData(itemTextList);
            scrollPic.setDefault(defaultIndex);
            nextTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismiss() so the dismiss listener, which checks it, reports this
                    // as a confirmed choice.
                    isCall = true;
                    chooser.dismiss();
                }
            });


            chooser.setCancelable(cancelable);
            chooser.setCanceledOnTouchOutside(canceledOnTouchOutside);

            chooser.setContentView(customView);


            chooser.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    if (onItemClickListener != null) {
                        // With a title, only the confirm view reports; without a title, every
                        // dismissal, even a touch outside, reports the current selection.
                        if (title != null && !isCall)
                            return;
                        onItemClickListener.endSelect(chooser, false, scrollPic.getSelected(),scrollPic.getSelectedText());
                    }
                }
            });

            return chooser;
        }

        public AlertPickerSingle show() {
            final AlertPickerSingle dialog = create();
            dialog.show();
            return dialog;
        }

        private void init() {
        }
    }


    /**
     * Theme variant: sets no owner Activity and sizes the window at once with a wrap-content
     * height that onCreate replaces.
     */
    protected AlertPickerSingle(Context context, int theme) {
        super(context, theme);
        mContext = context;
        getWindow().setLayout(AppUtil.getWidth(mContext)-AppUtil.dip2px(mContext, 110),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Centers the window at AppUtil.getWidth minus AppUtil.dip2px(110) wide and
     * AppUtil.dip2px(190) high, both computed from mContext.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setLayout(AppUtil.getWidth(mContext)-AppUtil.dip2px(mContext, 110),
                AppUtil.dip2px(mContext, 190));
        dialogWindow.setAttributes(lp);
    }
}
