/*
 * Builds the bubble in code: an orange oval label, with a pill-shaped count badge laid over its
 * top-right corner. Every size comes from dp values. The whole view starts GONE, so nothing shows
 * until setVisible() is called. setText() only changes the badge text and never changes
 * visibility.
 */
package com.belvotia.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Floating message bubble of the home page: a round "消息" button with the unread count in a red
 * badge at its top right. The home page shows it with setVisible() and the count with setText()
 * when there are unread messages, and hides it with setGone() when there are none.
 */
public class MyMessageButton extends RelativeLayout {

    /**
     * The count badge; the home page shakes it when new messages arrive.
     */
    public TextView msgCount;

    public MyMessageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The circle is 48dp across and the badge 18dp tall; both are rounded to whole pixels by
        // dp().
        int size = dp(48);
        int badge = dp(18);

        TextView msgIcon = new TextView(context);
        msgIcon.setGravity(Gravity.CENTER);
        msgIcon.setText("消息");
        msgIcon.setTextColor(Color.WHITE);
        msgIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        GradientDrawable iconBg = new GradientDrawable();
        iconBg.setShape(GradientDrawable.OVAL);
        iconBg.setColor(Color.parseColor("#ff9800"));
        msgIcon.setBackgroundDrawable(iconBg);
        LayoutParams iconParams = new LayoutParams(size, size);
        // Pushing the circle down and left by half the badge height puts the centre of an
        // 18dp-wide badge, pinned to the layout's top-right corner, right on the corner of the
        // circle's square.
        iconParams.topMargin = badge / 2;
        iconParams.rightMargin = badge / 2;
        addView(msgIcon, iconParams);

        msgCount = new TextView(context);
        msgCount.setGravity(Gravity.CENTER);
        // A minimum width equal to the badge height keeps a one-digit count round; longer counts
        // widen it into a pill, with 4dp of padding at each side.
        msgCount.setMinWidth(badge);
        msgCount.setPadding(dp(4), 0, dp(4), 0);
        msgCount.setTextColor(Color.WHITE);
        msgCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        GradientDrawable countBg = new GradientDrawable();
        // A corner radius of half the badge height makes the short ends fully round.
        countBg.setCornerRadius(badge / 2f);
        countBg.setColor(Color.parseColor("#ff3b30"));
        msgCount.setBackgroundDrawable(countBg);
        LayoutParams countParams = new LayoutParams(LayoutParams.WRAP_CONTENT, badge);
        countParams.addRule(ALIGN_PARENT_TOP);
        countParams.addRule(ALIGN_PARENT_RIGHT);
        addView(msgCount, countParams);

        // Hidden until the caller calls setVisible().
        setVisibility(GONE);
    }

    public void setVisible() {
        setVisibility(VISIBLE);
    }

    public void setGone() {
        setVisibility(GONE);
    }

    /**
     * Shows the unread count in the badge.
     */
    public void setText(String text) {
        msgCount.setText(text);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 18dp at density 1.75 is 31.5, and adding 0.5 before the int
        // cast gives 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
