/*
 * Turns bracketed text tokens into image spans backed by numbered PNG assets. The singleton reads
 * emoji/desc.json once into an index-to-description map, where position i in the JSON array names
 * asset emoji/emoji{i}.png. Text is scanned with one regex, each match is looked up in the map by
 * description, and its bitmap comes from a byte-sized LRU cache or is decoded from assets on a
 * miss. EmojiTextReplacer hooks an editable field so only newly inserted text is scanned.
 */
package com.quanevan.qingshuo.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.collection.ArrayMap;
import androidx.collection.LruCache;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiHelper {

    /**
     * Default size passed through DensityUtil.dp2px as both width and height of emoji drawables.
     */
    public static final int DEFAULT_SIZE = 22;
    private static final String EMOJI_PREFIX = "emoji";
    private static final String EMOJI_DIR = "emoji/";
    private static final String DESC_PATH = EMOJI_DIR + "desc.json";

    /**
     * Cache budget in bytes, because sizeOf reports bitmap byte counts; a 536870912 heap limit
     * gives 33554432, one sixteenth.
     */
    private static final int CACHE_MAX_SIZE = (int) Runtime.getRuntime().maxMemory() / 16;

    private static volatile EmojiHelper emojiHelper = null;
    private LruCache<Integer, Bitmap> drawableCache = null;

    /**
     * Keyed by array position in desc.json; stays empty if the file cannot be read, so every
     * lookup returns -1 and getEmojiAll returns an empty list.
     */
    private ArrayMap<Integer, String> emojiDescMap = new ArrayMap<>(128);

    private Pattern pattern;

    private EmojiHelper() {
        String[] descList = null;
        // try-with-resources closes the reader whether or not parsing succeeds; a read failure is
        // only logged.
        try (InputStreamReader reader = new InputStreamReader(Utils.getApp().getAssets().open(DESC_PATH))) {
            Gson gson = new Gson();
            descList = gson.fromJson(reader, String[].class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (descList != null) {
            for (int i = 0; i < descList.length; i++) {
                emojiDescMap.put(i, descList[i]);
            }
        }
        // Matches a '[' followed by one or more non-'[' characters up to the nearest ']'; in
        // "a[[ok]" only "[ok]" matches.
        pattern = Pattern.compile("\\[[^\\[]+?\\]{1}");

        drawableCache = new LruCache<Integer, Bitmap>(CACHE_MAX_SIZE) {

            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                // Weighs each entry by its pixel byte count, so the limit bounds memory rather
                // than entry count.
                return value.getByteCount();
            }

            @Override
            protected void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
                // A bitmap that was evicted or replaced is left to the garbage collector, since
                // drawables and spans built from it may still be displayed.
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    public static EmojiHelper getInstance() {
        if (emojiHelper == null) {
            synchronized (EmojiHelper.class) {
                if (emojiHelper == null) {
                    emojiHelper = new EmojiHelper();
                }
            }
        }
        return emojiHelper;
    }

    public List<Drawable> getEmojiAll(Context context) {
        List<Drawable> drawableList = new ArrayList<>();

        for (int index = 0; index < emojiDescMap.size(); index++) {
            Drawable drawable = getDefaultSizeDrawable(context, index);
            drawableList.add(drawable);
        }

        return drawableList;
    }

    public void replaceToEmoji(Context context, Editable s, int start, int count) {
        // Skips when nothing was inserted or the reported range runs past the current end of the
        // text.
        if (count <= 0 || s.length() < start + count) {
            return;
        }
        // Only the inserted range is scanned, so a token spanning old and new text is not matched;
        // offsets are shifted by start back into s. Inserting "[ok]" at 5 with count 4 scans
        // s[5,9] and spans 5 to 9.
        CharSequence newStr = s.subSequence(start, start + count);
        Matcher matcher = pattern.matcher(newStr);
        while (matcher.find()) {
            int begin = start + matcher.start();
            int end = start + matcher.end();
            String key = s.subSequence(begin, end).toString();
            int value = getEmojiIndex(key);
            if (value != -1) {
                Drawable drawable = getDefaultSizeDrawable(context, value);
                // Exclusive-exclusive spans do not grow when text is typed right before or after
                // the emoji; tokens with no matching description stay plain text.
                s.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public CharSequence replaceToEmoji(Context context, CharSequence charSequence) {
        return replaceToEmoji(context, charSequence, DEFAULT_SIZE);
    }

    public CharSequence replaceToEmoji(Context context, CharSequence charSequence, int size) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(charSequence);
        // Matching runs on the original sequence while spans go on a copy holding the same
        // characters, so the offsets line up.
        Matcher matcher = pattern.matcher(charSequence);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String key = charSequence.subSequence(start, end).toString();
            int value = getEmojiIndex(key);
            if (value != -1) {
                Drawable drawable = getDrawable(context, value, size);
                spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public List<Drawable> getEmojiByPagePosition(Context context, int currentPage, int pageSize) {
        List<Drawable> drawableList = new ArrayList<>();
        // Covers indices currentPage*pageSize up to but not including (currentPage+1)*pageSize;
        // page 2 with size 20 yields 40 to 59.
        for (int index = currentPage * pageSize; index < currentPage * pageSize + pageSize; index++) {
            Drawable drawable = getDefaultSizeDrawable(context, index);
            drawableList.add(drawable);
        }
        return drawableList;
    }

    public Drawable getDefaultSizeDrawable(Context context, int index) {
        return getDrawable(context, index, DEFAULT_SIZE);
    }

    public Drawable getDrawable(Context context, int index, int size) {
        Drawable drawable = getDrawable(context, index);
        if (drawable != null) {
            // Bounds are set on a new drawable each call, so callers asking for different sizes do
            // not affect each other, though the bitmap underneath is shared.
            drawable.setBounds(0, 0, DensityUtil.dp2px(size), DensityUtil.dp2px(size));
        }
        return drawable;
    }

    private Drawable getDrawable(Context context, int index) {
        Bitmap bitmap = drawableCache.get(index);
        if (bitmap == null) {
            bitmap = loadAssetBitmap(context, index);
        }

        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private Bitmap loadAssetBitmap(Context context, int index) {
        InputStream inputStream = null;
        try {
            Resources res = context.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Declares the asset as drawn for DENSITY_HIGH (240 dpi) and targets the device
            // density, so the decoder scales it; on a 480 dpi screen the bitmap comes out twice as
            // wide and tall.
            options.inDensity = DisplayMetrics.DENSITY_HIGH;
            options.inScreenDensity = res.getDisplayMetrics().densityDpi;
            options.inTargetDensity = res.getDisplayMetrics().densityDpi;
            inputStream = context.getAssets().open(String.format("%s%s%d.png", EMOJI_DIR, EMOJI_PREFIX, index));
            Rect outRect = new Rect();
            Bitmap decodeStream = BitmapFactory.decodeStream(inputStream, outRect, options);
            // Only successful decodes are cached, so a missing asset is retried on the next
            // request.
            if (decodeStream != null) {
                drawableCache.put(index, decodeStream);
            }
            return decodeStream;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Pattern getPattern() {
        return pattern;
    }

    public String getEmojiDesc(int index) {
        return emojiDescMap.get(index);
    }

    public int getEmojiIndex(String desc) {
        // Linear scan returning the key of the first equal description found, or -1; cost grows
        // with the number of emoji.
        for (Map.Entry<Integer, String> entry : emojiDescMap.entrySet()) {
            if (entry.getValue().equals(desc)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /**
     * Attached to an editable field, it records where characters were inserted in onTextChanged
     * and then spans emoji over just that range in afterTextChanged, which the framework calls
     * afterwards.
     */
    public static class EmojiTextReplacer implements TextWatcher {

        private int start;
        private int count;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.start = start;
            this.count = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses Utils.getApp() as the context for loading resources, so the watcher holds no
            // reference to a view or activity.
            EmojiHelper.getInstance().replaceToEmoji(Utils.getApp(), s, start, count);
        }
    }
}
