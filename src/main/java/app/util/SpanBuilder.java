/*
 * Accumulates text in one SpannableStringBuilder while start marks where the last appended piece
 * begins; each style method spans from start to the current end, so several styles stack on the
 * same piece until the next append or endSpan moves start. The static factories and the many alias
 * methods all reduce to append, span, color and size, and build returns the accumulated text.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

/**
 * Builds styled text piece by piece: each style call applies to the piece appended last.
 */
public final class SpanBuilder {

    private SpanBuilder() {
    }

    public static Builder create() {
        return new Builder();
    }

    public static Builder create(CharSequence text) {
        return new Builder().append(text);
    }

    public static Builder of(CharSequence text) {
        return create(text);
    }

    public static Builder from(CharSequence text) {
        return create(text);
    }

    public static Builder text(CharSequence text) {
        return create(text);
    }

    public static Builder getBuilder(CharSequence text) {
        return create(text);
    }

    public static class Builder {

        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int start;

        public Builder append(CharSequence piece) {
            start = text.length();
            // A null piece appends nothing but still moves start to the end.
            text.append(piece == null ? "" : piece);
            return this;
        }

        public Builder appendSpan(CharSequence piece) {
            return append(piece);
        }

        /** Appends the bitmap as an image, with the given number of spaces after it. */
        public Builder appendImage(Bitmap bitmap, int spaces) {
            // The image rides on one space character; the extra spaces follow it, and start stays
            // on the image, so a later style covers the image and those spaces.
            start = text.length();
            text.append(" ");
            text.setSpan(new ImageSpan(AppContextHolder.getAppContext(), bitmap), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (int i = 0; i < spaces; i++) {
                text.append(" ");
            }
            return this;
        }

        private Builder span(Object span) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from growing into this span.
            text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /** A colour int, or an app colour resource id (0x7f...), which is resolved. */
        public Builder color(int color) {
            // App resource ids start with byte 0x7f, but so does a half-transparent colour such as
            // 0x7fff0000, hence the lookup: an id that is not a colour resource, or is not found,
            // keeps the value as a colour.
            if ((color >>> 24) == 0x7f && isColorRes(color)) {
                color = ContextCompat.getColor(AppContextHolder.getAppContext(), color);
            }
            return span(new ForegroundColorSpan(color));
        }

        private static boolean isColorRes(int id) {
            try {
                return "color".equals(AppContextHolder.getAppContext().getResources().getResourceTypeName(id));
            } catch (Resources.NotFoundException e) {
                return false;
            }
        }

        public Builder foregroundColor(int color) {
            return color(color);
        }

        public Builder setForegroundColor(int color) {
            return color(color);
        }

        public Builder setColor(int color) {
            return color(color);
        }

        public Builder setForegroundColorRes(int colorRes) {
            // Always resolves the argument as a resource, unlike color.
            return span(new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getAppContext(), colorRes)));
        }

        public Builder setTextColorRes(int colorRes) {
            return setForegroundColorRes(colorRes);
        }

        /** Text size in dp (sp) when dip is true, else in px. */
        public Builder size(int size, boolean dip) {
            // AbsoluteSizeSpan treats size as dip when dip is true, else pixels; absoluteSize(int)
            // and setTextSize(int) pass pixels.
            return span(new AbsoluteSizeSpan(size, dip));
        }

        public Builder setSize(int size, boolean dip) {
            return size(size, dip);
        }

        public Builder setFontSize(int size, boolean dip) {
            return size(size, dip);
        }

        public Builder textSize(int size, boolean dip) {
            return size(size, dip);
        }

        public Builder setTextSize(int size, boolean dip) {
            return size(size, dip);
        }

        public Builder absoluteSize(int size, boolean dip) {
            return size(size, dip);
        }

        public Builder absoluteSize(int px) {
            return size(px, false);
        }

        public Builder setTextSize(int px) {
            return size(px, false);
        }

        public Builder setProportion(float proportion) {
            // Scales the piece relative to the surrounding text size, e.g. 1.5f for one and a half
            // times.
            return span(new RelativeSizeSpan(proportion));
        }

        public Builder bold() {
            return span(new StyleSpan(Typeface.BOLD));
        }

        public Builder setBold() {
            return bold();
        }

        public Builder strikethrough() {
            return span(new StrikethroughSpan());
        }

        /** Ends the current piece; the next style call needs a new append. */
        public Builder endSpan() {
            start = text.length();
            return this;
        }

        public SpannableStringBuilder build() {
            // Returns the builder's own instance rather than a copy, so appends made afterwards
            // also appear in text already handed out; create() does the same.
            return text;
        }

        public SpannableStringBuilder create() {
            return text;
        }
    }
}
