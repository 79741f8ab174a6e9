/*
 * Accumulates text in one SpannableStringBuilder and tracks start, the offset where the latest
 * piece begins. Each style method spans from start to the current end, so it covers only that
 * piece. The image and gap helpers insert a placeholder space that carries an ImageSpan. build()
 * returns the live builder, so later calls on the Builder still change it.
 */
package com.quanevan.qingshuo.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import app.util.AppContextHolder;

/**
 * Builds styled text piece by piece: each style call applies to the piece appended last.
 */
public final class SpannableFactory {

    private SpannableFactory() {
    }

    public static Builder create() {
        return new Builder();
    }

    public static Builder create(CharSequence text) {
        return new Builder().append(text);
    }

    public static class Builder {

        private final SpannableStringBuilder text = new SpannableStringBuilder();
        /**
         * Offset where the last appended piece begins; it stays zero until the first append.
         */
        private int start;

        public Builder append(CharSequence piece) {
            start = text.length();
            // A null piece appends nothing but still moves start to the end.
            text.append(piece == null ? "" : piece);
            return this;
        }

        /** A line break, then the piece. */
        public Builder appendLine(CharSequence piece) {
            // The newline goes in before append moves start, so it stays outside the styled piece.
            text.append("\n");
            return append(piece);
        }

        /** A blank gap of the given width in px. */
        public Builder appendSpace(int px) {
            ColorDrawable gap = new ColorDrawable(Color.TRANSPARENT);
            // Width px with height 1: the transparent drawable reserves horizontal room only, e.g.
            // appendSpace(20) leaves a 20px gap in place of one space.
            gap.setBounds(0, 0, px, 1);
            start = text.length();
            text.append(" ");
            return span(new ImageSpan(gap));
        }

        /** The drawable (bounds already set) as an image. */
        public Builder appendImage(Drawable drawable) {
            // A null drawable is skipped without moving start, so a following style still applies
            // to the previous piece.
            if (drawable == null) return this;
            start = text.length();
            text.append(" ");
            return span(new ImageSpan(drawable));
        }

        /** The bitmap as an image, then the given number of spaces. */
        public Builder appendImage(Bitmap bitmap, int spaces) {
            start = text.length();
            text.append(" ");
            // Only the first space carries the image. The trailing spaces stay plain, and start
            // stays on the image, so a following style covers the image and those spaces.
            text.setSpan(new ImageSpan(AppContextHolder.getAppContext(), bitmap), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (int i = 0; i < spaces; i++) {
                text.append(" ");
            }
            return this;
        }

        private Builder span(Object span) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from growing into this span.
            text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder foregroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public Builder foregroundResColor(int colorRes) {
            return foregroundColor(ContextCompat.getColor(AppContextHolder.getAppContext(), colorRes));
        }

        /** Text size in dp (sp) when dip is true, else in px. */
        public Builder fontSize(int size, boolean dip) {
            return span(new AbsoluteSizeSpan(size, dip));
        }

        public Builder fontSize(int px) {
            return fontSize(px, false);
        }

        public Builder fontProportion(float proportion) {
            return span(new RelativeSizeSpan(proportion));
        }

        public Builder bold() {
            return span(new StyleSpan(Typeface.BOLD));
        }

        public Builder strikeThrough() {
            return span(new StrikethroughSpan());
        }

        public SpannableStringBuilder build() {
            return text;
        }
    }
}
