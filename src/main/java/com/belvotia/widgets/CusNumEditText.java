/*
 * Builds a text box with a live character counter from two children created in code: an EditText
 * filling the frame and a small TextView pinned to its bottom-right corner. The watcher rewrites
 * the counter as "length/max" on every change, and setMaxLength installs a LengthFilter so typing
 * stops at the limit. Every constructor runs init, so the layout is the same whether the view is
 * built in code or inflated from XML.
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

/**
 * 带有字数统计的EdittText
 */

public class CusNumEditText extends FrameLayout{
    private Context mContext;
    public EditText mEdText;
    private TextView mNumText;
    /**
     * Limit used both by the length filter and by the counter text; defaults to 100.
     */
    public int maxLength=100;

    public CusNumEditText(Context context) {
        super(context);
        init(context);
    }

    public CusNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CusNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;

        mEdText = new EditText(mContext);
        FrameLayout.LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        setChildMargin(param);
         mEdText.setLayoutParams(param);
        mEdText.setBackgroundResource(R.color.white);
        mEdText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        mEdText.setTextColor(mContext.getResources().getColor(R.color.boxname));
        mEdText.setHint("作品故事...");
        mEdText.setHintTextColor(mContext.getResources().getColor(R.color.boxname));

        mEdText.setPadding(dip2px(5),dip2px(5),dip2px(5),dip2px(5));

        mEdText.addTextChangedListener(watcher);
        mEdText.setGravity(Gravity.LEFT);
        // Called once mEdText exists because it installs the filter there; it does not touch the
        // counter TextView, which is still null at this point.
        setMaxLength(maxLength);
        mNumText = new TextView(mContext);
        FrameLayout.LayoutParams param2 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        param2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        setChildMargin(param2);
        mNumText.setLayoutParams(param2);
        mNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        mNumText.setTextColor(mContext.getResources().getColor(R.color.pingluncome));
        // Initial label before any typing, for example "0/100".
        mNumText.setText("0/"+maxLength);
        addView(mEdText);
        addView(mNumText);
    }

    /**
     * Initialised as a field, so it is already set when init runs from the constructor.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the characters of the whole current text, which the filter holds to at most
            // maxLength.
            int len = s.length();
            mNumText.setText(len+"/"+maxLength);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Replaces any filters on the EditText with a single length filter; the counter label shows
     * the new limit from the next text change onward.
     */
    public void setMaxLength(int maxLength){
        this.maxLength = maxLength;
        mEdText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(this.maxLength)});
    }

    /**
     * Applies the same 5dp margin on all four sides, so both children sit inset from the frame
     * edges.
     */
    private void setChildMargin(LayoutParams param){
        param.leftMargin = dip2px(5);
        param.topMargin = dip2px(5);
        param.rightMargin = dip2px(5);
        param.bottomMargin = dip2px(5);

    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel; at density 3.0, 5dp
     * becomes (int) 15.5 = 15.
     */
    private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
