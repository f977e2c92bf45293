/*
 * Shows a three-level province, city and region picker in a dialog and hands the chosen names and
 * codes to a listener when the dialog goes away. The nested Builder stores a title and a listener.
 * Its create() wraps a new CityPicker in the pic_layout title bar when a title is set, then
 * installs a dismiss listener that copies the picker's current selection into a CityResult. show()
 * runs create() and then shows the dialog, so every setter must be called before show(). With a
 * title, only the confirm view reports a result; without one, every dismissal reports, with
 * isCancel true.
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

import net.solroto.applibrary.R;
import net.solroto.applibrary.numberpicker.entity.CityResult;
import net.solroto.applibrary.utils.AppUtil;

/**
 * 多级选择器弹窗
 *
 */
public class AlertCityPicker extends Dialog {

    /**
     * Uses the AlertChooser style; the cast for setOwnerActivity throws ClassCastException unless
     * the context is an Activity, so Builder(Context) needs an Activity.
     */
    protected AlertCityPicker(Context context) {
        super(context, R.style.AlertChooser);
        mContext = context;
        setOwnerActivity((Activity) context);

    }

    private Context mContext;
    /**
     * Receives one CityResult per reporting dismissal; isCancel is false only after the confirm
     * view of a titled dialog was tapped.
     */
    public interface OnCitySelectListener {
        void endSelect(CityResult entity, boolean isCancel);
    }

    /**
     * Creates its dialog in the constructor and configures that same instance in create(), so each
     * Builder yields one dialog object.
     */
    public static class Builder {
        private Context context;
        private boolean cancelable = true;
        private OnCitySelectListener onItemClickListener;
        private AlertCityPicker chooser;
        private CharSequence title;
        private float titleSize;
        private float cancelSize;
        private float confirmSize;
        private int cancelColor;
        private int confirmColor;
        private int titleColor;

        public Builder setOnCitySelectListener(OnCitySelectListener itemClickListener) {
            this.onItemClickListener = itemClickListener;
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

        /**
         * Resolves the string at once through the builder's context, which the constructors set
         * before any setter can run.
         */
        public Builder setTitle(int id) {
            title = context.getResources().getString(id);
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            cancelable = cancel;
            return this;
        }

        public Builder(Context context) {
            chooser = new AlertCityPicker(context);
            this.context = context;
            init();
        }

        public Builder(Context context, int theme) {
            chooser = new AlertCityPicker(context, theme);
            this.context = context;
            init();
        }

        /**
         * Starts true and is cleared only by the confirm click; the dismiss listener reads it to
         * decide whether to report and with which flag.
         */
        private boolean isCancel=true;
        /**
         * Returns the configured dialog without showing it; the CityPicker is final so the
         * anonymous dismiss listener can capture it and read its selection later.
         */
        private AlertCityPicker create() {
            if (chooser == null) {
                return null;
            }
            // With no title, the bare picker is the dialog content. With a title, the picker is
            // added into root_ll of pic_layout, which shows the title in its bar, and that
            // container becomes the content.
            final CityPicker cityPicker=new CityPicker(context);
            ViewGroup root = cityPicker;

            if (title != null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View titleLayout = inflater.inflate(R.layout.pic_layout, null);
                root = (RelativeLayout) titleLayout
                        .findViewById(R.id.root_ll);
                TextView nextTv = (TextView) titleLayout
                        .findViewById(R.id.city_next);

                ((TextView) titleLayout.findViewById(R.id.city_title)).setText(title);
                root.addView(cityPicker);
                nextTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before dismiss() so the dismiss listener, which reads it, sees a
                        // confirmed selection.
                        isCancel=false;
                        chooser.dismiss();
                    }
                });
            }

            chooser.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    if (onItemClickListener != null) {
                        // A titled dialog closed any way other than the confirm view, such as a
                        // touch outside, returns here without calling the listener.
                        if(title!=null&&isCancel){
                            return;
                        }
                        // Names come from each wheel's selected text, while codes are looked up in
                        // the picker's parsed data by its stored indices.
                        CityResult entity=new CityResult();
                        entity.setProviceName(cityPicker.getPovinceStr());
                        entity.setProviceCode(cityPicker.getPovinceCode());
                        entity.setCityName(cityPicker.getCityStr());
                        entity.setCityCode(cityPicker.getCityCode());
                        entity.setRegionName(cityPicker.getCounyStr());
                        entity.setRegionCode(cityPicker.getCounyCode());
                        onItemClickListener.endSelect(entity,isCancel);
                    }
                }
            });

            chooser.setContentView(root);
            // Outside touches dismiss the dialog; for a titled dialog that counts as cancel and
            // reports nothing.
            chooser.setCanceledOnTouchOutside(true);

            return chooser;
        }

        /**
         * Builds and shows in one step and returns the dialog so the caller can keep or dismiss
         * it.
         */
        public AlertCityPicker show() {
            final AlertCityPicker dialog = create();
            dialog.show();
            return dialog;
        }

        private void init() {
        }
    }

    /**
     * Unlike the one-argument constructor, this one takes any theme and sets no owner Activity; it
     * sizes the window at once to AppUtil.getWidth minus AppUtil.dip2px(110) wide and wrap-content
     * high, a height that onCreate later replaces.
     */
    protected AlertCityPicker(Context context, int theme) {
        super(context, theme);
        mContext = context;
        getWindow().setLayout(AppUtil.getWidth(mContext)-AppUtil.dip2px(mContext, 110),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Centers the window and fixes its size at creation: width is AppUtil.getWidth minus
     * AppUtil.dip2px(110), height is AppUtil.dip2px(280), both computed from mContext, which is
     * why the constructors store it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setLayout(AppUtil.getWidth(mContext)-AppUtil.dip2px(mContext, 110),
                AppUtil.dip2px(mContext, 280));
        dialogWindow.setAttributes(lp);
    }
}
