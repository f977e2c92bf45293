/*
 * Shows a date picker in a dialog and reports the chosen Date and its text form to a listener when
 * the dialog goes away. The nested Builder gathers a title, a listener, a date range and a hasDay
 * flag. Its create() builds a DatePicker with that flag and applies the range; when a title is
 * set, it also wraps the picker in the pic_layout title bar and presets the year wheel. A dismiss
 * listener then reads the picker's selection. show() runs create() before showing, so setters must
 * come first, and with a title only the confirm view reports.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import net.solroto.applibrary.R;
import net.solroto.applibrary.utils.AppUtil;

/**
 * 多级选择器弹窗
 *
 */
public class AlertDatePicker extends Dialog {

    /**
     * Uses the AlertChooser style and needs an Activity context because of the cast for
     * setOwnerActivity; the hasDay builder constructor also goes through here.
     */
    protected AlertDatePicker(Context context) {
        super(context, R.style.AlertChooser);
        mContext = context;
        setOwnerActivity((Activity) context);

    }

    private Context mContext;
    public interface OnDateSelectListener {
        /**
         * date and dateStr come from the picker's getSelectDate and getSelectDateStr at dismissal;
         * isCancel is false only after the titled confirm view was tapped.
         */
        void endSelect(Date date,String dateStr, boolean isCancel);
    }

    public static class Builder {
        private Context context;
        private boolean cancelable = true;
        private OnDateSelectListener onItemClickListener;
        private AlertDatePicker chooser;
        private CharSequence title;
        private float titleSize;
        private float cancelSize;
        private float confirmSize;
        private int cancelColor;
        private int confirmColor;
        private int titleColor;
        /**
         * Both bounds are stored as given, null when setDate was never called, and handed to
         * DatePicker.setDate in create().
         */
        private Date startDate;
        private Date endDate;
        /**
         * Chooses DatePicker's two-argument constructor when true and its one-argument constructor
         * otherwise.
         */
        private boolean hasDay=false;


        public Builder setDateSelectListener(OnDateSelectListener itemClickListener) {
            this.onItemClickListener = itemClickListener;
            return this;
        }

        public Builder setDate(Date startDate, Date endDate) {
            this.startDate = startDate;
            this.endDate = endDate;

            return this;
        }

        /**
         * Set title size
         *
         * @param size
         * @return
         */
        public Builder setTitleSize(float size) {
            this.titleSize = size;
            return this;
        }

        /**
         * Set cancel size
         *
         * @param size
         * @return
         */
        public Builder setCancelSize(float size) {
            this.cancelSize = size;
            return this;
        }

        /**
         * Set confirm size
         *
         * @param size
         * @return
         */
        public Builder setConfirmSize(float size) {
            this.confirmSize = size;
            return this;
        }

        /**
         * Set title color
         *
         * @param color
         * @return
         */
        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        /**
         * Set cancel color
         *
         * @param color
         * @return
         */
        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        /**
         * Set confirm color
         *
         * @param color
         * @return
         */
        public Builder setConfirmColor(int color) {
            this.confirmColor = color;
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

        public Builder setCancelable(boolean cancel) {
            cancelable = cancel;
            return this;
        }

        public Builder(Context context) {
            chooser = new AlertDatePicker(context);
            this.context = context;
            init();
        }

        public Builder(Context context, int theme) {
            chooser = new AlertDatePicker(context, theme);
            this.context = context;
            init();
        }
        /**
         * Same as Builder(Context) but records hasDay, which only create() reads when it picks the
         * DatePicker constructor.
         */
        public Builder(Context context,boolean hasDay) {
            chooser = new AlertDatePicker(context);
            this.context = context;
            this.hasDay=hasDay;
            init();
        }
        /**
         * Cleared only by the confirm click; the dismiss listener uses it to skip the result or to
         * flag it.
         */
        private boolean isCancel=true;
        private boolean isCall = false;
        private AlertDatePicker create() {
            if (chooser == null) {
                return null;
            }
            // Ends as the titled container or, with no title, the bare picker; whichever it is
            // becomes the dialog content.
            ViewGroup root=null;
            final DatePicker datePicker;
            if(hasDay){
                datePicker=new DatePicker(context,hasDay);
            }else{
                datePicker=new DatePicker(context);
            }

            // The range is applied before the titled branch presets the year wheel.
            datePicker.setDate(startDate,endDate );

            if (title != null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View titleLayout = inflater.inflate(R.layout.pic_layout, null);
                root = (RelativeLayout) titleLayout.findViewById(R.id.root_ll);
                TextView nextTv = (TextView) titleLayout
                        .findViewById(R.id.city_next);

                ((TextView) titleLayout.findViewById(R.id.city_title)).setText(title);
                root.addView(datePicker);
                // Only the titled layout presets the year wheel to index 30, and yearIndex is set
                // to the same value so the picker's stored index matches its wheel.
                datePicker.yearPicker.setDefault(30);
                datePicker.yearIndex=30;

                nextTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before dismiss() so the dismiss listener reports with isCancel
                        // false.
                        isCancel=false;
                        chooser.dismiss();
                    }
                });
            }else{
                root=datePicker;
            }

            chooser.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    if (onItemClickListener != null) {
                        // A titled dialog closed other than by confirm, for example by a touch
                        // outside, returns without calling the listener.
                        if(title!=null&&isCancel){
                            return;
                        }

                            onItemClickListener.endSelect(datePicker.getSelectDate(), datePicker.getSelectDateStr(),isCancel);

                    }
                }
            });

            chooser.setContentView(root);
            chooser.setCanceledOnTouchOutside(true);

            return chooser;
        }

        public AlertDatePicker show() {
            final AlertDatePicker dialog = create();
            dialog.show();
            return dialog;
        }

        private void init() {
        }
    }

    /**
     * Theme variant: sets no owner Activity and sizes the window at once to AppUtil.getWidth minus
     * AppUtil.dip2px(110) wide and wrap-content high; onCreate later sets a fixed height.
     */
    protected AlertDatePicker(Context context, int theme) {
        super(context, theme);
        mContext = context;
        getWindow().setLayout(AppUtil.getWidth(mContext)-AppUtil.dip2px(mContext, 110),
                WindowManager.LayoutParams.WRAP_CONTENT);

    }
    /**
     * Centers the window with height AppUtil.dip2px(270) and width AppUtil.getWidth minus
     * AppUtil.dip2px(110), both computed from mContext.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setLayout(AppUtil.getWidth(mContext)-AppUtil.dip2px(mContext, 110),
                AppUtil.dip2px(mContext, 270));
        dialogWindow.setAttributes(lp);
    }
}
