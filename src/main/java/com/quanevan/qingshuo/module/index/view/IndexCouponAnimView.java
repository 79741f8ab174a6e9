/*
 * A coupon image that slides out with a leave animation loaded from resources, and hides itself
 * when tapped if coupon data is present. canStartAnimation acts as a one-shot gate:
 * startLeaveAnimation runs once, then does nothing until resetAnimation clears the image's
 * animation and opens the gate again. A listener on the leave animation sets animationFinished
 * while it plays. setPageData stores the list that onClick checks before hiding the image.
 */
package com.quanevan.qingshuo.module.index.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class IndexCouponAnimView extends LinearLayout {

    /**
     * Gate for startLeaveAnimation: true allows one run, and only resetAnimation sets it back to
     * true.
     */
    public boolean canStartAnimation  = true;

    public FragmentActivity activity;

    public boolean couponEnabled = true;

    @BindView(R.id.img_pic)
    ImageView imgGetCoupon;

    /**
     * Null until setPageData is called, and stored without copying.
     */
    public List<CouponItem> datas;

    public TranslateAnimation enterAnimation;
    public TranslateAnimation leaveAnimation;

    /**
     * Set to false when the leave animation starts and back to true when it ends.
     */
    public boolean animationFinished = true;



    public IndexCouponAnimView(Context context) {
        this(context, null);
    }

    public IndexCouponAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexCouponAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_index_coupon, this);
        ButterKnife.bind(this);

        // The cast needs each animation resource to load as a translate animation; any other root
        // gives a ClassCastException.
        enterAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.coupon_enter);
        leaveAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.coupon_leave);

    }





    public void startLeaveAnimation() {

        // Repeated calls while the gate is closed do nothing, so the animation is not restarted.
        if(canStartAnimation) {
            canStartAnimation = false;
            imgGetCoupon.startAnimation(leaveAnimation);
            // The listener marks the start and end of the leave animation through
            // animationFinished.
            leaveAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animationFinished= false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animationFinished= true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    public void resetAnimation() {
        // Removes the image's running or finished animation before opening the gate again.
        imgGetCoupon.clearAnimation();
        canStartAnimation = true;
    }


    @OnClick(R.id.img_pic)
    public void onClick() {
        // With a null or empty list the tap does nothing; with one or more coupons the image
        // becomes GONE.
        if(!(datas==null) && !datas.isEmpty()) {
            imgGetCoupon.setVisibility(GONE);
        }

    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setPageData(List<CouponItem> data) {
        datas = data;
    }

}
