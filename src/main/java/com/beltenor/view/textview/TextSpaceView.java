/*
 * Shows its text with a non-breaking space between each pair of characters, each space stretched
 * or squeezed by a ScaleXSpan, while getText returns the text as it was set. setText and
 * setSpacing both store their input and rebuild the shown string through applySpacing.
 */
package com.beltenor.view.textview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class TextSpaceView extends AppCompatTextView {
    public class Spacing {
        public final static float NORMAL = 0;
    }

    private float spacing = Spacing.NORMAL;
    private CharSequence originalText;

    public TextSpaceView(Context context) {
        super(context);
    }

    public TextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applySpacing() {
        // With null input the shown text is left as it was.
        if (originalText == null) return;
        // For "abc" the shown string is a, NBSP, b, NBSP, c, with the spaces at odd indices 1 and
        // 3, which the second loop scales. Only characters are copied, so spans on the input are
        // dropped.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            for (int i = 1; i < builder.toString().length(); i += 2) {
                // The scale is (spacing + 1) / 10, so NORMAL gives 0.1 of a space's width and
                // spacing 9 gives full width.
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // super.setText is used so that originalText keeps the unspaced input instead of being
        // overwritten with the shown string.
        super.setText(finalText, TextView.BufferType.SPANNABLE);
    }

    public float getSpacing() {
        return this.spacing;
    }

    @Override
    public CharSequence getText() {
        // Returns the stored input without the inserted spaces, not the string on screen.
        return originalText;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        originalText = text;
        applySpacing();
    }

}
