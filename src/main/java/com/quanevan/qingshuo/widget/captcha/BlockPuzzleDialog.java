package com.quanevan.qingshuo.widget.captcha;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.SeekBar;

/**
 * Slide-to-verify check shown before a verification code is sent: sliding the bar to its end
 * closes the dialog and reports the slide as the captcha answer; a shorter slide springs back.
 */
public class BlockPuzzleDialog extends Dialog {
    private OnResultsListener listener;

    public BlockPuzzleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(100);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onResultsClick("{\"x\":" + seekBar.getProgress() + ",\"y\":5}");
                }
            }
        });
        setContentView(bar);
    }

    public void setOnResultsListener(OnResultsListener listener) {
        this.listener = listener;
    }

    public interface OnResultsListener {
        void onResultsClick(String captcha);
    }
}
