/*
 * Generic base for an order shown on the payment screen, holding its id, number, kind, detail
 * bean, enabled flag and view-ready listener. One constructor starts from a known bean, leaving
 * the id at -1; the other starts from an id, leaving the bean null until fetchDetailView loads it.
 * Subclasses supply the prices, the pay request, and the detail, paid and protocol views.
 */
package mentor.pay;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.quanevan.qingshuo.base.MvpContract;

import app.ui.ResultCallback;

import io.reactivex.Observable;

public abstract class PayableOrder<PreparePay> {

    /**
     * -1 means the order has not been created on the server yet, and subclasses test for it when
     * choosing a request.
     */
    public long orderId = -1;
    public String number;
    public int kind;

    public PreparePay bean;
    public ViewReadyListener viewReadyListener;
    /**
     * Starts true; the mentor-service agreement checkbox switches it as it is ticked or cleared.
     */
    public boolean enabled = true;

    public PayableOrder(PreparePay bean, int kind) {
        this.bean = bean;
        this.kind = kind;
    }

    public PayableOrder(long orderId, int kind) {
        this.orderId = orderId;
        this.kind = kind;
    }

    /**
     * Subclasses call onViewReady at the end of createDetailView, once the view has been filled
     * in.
     */
    public interface ViewReadyListener {
        void onViewReady();
    }

    public ViewReadyListener getViewReadyListener() {
        return viewReadyListener;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getNumber() {
        return number;
    }

    public int getKind() {
        return kind;
    }


    public PreparePay getBean() {
        return bean;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void setViewReadyListener(ViewReadyListener viewReadyListener) {
        this.viewReadyListener = viewReadyListener;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setBean(PreparePay bean) {
        this.bean = bean;
    }

    public abstract double getPrice2();

    public abstract double getPaidPrice();

    /**
     * 原价
     */
    public abstract double getOriginalPrice();

    public abstract Observable<ResponseCompat<PayForOrderBean>> createPayRequest(int payWay, double balance, boolean useBalance);

    public abstract View createPaidView(ViewGroup parent);

    public abstract View createDetailView(ViewGroup parent);

    @Nullable
    public abstract View createProtocolView(ViewGroup parent, ResultCallback<Boolean> callback);

    public abstract Observable<View> fetchDetailView(MvpContract.MvpView mvpView, ViewGroup parent);
}
