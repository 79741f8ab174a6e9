package com.quanevan.qingshuo.module.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.quanevan.qingshuo.R;

import cn.jzvd.JzvdStd;

/**
 * Player view that keeps the stock layout and base behaviour, adding only logging and forwarding
 * to an optional VideoCallBack.
 */
public class MyJzvdStd extends JzvdStd {

    /**
     * Public, so callers can assign it directly and skip the set-once rule in
     * setVideoCallBackOnClickListener. Every use is null-checked, so leaving it unset is allowed.
     */
    public VideoCallBack videoCallBack;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void A() {
        super.A();
    }

    @Override
    public void B() {
        super.B();

    }

    @Override
    public void C() {
        // The callback fires only after the base handling has returned.
        super.C();
        //出错
        if (videoCallBack != null) {
            videoCallBack.onVideoError();
        }
    }

    @Override
    public void D() {
        super.D();
        if (videoCallBack != null) {
            videoCallBack.onVideoReset();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (id == R.id.start) {
            Log.i("JZVD", "onClick: start button");
        }
    }

    @Override
    public void D0() {
        super.D0();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public void T() {
        super.T();
        Log.i("JZVD", "startVideo");
        if (videoCallBack != null) {
            videoCallBack.onVideoStart();
        }
    }

    @Override
    public void b(float x) {
        super.b(x);
        Log.i("JZVD", "auto Fullscreen");
    }

    @Override
    public void h0() {
        super.h0();
    }

    @Override
    public void i0() {
        super.i0();
    }

    @Override
    public void j0() {
        super.j0();
    }

    @Override
    public void k0() {
        super.k0();
    }

    @Override
    public void l0() {
        super.l0();
    }

    @Override
    public void m0() {
        super.m0();
    }

    @Override
    public void n0() {
        super.n0();
    }

    @Override
    public void o0() {
        super.o0();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The super result is discarded. The ACTION_UP branch only logs, based on the inherited
        // flags H and G. Because false is always returned, this listener never reports the touch
        // as consumed.
        super.onTouch(v, event);
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (H) {
                        Log.i("JZVD", "Touch screen seek position");
                    }
                    if (G) {
                        Log.i("JZVD", "Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }


    @Override
    public void s(Context context) {
        super.s(context);
    }

    @Override
    public void u(int i, int i1) {
        super.u(i, i1);
    }

    @Override
    public void v(int newState, int oldState) {
        super.v(newState, oldState);
    }

    @Override
    public void z() {
        super.z();
        Log.i("JZVD", "Auto complete");
    }

    /**
     * The callback is assigned only while the field is null, so later calls cannot replace the
     * first listener. Passing null leaves the slot open for a later call.
     */
    public void setVideoCallBackOnClickListener(VideoCallBack callBack) {
        if (videoCallBack == null) {
            videoCallBack = callBack;
        }
    }

    /**
     * Each method runs right after the matching super call in this view returns.
     */
    public interface VideoCallBack {
        void onVideoStart(); //开始播放视频
        void onVideoReset();//重置视频
        void onVideoError(); //播放错误
    }
}
