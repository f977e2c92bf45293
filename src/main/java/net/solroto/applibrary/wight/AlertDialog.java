/*
 * Dialog whose Builder setters only store texts and listeners. create lays out everything on a
 * white background with 8dp corners: an optional title, an optional message and, when either
 * button text is set, a row of one or two equal-width buttons under a 1px line. create does not
 * show the dialog, so the caller calls show() on the result.
 */
package net.solroto.applibrary.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.solroto.applibrary.R;
import net.solroto.applibrary.utils.AppUtil;

/**
 * 提示框：标题、内容和底部的“取消”“确定”按钮，界面在代码中搭建。
 * 按钮的监听收到 (dialog, BUTTON_NEGATIVE / BUTTON_POSITIVE)；按钮没有监听时点击直接关闭。
 */
public class AlertDialog extends Dialog {

    private static final int TITLE_COLOR = 0xFF333333;
    private static final int MESSAGE_COLOR = 0xFF666666;
    private static final int BUTTON_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    protected AlertDialog(Context context) {
        super(context, R.style.AlertChooser);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public AlertDialog create() {
            final AlertDialog dialog = new AlertDialog(context);
            // 20dp in pixels, for example 60px at density 3: the spacing around the title and the
            // message.
            int padding = AppUtil.dip2px(context, 20);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(AppUtil.dip2px(context, 8));
            root.setBackground(background);

            // The title has no bottom padding, so the message's top padding alone separates the
            // two. A null or empty title leaves the message at the top.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(17);
                titleView.setTextColor(TITLE_COLOR);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(padding, padding, padding, 0);
                root.addView(titleView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(15);
                messageView.setTextColor(MESSAGE_COLOR);
                messageView.setGravity(Gravity.CENTER);
                messageView.setPadding(padding, padding, padding, padding);
                root.addView(messageView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            // A button needs only non-null text, while the title and message are skipped when they
            // are empty. With no button text at all, both the line and the button row are left
            // out.
            if (negativeText != null || positiveText != null) {
                View line = new View(context);
                line.setBackgroundColor(LINE_COLOR);
                root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                if (negativeText != null) {
                    // Width 0 with weight 1 makes two buttons split the row evenly, or lets a
                    // single button take the whole row. Each button is 45dp tall.
                    buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE),
                            new LinearLayout.LayoutParams(0, AppUtil.dip2px(context, 45), 1));
                }
                // The 1px vertical divider appears only when there are two buttons, after the
                // negative one and before the positive one.
                if (negativeText != null && positiveText != null) {
                    View divider = new View(context);
                    divider.setBackgroundColor(LINE_COLOR);
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                }
                if (positiveText != null) {
                    buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE),
                            new LinearLayout.LayoutParams(0, AppUtil.dip2px(context, 45), 1));
                }
                root.addView(buttons, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(root);
            // The width is the screen width minus 80dp, which leaves 40dp on each side: 1080px at
            // density 3 gives 1080 − 240 = 840px. The height wraps the content.
            dialog.getWindow().setLayout(AppUtil.getWidth(context) - AppUtil.dip2px(context, 80),
                    android.view.WindowManager.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        /**
         * which is the DialogInterface button constant handed to the listener, so one listener can
         * tell the two buttons apart.
         */
        private TextView button(final AlertDialog dialog, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(16);
            button.setTextColor(BUTTON_COLOR);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A set listener replaces the default dismissal, so it must dismiss the dialog
                    // itself if the dialog should close.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }
}
