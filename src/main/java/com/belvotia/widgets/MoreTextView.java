/*
 * Builds a vertical pair in code, with no layout file: a text view and a borderless check box that
 * acts as the toggle. The check box state drives the fold: checked lifts the line limit, and
 * unchecked restores mMaxLine. setText() resets the fold, sets the text, and then decides on a
 * later main-loop turn whether the toggle is needed. mMaxLine is read each time it is used, so a
 * new value takes effect on the next toggle or setText().
 */
package com.belvotia.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text folded to mMaxLine lines with a toggle below it: "展开" shows the whole text, "收起" folds
 * it again. The toggle shows only when the text has more lines than mMaxLine.
 */
public class MoreTextView extends LinearLayout {

    /**
     * Lines shown while folded.
     */
    public int mMaxLine = 2;
    public TextView mTextView;
    public CheckBox mCheckBox;

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setTextColor(Color.parseColor("#333333"));
        // Applies the folded limit at once, so text set before any setText() call is folded too.
        mTextView.setMaxLines(mMaxLine);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mCheckBox = new CheckBox(context);
        // A null button drawable removes the check mark, so only the label shows and can be
        // tapped.
        mCheckBox.setButtonDrawable((Drawable) null);
        mCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mCheckBox.setTextColor(Color.parseColor("#ff9800"));
        mCheckBox.setText("展开");
        // Stays hidden until setText() finds more lines than mMaxLine.
        mCheckBox.setVisibility(GONE);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Integer.MAX_VALUE works as no line limit, so the whole text shows.
                    mTextView.setMaxLines(Integer.MAX_VALUE);
                    mCheckBox.setText("收起");
                } else {
                    mTextView.setMaxLines(mMaxLine);
                    mCheckBox.setText("展开");
                }
            }
        });
        addView(mCheckBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        // If the box was checked, unchecking fires the listener, which restores the fold and the
        // label; the next line sets the limit for the case where the box was already unchecked.
        mCheckBox.setChecked(false);
        mTextView.setMaxLines(mMaxLine);
        mTextView.setText(text);
        // The line count is known only once the text has been laid out.
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                // Example: with mMaxLine 2, text that lays out on 5 lines shows the toggle, and
                // text on 2 lines keeps it hidden.
                mCheckBox.setVisibility(mTextView.getLineCount() > mMaxLine ? VISIBLE : GONE);
            }
        });
    }
}
