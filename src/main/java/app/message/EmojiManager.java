/*
 * Turns bracketed emoji names in text into inline images. A lazily created singleton reads an
 * ordered name list from the assets descriptor once, so each name's array position becomes its
 * index, which picks both the PNG asset and the bitmap cache key. Both replace methods find tokens
 * with the shared pattern, map each token to an index through getIndex, and cover it with an
 * ImageSpan built by getSizedDrawable, which reads the cache and decodes on a miss.
 */
package app.message;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.util.LruCache;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.AppContextHolder;
import app.util.DensityUtil;

public final class EmojiManager {

    public static final String EMOJI_DIR = "emoji/";
    public static final String EMOJI_FILE_PREFIX = "emoji";
    public static final String DESC_PATH = "emoji/desc.json";
    public static final int DEFAULT_SIZE = 22;
    /**
     * Budget in bytes, because sizeOf weighs each entry by getByteCount; with a 256 MB heap this
     * allows 16 MB of decoded bitmaps.
     */
    public static final int CACHE_BYTES = (int) (Runtime.getRuntime().maxMemory() / 16);

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * manager.
     */
    public static volatile EmojiManager instance = null;
    public LruCache<Integer, Bitmap> bitmapCache = null;
    /**
     * Stays empty if the descriptor can't be read, and then getIndex returns -1 for every token,
     * so text is left unchanged.
     */
    public ArrayMap<Integer, String> names = new ArrayMap<>(128);
    public Pattern pattern;

