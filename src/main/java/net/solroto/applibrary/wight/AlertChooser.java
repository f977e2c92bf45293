/*
 * Bottom-sheet dialog built in code by its Builder. addItem and setNegativeItem collect texts and
 * listeners, and create builds a padded vertical layout: a rounded white panel of rows, plus an
 * optional cancel row set apart below it. show creates and displays the dialog in one call. Every
 * row click goes through clickListener, which passes the chooser to the row's listener, or
 * dismisses the dialog when the row has none.
 */
package net.solroto.applibrary.wight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.R;
import net.solroto.applibrary.utils.AppUtil;

/**
 * 底部弹出的选项列表：标题、各选项，下方单独一块是取消项。界面在代码中搭建。
 * 点击选项只调用它的监听，由监听决定何时 dismiss()。
 */
public class AlertChooser extends Dialog {

    private static final int TITLE_COLOR = 0xFF999999;
    private static final int ITEM_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    public interface OnItemClickListener {
        void OnItemClick(AlertChooser chooser);
    }

    protected AlertChooser(Context context) {
        super(context, R.style.AlertChooser);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * itemTexts and itemListeners are parallel lists that addItem keeps aligned: index i of
         * one belongs to index i of the other, and a null listener is allowed.
         */
        private final List<String> itemTexts = new ArrayList<String>();
        private final List<OnItemClickListener> itemListeners = new ArrayList<OnItemClickListener>();
        private String negativeText;
        private OnItemClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addItem(String text, OnItemClickListener listener) {
            itemTexts.add(text);
            itemListeners.add(listener);
            return this;
        }

        public Builder setNegativeItem(String text, OnItemClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public AlertChooser show() {
            AlertChooser chooser = create();
            chooser.show();
            return chooser;
        }

        private AlertChooser create() {
            final AlertChooser chooser = new AlertChooser(context);
            // 10dp in pixels, for example 30px at density 3. It is the side and bottom padding and
            // also the gap above the cancel row.
            int margin = AppUtil.dip2px(context, 10);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(margin, 0, margin, margin);

            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setBackground(roundedWhite());
            // The title row needs a non-empty title. The cancel row only needs non-null text, so
            // an empty string still gives an empty cancel row.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = row(title, TITLE_COLOR, 13);
                panel.addView(titleView, rowParams());
            }
            for (int i = 0; i < itemTexts.size(); i++) {
                // A 1px line goes in before a row only when the panel already has a child, so
                // lines fall between rows and never above the first one.
                if (panel.getChildCount() > 0) {
                    panel.addView(line(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                TextView item = row(itemTexts.get(i), ITEM_COLOR, 17);
                item.setOnClickListener(clickListener(chooser, itemListeners.get(i)));
                panel.addView(item, rowParams());
            }
            root.addView(panel, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // The cancel row sits outside the panel, with its own rounded background and the
            // topMargin gap above it.
            if (negativeText != null) {
                TextView cancel = row(negativeText, ITEM_COLOR, 17);
                cancel.setBackground(roundedWhite());
                cancel.setOnClickListener(clickListener(chooser, negativeListener));
                LinearLayout.LayoutParams params = rowParams();
                params.topMargin = margin;
                root.addView(cancel, params);
            }

            chooser.setContentView(root);
            // A touch outside the window closes the chooser without calling any item listener.
            chooser.setCanceledOnTouchOutside(true);
            Window window = chooser.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            return chooser;
        }

        /**
         * When a listener is set, a click only calls it with the chooser, and that listener must
         * dismiss the dialog itself. When there is no listener, the click dismisses the dialog.
         */
        private View.OnClickListener clickListener(final AlertChooser chooser, final OnItemClickListener listener) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnItemClick(chooser);
                    } else {
                        chooser.dismiss();
                    }
                }
            };
        }

        /**
         * textSize goes to TextView.setTextSize(float), which reads it in sp: 13sp for the title
         * and 17sp for the rows.
         */
        private TextView row(String text, int color, int textSize) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(color);
            view.setTextSize(textSize);
            view.setGravity(Gravity.CENTER);
            return view;
        }

        /**
         * Returns new params on each call because create changes the topMargin of the cancel row,
         * and that change must not reach the other rows. Every row is 50dp tall.
         */
        private LinearLayout.LayoutParams rowParams() {
            return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    AppUtil.dip2px(context, 50));
        }

        private View line() {
            View line = new View(context);
            line.setBackgroundColor(LINE_COLOR);
            return line;
        }

        /**
         * Builds a new white drawable with 10dp corners for each caller, namely the panel and the
         * cancel row.
         */
        private GradientDrawable roundedWhite() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.WHITE);
            drawable.setCornerRadius(AppUtil.dip2px(context, 10));
            return drawable;
        }
    }
}
