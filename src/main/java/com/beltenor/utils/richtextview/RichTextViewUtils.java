package com.beltenor.utils.richtextview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本工具：在任意 TextView 上标出链接、#话题# 和 @用户
 *
 * Links become an icon plus a label ("网页链接", or "查看详情" for beltenor:// links); topics and
 * mentions stay as text. Each is clickable and reported to the listener with its scheme prefix
 * ("url:", "topic:", "at:"), which the listener strips with the getScheme*Length values.
 */
public class RichTextViewUtils {
    private OnRichTextClickListener mRichTextClickListener;
    private static final String SCHEME_TOPIC = "topic:";
    private static final String SCHEME_URL = "url:";
    private static final String SCHEME_AT = "at:";

    private static final Pattern PATTERN_TOPIC = Pattern.compile("#[\\p{Print}\\p{InCJKUnifiedIdeographs}&&[^#]]+#");
    private static final Pattern PATTERN_URL = Pattern.compile("(https|http|beltenor):\\/\\/([\\w-]+\\.)+[\\w-]+(\\/[\\w-./?%&=]*)?");
    private static final Pattern PATTERN_AT = Pattern.compile("@[\\w\\p{InCJKUnifiedIdeographs}-]{1,26}");

    /**
     * Returns a new instance on every call: the spans set on a text view report to the listener
     * of the instance that built them, so each text view keeps its own listener.
     */
    public static RichTextViewUtils getInstance() {
        return new RichTextViewUtils();
    }

    private RichTextViewUtils() {
    }

    public void setRichTextContent(Drawable drawable, String text, TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        List<int[]> urlRanges = new ArrayList<>();
        Matcher urlMatcher = PATTERN_URL.matcher(text);
        while (urlMatcher.find()) {
            urlRanges.add(new int[]{urlMatcher.start(), urlMatcher.end()});
        }
        // Topics and mentions inside a link are part of the link, not marked on their own.
        markOutsideLinks(builder, PATTERN_TOPIC.matcher(text), urlRanges, SCHEME_TOPIC);
        markOutsideLinks(builder, PATTERN_AT.matcher(text), urlRanges, SCHEME_AT);

        // Links are replaced from the last to the first, so the earlier positions stay valid;
        // the builder moves the topic and mention spans along with each replacement.
        for (int i = urlRanges.size() - 1; i >= 0; i--) {
            int start = urlRanges.get(i)[0];
            int end = urlRanges.get(i)[1];
            String url = text.substring(start, end);
            String label = url.toLowerCase().startsWith("beltenor://") ? "查看详情" : "网页链接";
            SpannableStringBuilder replacement = getUrlTextSpannableString(drawable, url, label);
            builder.replace(start, end, replacement);
            builder.setSpan(new RichTextSpan(SCHEME_URL + url), start, start + replacement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }

    private void markOutsideLinks(SpannableStringBuilder builder, Matcher matcher, List<int[]> urlRanges, String scheme) {
        while (matcher.find()) {
            boolean insideLink = false;
            for (int[] range : urlRanges) {
                if (matcher.start() < range[1] && matcher.end() > range[0]) {
                    insideLink = true;
                    break;
                }
            }
            if (!insideLink) {
                builder.setSpan(new RichTextSpan(scheme + matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * The link's first char becomes a space and the icon covers the rest of the link, then the
     * label follows.
     */
    private SpannableStringBuilder getUrlTextSpannableString(Drawable drawable, String url, String txt) {
        SpannableStringBuilder drawableSpan = new SpannableStringBuilder(url);
        drawableSpan.replace(0, 1, " ");
        Drawable icon = drawable.getConstantState() == null ? drawable : drawable.getConstantState().newDrawable().mutate();
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        drawableSpan.setSpan(new CenterAlignImageSpan(icon), 1, url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        drawableSpan.append(txt);
        return drawableSpan;
    }

    private static class CenterAlignImageSpan extends ImageSpan {
        private CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The icon's middle sits on the middle of the text line.
            int transY = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    private class RichTextSpan extends ClickableSpan {
        private final String value;

        RichTextSpan(String value) {
            this.value = value;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (mRichTextClickListener == null) {
                return;
            }
            if (value.startsWith(SCHEME_URL)) {
                mRichTextClickListener.onLinkClick(view, value);
            } else if (value.startsWith(SCHEME_TOPIC)) {
                mRichTextClickListener.onTopicClick(view, value);
            } else {
                mRichTextClickListener.onAtClick(view, value);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Link colour without the underline.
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

    public void setOnRichTextClickListener(OnRichTextClickListener richTextClickListener) {
        this.mRichTextClickListener = richTextClickListener;
    }

    public interface OnRichTextClickListener {
        void onTopicClick(View view, String topic);

        void onAtClick(View view, String at);

        void onLinkClick(View view, String url);
    }
}
