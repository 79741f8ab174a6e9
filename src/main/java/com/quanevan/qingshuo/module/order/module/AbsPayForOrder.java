/*
 * Base for every order payment flow. It holds the order id, type, number, protocol flag, price
 * listener and the type-specific pre-payment data. A subclass is built either from an order id,
 * which leaves the data null until it is loaded and stored, or from the data itself, which leaves
 * orderId at -1. The payment screen asks it to load and inflate the pre-payment view, supply
 * prices, build the optional protocol view and the pay request, and inflate the success view.
 */
package com.quanevan.qingshuo.module.order.module;

import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;

import io.reactivex.Observable;

/**
 * 所有订单的抽象类
 */
public abstract class AbsPayForOrder<PreparePay> {

    /**
     * -1 remains only when the object is built from pre-payment data; the id constructor
     * overwrites it.
     */
    private long orderId = -1;
    private int orderType;
    private PreparePay preparePayData;//待支付需要的数据
    private String orderNumber;
    /**
     * The protocol counts as accepted until setEnabledProtocol changes it.
     */
    private boolean enabledProtocol = true;
    /**
     * Protected, so subclasses can call the listener directly as well as through the getter.
     */
    protected OnOrderPriceChangeListener onOrderPriceChangeListener;

    public AbsPayForOrder(long orderId, int orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }

    /**
     * Sets only the data and the type, leaving orderId at -1 and orderNumber null.
     */
    public AbsPayForOrder(PreparePay preparePayData, int orderType) {
        this.preparePayData = preparePayData;
        this.orderType = orderType;
    }

    /**
     * 获取预支付的数据
     */
    public PreparePay getPreparePayData() {
        return preparePayData;
    }

    /**
     * 设置需要的订单预支付数据
     */
    public void setPreparePayData(PreparePay paymentBean) {
        this.preparePayData = paymentBean;
    }

    /**
     * 訂單id
     */
    public long getOrderId() {
        return orderId;
    }

    /**
     * 設置訂單id
     */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * No constructor sets the order number; it stays null until setOrderNumber is called.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * 获取订单原始价格
     */
    public abstract double getOrderOriginalPrice();

    /**
     * 获取订单需要支付的价格
     */
    public abstract double getOrderCurrentPrice();

    /**
     * 获取咨询师修改的价格
     */
    public abstract double getMentorModifyPrice();

    /**
     * 订单是否启用了协议
     */
    public boolean isEnabledProtocol() {
        return enabledProtocol;
    }

    /**
     * 启用协议状态
     */
    public void setEnabledProtocol(boolean enabledProtocol) {
        this.enabledProtocol = enabledProtocol;
    }

    /**
     * 订单类型
     */
    public int getOrderType() {
        return orderType;
    }

    /**
     * 设置订单类型
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public OnOrderPriceChangeListener getOnOrderPriceChangeListener() {
        return onOrderPriceChangeListener;
    }

    public void setOnOrderPriceChangeListener(OnOrderPriceChangeListener onOrderPriceChangeListener) {
        this.onOrderPriceChangeListener = onOrderPriceChangeListener;
    }

    /**
     * 加载预支付数据
     */
    public abstract Observable<View> loadPreparePayDataAndInflate(Contract.IView iView, ViewGroup container);

    /**
     * 填充预支付数据
     */
    public abstract View inflatePreparePay(ViewGroup container);

    /**
     * 支付成功的界面
     */
    public abstract View inflatePaySuccess(ViewGroup container);

    /**
     * 填充自定义协议
     */
    public abstract @Nullable
    View inflateProtocolView(ViewGroup container, Callback<Boolean> protocolEnabledCallback);

    /**
     * 发起支付请求
     */
    public abstract Observable<ResponseCompat<PayForOrderBean>> getPayObservable(int payType, double currentSelectPrice,
                                                                                 boolean close);

    /**
     * 订单价格改变的监听
     */
    public interface OnOrderPriceChangeListener {
        /**
         * 订单价格改变的时候触发
         */
        void onOrderPriceChange();
    }
}
