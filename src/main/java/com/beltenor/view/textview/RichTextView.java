/*
 * Turns plain text into a clickable rich string: setRichTextContent scans it with one combined
 * pattern for links, #topics# and @names, copies the plain stretches, and wraps each match in a
 * MyRichTextSpan. Links are drawn as an icon through CenterAlignImageSpan followed by a label.
 * Taps reach the span through LinkMovementMethod, and the span forwards a scheme-prefixed string
 * to the listener. The listener can be set before or after the content, since spans read it only
 * when clicked.
 */
package com.beltenor.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 特殊样式文本控件：#话题#、@某人 和网页链接都可点击，链接显示成图标加“网页链接”/“查看详情”。
 * 回调里的字符串带 scheme 前缀（topic: / at: / url:），长度由 getScheme*Length 给出。
 */
public class RichTextView extends AppCompatTextView {
    /**
     * Read at click time by MyRichTextSpan; while null, taps on spans do nothing.
     */
    private OnRichTextClickListener mRichTextClickListener;
    private String SCHEME_TOPIC = "topic:";
    private String SCHEME_URL = "url:";
    private String SCHEME_AT = "at:";

    /**
     * A # then one or more printable ASCII or CJK characters other than #, then a closing #;
     * \p{Print} includes the space, so '#a b#' is one topic.
     */
    private String REGEX_TOPIC = "#[\\p{Print}\\p{InCJKUnifiedIdeographs}&&[^#]]+#";
    private String REGEX_URL = "(https|http|beltenor):\\/\\/([\\w-]+\\.)+[\\w-]+(\\/[\\w\\-./?%&=]*)?";
    private String REGEX_AT = "@[\\w\\p{InCJKUnifiedIdeographs}-]{1,26}"; // \p{InCJKUnifiedIdeographs} 可匹配所有汉字
    private Pattern PATTERN_ALL = Pattern.compile("(" + REGEX_URL + ")|(" + REGEX_TOPIC + ")|(" + REGEX_AT + ")");

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text gets an eight-space indent; links become an icon plus label, topics and @names
     * stay as they are, and all three are clickable.
     */
    public void setRichTextContent(Drawable drawable, String text) {
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Whitespace at both ends is dropped before matching, so match offsets refer to the
        // trimmed string.
        text = text.trim();
        SpannableStringBuilder builder = new SpannableStringBuilder("        ");
        Matcher matcher = PATTERN_ALL.matcher(text);
        int last = 0;
        // Each pass copies the unmatched text since the previous match, then appends the match in
        // its styled form.
        while (matcher.find()) {
            builder.append(text, last, matcher.start());
            String found = matcher.group();
            // The span start is in builder coordinates, shifted by the indent and by earlier links
            // whose label changed the length.
            int start = builder.length();
            if (matcher.group(1) != null) {
                String txt = found.toLowerCase().contains("beltenor://") ? "查看详情" : "网页链接";
                builder.append(getUrlTextSpannableString(drawable, found, txt));
                // The clickable range covers icon and label, and the listener gets the matched URL
                // behind the url: prefix, not the label.
                builder.setSpan(new MyRichTextSpan(SCHEME_URL + found, "", ""), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (found.startsWith("#")) {
                builder.append(found);
                // Topics keep both # marks in what the listener receives, e.g. 'topic:#news#'.
                builder.setSpan(new MyRichTextSpan("", "", SCHEME_TOPIC + found), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(found);
                // Any match that is neither link nor topic is an @name.
                builder.setSpan(new MyRichTextSpan("", SCHEME_AT + found, ""), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = matcher.end();
        }
        // Text after the last match, or the whole text when nothing matched, is appended as is.
        builder.append(text, last, text.length());
        setText(builder);
    }

    /**
     * The link's first char becomes a space, the icon covers the rest of the URL, and the label
     * follows.
     */
    private SpannableStringBuilder getUrlTextSpannableString(Drawable drawable, String url, String txt) {
        SpannableStringBuilder drawableSpan = new SpannableStringBuilder(url);
        drawableSpan.replace(0, 1, " ");
        // Bounds are set to the drawable's minimum size; CenterAlignImageSpan takes bounds.bottom
        // as the icon height when centring.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawableSpan.setSpan(new CenterAlignImageSpan(drawable), 1, url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        drawableSpan.append(txt);
        return drawableSpan;
    }

    /**
     * Draws its drawable centred on the text line instead of at ImageSpan's default bottom
     * alignment.
     */
    private static class CenterAlignImageSpan extends ImageSpan {
        private CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The icon's middle lines up with the middle of the text's ascent and descent.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            // e.g. baseline y 40, ascent -30, descent 8, icon height 20: the text middle is 29, so
            // transY is 19 and the icon covers 19 to 39; save and restore keep this shift to the
            // icon.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Non-static so onClick reads the view's current listener; in each span built by
     * setRichTextContent one of the three strings is non-empty.
     */
    private class MyRichTextSpan extends ClickableSpan {
        private final String mUrl;
        private final String mAt;
        private final String mTopic;

        MyRichTextSpan(String cUrl, String cAt, String cTopic) {
            mUrl = cUrl;
            mAt = cAt;
            mTopic = cTopic;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (mRichTextClickListener == null) {
                return;
            }
            // Checked in the order link, topic, @name; the first non-empty value picks the
            // callback.
            if (!mUrl.isEmpty()) {
                mRichTextClickListener.onLinkClick(view, mUrl);
            } else if (!mTopic.isEmpty()) {
                mRichTextClickListener.onTopicClick(view, mTopic);
            } else if (!mAt.isEmpty()) {
                mRichTextClickListener.onAtClick(view, mAt);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the link colour and an underline; the underline is then switched off,
            // leaving only the colour.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    public int getSchemeAtLength() {
        return SCHEME_AT.length();
    }

    public int getSchemeTopicLength() {
        return SCHEME_TOPIC.length();
    }

    public int getSchemeUrlLength() {
        return SCHEME_URL.length();
    }

    /**
     * Passing null stops forwarding clicks.
     */
    public void setOnRichTextClickListener(OnRichTextClickListener richTextClickListener) {
        this.mRichTextClickListener = richTextClickListener;
    }

    /**
     * Each method receives the tapped view and the scheme-prefixed match.
     */
    public interface OnRichTextClickListener {
        void onTopicClick(View view, String topic);

        void onAtClick(View view, String at);

        /**
         * url is the full matched link, not the label shown in its place.
         */
        void onLinkClick(View view, String url);
    }
}
