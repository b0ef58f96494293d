/*
 * Shows trimmed text behind an eight-space lead, where each link matched by PATTERN_URL is
 * replaced by a vertically centred icon followed by a short label. setRichTextContent runs
 * Linkify, then walks the resulting URLSpans, builds each replacement through
 * getUrlTextSpannableString and covers it with a MyRichTextSpan. Tapping that span passes the
 * Linkify-prefixed URL to the listener registered through setOnRichTextClickListener. Taps do
 * nothing until a listener is registered.
 */
package com.beltenor.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.beltenor.utils.StringUtil;

import java.util.regex.Pattern;

/**
 * 特殊样式文本控件
 */

public class RichUnderlineTextView extends AppCompatTextView {
    /**
     * Null until setOnRichTextClickListener is called, and MyRichTextSpan checks for null before
     * each call.
     */
    private OnRichTextClickListener mRichTextClickListener;
    private String SCHEME_TOPIC = "topic:";
    private String SCHEME_URL = "url:";
    private String SCHEME_AT = "at:";

    /**
     * A run of printable or CJK characters, excluding #, between two # signs.
     */
    private String REGEX_TOPIC = "#[\\p{Print}\\p{InCJKUnifiedIdeographs}&&[^#]]+#";
    /**
     * Matches http, https or beltenor links: one or more dot-ended host labels, a final label,
     * then an optional path of word characters and ./?%&=- characters.
     */
    private String REGEX_URL = "(https|http|beltenor):\\/\\/([\\w-]+\\.)+[\\w-]+(\\/[\\w-./?%&=]*)?";
    /**
     * An @ followed by 1 to 26 word characters, hyphens or CJK ideographs.
     */
    private String REGEX_AT = "@[\\w\\p{InCJKUnifiedIdeographs}-]{1,26}"; // \p{InCJKUnifiedIdeographs} 可匹配所有汉字
    private Pattern PATTERN_TOPIC = Pattern.compile(REGEX_TOPIC);
    private Pattern PATTERN_URL = Pattern.compile(REGEX_URL);
    private Pattern PATTERN_AT = Pattern.compile(REGEX_AT);

    public RichUnderlineTextView(Context context) {
        super(context);
        init();
    }

    public RichUnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private SpannableStringBuilder getUrlTextSpannableString(Drawable drawable, String url, String txt) {
        SpannableStringBuilder drawableSpan = new SpannableStringBuilder(url);
        drawableSpan.replace(0, 1, " ");
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        drawableSpan.setSpan(span, 1, url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        drawableSpan.append(txt);
        return drawableSpan;
    }

    /**
     * Image span that places the drawable by the paint's font metrics around the baseline y and
     * ignores the top and bottom arguments.
     */
    private class CenterAlignImageSpan extends ImageSpan {
        private CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Takes the midpoint of baseline+ascent and baseline+descent, minus half the
            // drawable's height. With y 100, ascent -30, descent 8 and a drawable 20px tall, the
            // midpoint is 89 and the drawable's top lands at 79.
            int transY = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
            // Save and restore keep the translation from shifting anything drawn after the image.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    private Paint linePaint;

    /**
     * Both constructors call this after super() to set up linePaint.
     */
    private void init() {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#e5e1bb"));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(2);
    }

    public void setRichTextContent(Drawable drawable, String text) {
        // LinkMovementMethod passes taps on to the ClickableSpans set below; without it
        // MyRichTextSpan.onClick is not reached.
        setMovementMethod(LinkMovementMethod.getInstance());
        // text must not be null, because trim() is called on it directly.
        text = text.trim();
        // The eight leading spaces shift every span position by 8.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("        " + text);
        Linkify.addLinks(spannableString, PATTERN_URL, SCHEME_URL);
        int end = spannableString.length();
        URLSpan[] urlSpans = spannableString.getSpans(0, end, URLSpan.class);
        // Start and end are read from the builder inside the loop, so they already account for
        // earlier replacements changing the text length.
        for (URLSpan urlSpan : urlSpans) {
            if (urlSpan.getURL().startsWith(SCHEME_URL)) {
                int start = spannableString.getSpanStart(urlSpan);
                int last = spannableString.getSpanEnd(urlSpan);
                // The URLSpan is removed so the link is handled by MyRichTextSpan rather than by
                // URLSpan's own click behaviour.
                spannableString.removeSpan(urlSpan);
                String txt = "网页链接";
                if (urlSpan.getURL().toLowerCase().contains("beltenor://")) {
                    txt = "查看详情";
                }
                SpannableStringBuilder srt = getUrlTextSpannableString(drawable, urlSpan.getURL(), txt);
                spannableString.replace(start, last, srt);
                MyRichTextSpan newRichSpan = new MyRichTextSpan(urlSpan.getURL(), "", "");
                // The clickable span covers the whole replacement, icon and label together, from
                // start to start + srt.length().
                spannableString.setSpan(newRichSpan, start, start + srt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannableString);
    }


    /**
     * Clickable span that passes its URL to mRichTextClickListener on a tap.
     */
    private class MyRichTextSpan extends ClickableSpan {
        private String mUrl;
        private String mTopic;
        private String mAt;

        MyRichTextSpan(String cUrl, String cAt, String cTopic) {
            mUrl = cUrl;
            mAt = cAt;
            mTopic = cTopic;
        }

        @Override
        public void onClick(View view) {
            // Nothing happens when no listener is set or the URL is empty.
            if (mRichTextClickListener != null && !StringUtil.isEmpty(mUrl)) {
                mRichTextClickListener.onLinkClick(view, mUrl);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the link colour and an underline from the paint, and the underline is
            // then switched off while the colour stays.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Scheme prefix lengths: 3 for "at:", 6 for "topic:" and 4 for "url:".
     */
    public int getSchemeAtLength() {
        return SCHEME_AT.length();
    }

    public int getSchemeTopicLength() {
        return SCHEME_TOPIC.length();
    }

    public int getSchemeUrlLength() {
        return SCHEME_URL.length();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setOnRichTextClickListener(OnRichTextClickListener richTextClickListener) {
        this.mRichTextClickListener = richTextClickListener;
    }

    public interface OnRichTextClickListener {
        void onTopicClick(View view, String topic);

        void onAtClick(View view, String at);

        void onLinkClick(View view, String url);
    }
}
