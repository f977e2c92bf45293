/*
 * Combines a text field with a live character counter that sits over its bottom-right corner, both
 * children of this FrameLayout. Every constructor calls init, which builds the EditText, caps its
 * length and then adds the counter. The shared TextWatcher rewrites the counter as
 * "length/maxLength" on each change, and setMaxLength swaps the input filter.
 */
package com.belvotia.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvotia.R;

public class XcHualangEditText extends FrameLayout {
    private Context mContext;
    public EditText mEdText;
    private TextView mNumText;
    public int  maxLength = 100;

    public XcHualangEditText(Context context) {
        super(context);
        init(context);
    }

    public XcHualangEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XcHualangEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        mEdText = new EditText(mContext);
        LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setChildMargin(lp1);
        mEdText.setLayoutParams(lp1);
        mEdText.setBackgroundResource(R.color.white);
        mEdText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        mEdText.setTextColor(mContext.getResources().getColor(R.color.boxname));
        mEdText.setHint("作品故事...");
        mEdText.setHintTextColor(mContext.getResources().getColor(R.color.boxname));
        mEdText.setPadding(dip2px(5), dip2px(5), dip2px(5), dip2px(5));
        // watcher is already non-null here. Its field initializer, like maxLength's, runs once
        // super() returns and before init is called.
        mEdText.addTextChangedListener(watcher);
        // No vertical gravity is given, so TextView adds TOP and text starts in the top-left
        // corner.
        mEdText.setGravity(Gravity.LEFT);
        // This runs before mNumText exists, so setMaxLength must not touch the counter.
        setMaxLength(maxLength);

        mNumText = new TextView(mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        setChildMargin(lp);
        mNumText.setLayoutParams(lp);
        mNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        mNumText.setTextColor(mContext.getResources().getColor(R.color.pingluncome));
        mNumText.setText("0/" + maxLength);

        addView(mEdText);
        addView(mNumText);
    }

    /**
     * Replaces any existing filters on mEdText with a single LengthFilter, which cuts off typed,
     * pasted or set text beyond the cap. The counter keeps its old denominator until the next text
     * change. Assigning the public maxLength field directly changes only the label, not the
     * filter.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        mEdText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Counts UTF-16 chars, so typing "abc" under the default cap shows "3/100".
            mNumText.setText(charSequence.length() + "/" + maxLength);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Both children get the same 5 dp inset, so the counter sits inside the editor's bounds.
     */
    private void setChildMargin(LayoutParams lp) {
        lp.leftMargin = dip2px(5);
        lp.topMargin = dip2px(5);
        lp.rightMargin = dip2px(5);
        lp.bottomMargin = dip2px(5);
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, dip2px(5) is (int)(10.0 + 0.5) = 10.
     */
    private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
