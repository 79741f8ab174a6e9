/*
 * The views are built in code in onCreate, which then calls loadPuzzle right away. Two fields
 * carry state between the callbacks: puzzle, which holds the token and key of the last fetched
 * challenge, and imageWidth, which is the pixel width of its background. The slider is disabled
 * whenever a request is in flight. Only releasing it sends a check, and a refused check goes back
 * through loadPuzzle, so the user always slides against the newest puzzle.
 */
package com.quanevan.qingshuo.widget.captcha;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import toast.ToastUtils;

/**
 * Slide-to-verify check shown before a verification code is sent: fetches a block puzzle
 * (CaptchaApi.getCaptcha), shows its background and piece, and sends where the user slid the piece
 * to checkCaptcha. An accepted check closes the dialog and hands the verification (token and
 * slide, encrypted with the puzzle's key when it has one) to onResultsClick; a refused one shows
 * the server's message and a new puzzle to slide again.
 */
public class BlockPuzzleDialog extends Dialog {
    /**
     * The same media type is used for the body of both the getCaptcha and the checkCaptcha
     * request.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private OnResultsListener listener;
    private ImageView background;
    private ImageView piece;
    private SeekBar bar;
    /**
     * It is set in loadPuzzle's onSuccess before the bar is enabled, and check reads it.
     */
    private CaptchaGetBean puzzle;
    /**
     * It stays 0 until the first puzzle arrives, and onProgressChanged moves nothing while it is
     * 0.
     */
    private int imageWidth;

    public BlockPuzzleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        background = new ImageView(getContext());
        background.setAdjustViewBounds(true);
        piece = new ImageView(getContext());
        piece.setAdjustViewBounds(true);
        FrameLayout images = new FrameLayout(getContext());
        images.addView(background);
        // The piece sits at the left edge of the background and is moved only through
        // translationX.
        images.addView(piece, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bar = new SeekBar(getContext());
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The piece follows the slider on the background as shown, which may be scaled.
                if (imageWidth > 0) {
                    // The progress is in image pixels and is scaled to the shown width. For
                    // example, with imageWidth 310 shown 620 px wide, progress 50 moves the piece
                    // 100 px.
                    piece.setTranslationX(progress * background.getWidth() / (float) imageWidth);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A check is sent once per release of the thumb, never while it is being dragged.
                check(seekBar.getProgress());
            }
        });
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(images);
        content.addView(bar);
        setContentView(content);
        loadPuzzle();
    }

    private void loadPuzzle() {
        // The bar is disabled and reset while fetching so that no slide can be sent against an old
        // or missing puzzle.
        bar.setEnabled(false);
        bar.setProgress(0);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("captchaType", "blockPuzzle");
        ApiManager.getRadioService().getCaptcha(RequestBody.create(JSON, new Gson().toJson(body)))
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<CaptchaGetBean>() {
                    @Override
                    public void onSuccess(CaptchaGetBean data, String msg) {
                        puzzle = data;
                        Bitmap original = decode(data.getOriginalImageBase64());
                        Bitmap jigsaw = decode(data.getJigsawImageBase64());
                        background.setImageBitmap(original);
                        piece.setImageBitmap(jigsaw);
                        // The slide is counted in the background image's pixels, as the check expects.
                        imageWidth = original.getWidth();
                        // The slider's range stops where the piece reaches the right edge. For
                        // example, a 310 px background and a 47 px piece give a max of 263.
                        bar.setMax(original.getWidth() - jigsaw.getWidth());
                        bar.setProgress(0);
                        bar.setEnabled(true);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Only the message is shown. The bar keeps the disabled state that
                        // loadPuzzle gave it.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void check(int x) {
        // The bar stays disabled until the answer comes. A refusal re-enables it through
        // loadPuzzle, and an acceptance dismisses the dialog.
        bar.setEnabled(false);
        Map<String, Object> point = new LinkedHashMap<>();
        // The slide goes in image pixels with y fixed at 5.0, and LinkedHashMap keeps the order.
        // For example, a slide of 263 gives {"x":263.0,"y":5.0}.
        point.put("x", (double) x);
        point.put("y", 5.0);
        final String pointJson = new Gson().toJson(point);
        // The puzzle is captured now, so that the callback uses this puzzle's token and key even
        // if puzzle is replaced before the answer arrives.
        final CaptchaGetBean checked = puzzle;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("captchaType", "blockPuzzle");
        body.put("pointJson", encrypt(pointJson, checked.getSecretKey()));
        body.put("token", checked.getToken());
        ApiManager.getRadioService().checkCaptcha(RequestBody.create(JSON, new Gson().toJson(body)))
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<CaptchaCheckBean>() {
                    @Override
                    public void onSuccess(CaptchaCheckBean data, String msg) {
                        // A missing body or a false result is handled like a failure: the message
                        // is shown and a new puzzle is loaded.
                        if (data == null || !data.isResult()) {
                            onFailure(null, msg);
                            return;
                        }
                        // The dialog closes before the listener runs. A null listener means the
                        // accepted result is dropped.
                        dismiss();
                        if (listener != null) {
                            // The listener gets the token, then "---", then the same point JSON,
                            // for example tok---{"x":263.0,"y":5.0}, encrypted as a whole with the
                            // same key.
                            listener.onResultsClick(encrypt(checked.getToken() + "---" + pointJson, checked.getSecretKey()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        ToastUtils.getInstance().show(msg);
                        loadPuzzle();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private static Bitmap decode(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** AES/ECB with the puzzle's key, as base64; the text as it is when the puzzle has no key. */
    private static String encrypt(String text, String key) {
        // With a null or empty key, the text is sent unencrypted.
        if (key == null || key.isEmpty()) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The UTF-8 bytes of the key are the AES key, so they must be 16, 24 or 32 bytes long,
            // or init throws. PKCS5 padding makes the ciphertext a multiple of 16 bytes, and
            // NO_WRAP keeps the base64 on one line.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher error turns into an unchecked exception, which leaves check or onSuccess
            // uncaught.
            throw new IllegalStateException(e);
        }
    }

    public void setOnResultsListener(OnResultsListener listener) {
        this.listener = listener;
    }

    public interface OnResultsListener {
        void onResultsClick(String captcha);
    }
}
