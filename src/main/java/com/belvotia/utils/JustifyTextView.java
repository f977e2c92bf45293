/*
 * Draws each line of the TextView's own layout by hand instead of calling TextView's drawing.
 * Lines that end a paragraph, and lines under two characters, are drawn as they are. Every other
 * line has its characters placed one by one with equal extra gaps so it reaches the right edge of
 * the content area.
 */
package com.belvotia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that spreads the characters of each wrapped line over the full width; the last line
 * of a paragraph keeps its natural spacing.
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        CharSequence content = getText();
        // Before the first layout, or with no text, normal TextView drawing is used.
        if (layout == null || content == null || content.length() == 0) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // The color and drawable state are copied into the paint by hand because this path skips
        // super.onDraw.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String text = content.toString();
        float left = getCompoundPaddingLeft();
        float top = getExtendedPaddingTop();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            String line = text.substring(layout.getLineStart(i), layout.getLineEnd(i));
            float y = top + layout.getLineBaseline(i);
            // A line ending in a newline ends its paragraph, and so does the last line. Trimming
            // afterwards removes that newline and any trailing spaces, so they take no share of
            // the gaps.
            boolean paragraphEnd = i == lineCount - 1 || line.endsWith("\n");
            line = trimEnd(line);
            if (paragraphEnd || line.length() < 2) {
                canvas.drawText(line, left, y, paint);
            } else {
                drawJustified(canvas, line, left, y, width, paint);
            }
        }
    }

    private static void drawJustified(Canvas canvas, String line, float x, float y, float width,
                                      TextPaint paint) {
        int count = line.codePointCount(0, line.length());
        // Shares the leftover width among the gaps between characters. For width 300, text width
        // 260 and 5 characters, each gap is (300 - 260) / 4 = 10 px. A line wider than the space
        // gets no gap.
        float gap = (width - paint.measureText(line)) / (count - 1);
        if (gap < 0) {
            gap = 0;
        }
        int i = 0;
        while (i < line.length()) {
            // Steps by code point, so a surrogate pair such as an emoji is drawn and measured as
            // one character.
            int next = i + Character.charCount(line.codePointAt(i));
            String c = line.substring(i, next);
            canvas.drawText(c, x, y, paint);
            x += paint.measureText(c) + gap;
            i = next;
        }
    }

    private static String trimEnd(String s) {
        int end = s.length();
        while (end > 0 && Character.isWhitespace(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(0, end);
    }
}