    public EmojiManager() {
        String[] emojiNames = null;
        InputStreamReader reader = null;
        try {
            Gson gson = new Gson();
            reader = new InputStreamReader(AppContextHolder.getAppContext().getAssets().open(DESC_PATH));
            emojiNames = gson.fromJson(reader, String[].class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (emojiNames != null) {
            for (int i = 0; i < emojiNames.length; i++) {
                names.put(i, emojiNames[i]);
            }
        }
        // Matches a '[' followed lazily by one or more non-'[' characters, up to the first ']'. In
        // "a[smile]b" it finds "[smile]", and in "[[x]" it finds only "[x]". The whole match,
        // brackets included, goes to getIndex, so a descriptor name only matches if it is stored
        // with its brackets.
        pattern = Pattern.compile("\\[[^\\[]+?\\]{1}");
        bitmapCache = new LruCache<Integer, Bitmap>(CACHE_BYTES) {
            @Override
            public void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
                // A removed bitmap may still be drawn by an existing span, so it is not recycled
                // here and is left to the garbage collector once nothing refers to it.
            }

            @Override
            public int sizeOf(Integer key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * The unlocked check skips the lock once the instance exists, and the second check inside the
     * lock stops two racing threads from each reading the descriptor.
     */
    public static EmojiManager getInstance() {
        if (instance == null) {
            synchronized (EmojiManager.class) {
                if (instance == null) {
                    instance = new EmojiManager();
                }
            }
        }
        return instance;
    }

    public Drawable getDrawable(Context context, int index) {
        return getSizedDrawable(context, index, DEFAULT_SIZE);
    }

    /**
     * Each call wraps the cached or freshly decoded bitmap in a new BitmapDrawable, so callers can
     * set their own bounds while sharing one bitmap per index.
     */
    public final Drawable getCachedDrawable(Context context, int index) {
        Bitmap bitmap = bitmapCache.get(index);
        if (bitmap == null) {
            bitmap = decodeBitmap(context, index);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public Drawable getSizedDrawable(Context context, int index, int size) {
        Drawable drawable = getCachedDrawable(context, index);
        if (drawable != null) {
            // The bounds are square, size dp per side converted to pixels, so the emoji is drawn
            // at that size whatever the bitmap's own dimensions.
            drawable.setBounds(0, 0, DensityUtil.dpToPx((float) size), DensityUtil.dpToPx((float) size));
        }
        return drawable;
    }

    public List<Drawable> getAllDrawables(Context context) {
        List<Drawable> drawables = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            drawables.add(getDrawable(context, i));
        }
        return drawables;
    }

    public List<Drawable> getPageDrawables(Context context, int page, int pagesize) {
        List<Drawable> drawables = new ArrayList<>();
        // Covers page*pagesize up to (page+1)*pagesize exclusive; page 2 with pagesize 20 gives
        // indexes 40 to 59. Indexes are not checked against the name count, so the list always
        // holds pagesize entries.
        for (int i = page * pagesize; i < page * pagesize + pagesize; i++) {
            drawables.add(getDrawable(context, i));
        }
        return drawables;
    }

    public String getName(int index) {
        return names.get(index);
    }

    /**
     * A linear scan that returns the key of the first entry equal to the argument, or -1 when none
     * matches; callers treat -1 as leaving the token as plain text.
     */
    public int getIndex(String name) {
        Iterator<Map.Entry<Integer, String>> iterator = names.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, String> entry = iterator.next();
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public final Bitmap decodeBitmap(Context context, int index) {
        InputStream inputStream = null;
        try {
            // Assets are treated as drawn for 240 dpi and are scaled to the screen density while
            // decoding, so a 480 dpi screen gets a bitmap twice as large in pixels.
            int density = 240;
            Resources res = context.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = density;
            options.inScreenDensity = res.getDisplayMetrics().densityDpi;
            options.inTargetDensity = res.getDisplayMetrics().densityDpi;
            inputStream = context.getAssets().open(String.format("%s%s%d.png", EMOJI_DIR, EMOJI_FILE_PREFIX, index));
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, new Rect(), options);
            // Only successful decodes are cached, so a missing asset is tried again on every
            // request; any exception is logged and null is returned.
            if (bitmap != null) {
                bitmapCache.put(index, bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    public CharSequence replaceEmoji(Context context, CharSequence sequence) {
        return replaceEmoji(context, sequence, DEFAULT_SIZE);
    }

    public CharSequence replaceEmoji(Context context, CharSequence s, int size) {
        // Spans go on a copy of the input that holds the same characters, so match offsets taken
        // from the original apply to the copy unchanged.
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        Matcher m = pattern.matcher(s);
        while (m.find()) {
            int startPos = m.start();
            int endPos = m.end();

            CharSequence charSequence = s.subSequence(startPos, endPos);

            int index = getIndex(charSequence.toString());
            if (index != -1) {
                Drawable dr = getSizedDrawable(context, index, size);
                ImageSpan span = new ImageSpan(dr, ImageSpan.ALIGN_BOTTOM);
                builder.setSpan(span, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public void replaceEmojiInEditable(Context context, Editable s, int start, int count) {
        // Skips deletions (count 0) and ranges that run past the text. Only the inserted slice is
        // scanned, so typing the closing ']' of a tag converts nothing, because the slice holds
        // just "]".
        if (count > 0 && s.length() >= start + count) {
            CharSequence newCharSequence = s.subSequence(start, start + count);
            Matcher matcher = pattern.matcher(newCharSequence);
            while (matcher.find()) {
                // Matcher offsets are relative to the slice, so start is added to place each span
                // in the whole Editable.
                int spanStartPos = start + matcher.start();
                int spanEndPos = start + matcher.end();
                CharSequence e = s.subSequence(spanStartPos, spanEndPos);
                int index = getIndex(e.toString());
                if (index != -1) {
                    Drawable drawable = getDrawable(context, index);
                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    s.setSpan(span, spanStartPos, spanEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * onTextChanged records the inserted range before the platform calls afterTextChanged, which
     * then converts the tags in that range.
     */
    public static class EmojiTextWatcher implements TextWatcher {
        public int start = 0, count = 0;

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
            EmojiManager.getInstance().replaceEmojiInEditable(AppContextHolder.getAppContext(), s, start, count);
        }
    }

}
