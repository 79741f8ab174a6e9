/*
 * Backs the screen that publishes a pour-out order. It fetches the user's coupons, the mentor
 * banner list and the expertise directions, validates a price and coupon choice, and then submits
 * the order. Most methods build a parameter map and send it through HttpUtils.compat() with the
 * App tokens. Each request is run through AsyncCall, or DelayCall for the directions, and bound to
 * the view's destroy. The result is routed to one view method or to a caller's callback.
 */
package com.quanevan.qingshuo.module.pour.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.index.bean.AreasExpertise;
import com.quanevan.qingshuo.module.pour.bean.CouponBean;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.module.pour.bean.PourMentorBannerBean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;
import com.quanevan.qingshuo.module.pour.contract.PublicPourContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicPourPresenterImpl extends PublicPourContract.Presenter {
	@Override
	public void sendPourOutOrderValid(String price, String couponString, Callback<ValidPourBean> callBack) {
		Map<String, Object> map = new HashMap<>();
		map.put("price", price);
		if (!couponString.equals("")) {
			map.put("couponId", couponString);
		}
		map.put("type", 5);
		HttpUtils.compat()
				.sendPourOutOrderValid(map, App.token, App.headToken)
				.compose(new AsyncCall<>())
				.compose(bindOnDestroy())
				.subscribe(new HttpCallbackCompat<ValidPourBean>() {
					// On success the loading dialog stays up, because onFinish is empty here; the
					// callback owns the next step.
					@Override
					public void onSuccess(ValidPourBean bean, String msg) {
						callBack.call(bean);
					}

					@Override
					public void onFailure(Throwable e, String msg) {
						mView.dismissLoadingDialog();
						mView.showErrorToast(msg);
					}

					@Override
					public void onFinish() {

					}
				});
	}

	@Override
	public void sendPourOutOrder(int gender, String mentorType, String couponString,String classify) {
		Map<String, Object> map = new HashMap<>();
		map.put("price", mentorType);
		map.put("gender", gender);
		if (!couponString.equals("")) {
			map.put("couponId", couponString);
		}
		map.put("classify", classify);
		HttpUtils.compat()
				.sendPourOutOrder(map, App.token, App.headToken)
				.compose(new AsyncCall<>())
				.compose(bindOnDestroy())
				.subscribe(new HttpCallbackCompat<PublishPourDetailsBean>() {

					@Override
					public void onFinish() {
						mView.dismissLoadingDialog();
					}

					@Override
					public void onSuccess(PublishPourDetailsBean bean, String msg) {
						mView.PublishPourSuccess(bean);
					}

					@Override
					public void onFailure(Throwable e, String msg) {
						// Failures here use showToast, while the validation step uses
						// showErrorToast and also dismisses the dialog itself.
						mView.showToast(msg);
					}
				});
	}

	@Override
	public void getPourCoupon() {
		Map<String, Object> map = new HashMap<>();
		// Asks for page 1 with a limit of 100, so at most 100 coupons can reach loadPourCoupon
		// from this call.
		map.put("thisPage",1);
		map.put("limit",100);
		map.put("type", 1);
		map.put("status", 0);
		HttpUtils.compat()
				.getCouponList(map, App.token, App.headToken)
				.compose(new AsyncCall<>())
				.compose(bindOnDestroy())
				.subscribe(new HttpCallbackCompat<CouponBean>() {
					@Override
					public void onSuccess(CouponBean bean, String msg) {
						// Only getRecords() of the response is passed to the view.
						mView.loadPourCoupon(bean.getRecords());

					}

					@Override
					public void onFailure(Throwable e, String msg) {
						mView.showToast(msg);
					}

					@Override
					public void onFinish() {

					}
				});
	}

	@Override
	public void getMentorInfo() {
		// The mentor banner request sends an empty parameter map; only the tokens identify the
		// user.
		HashMap<String, Object> map = new HashMap<>();
		HttpUtils.compat()
				.getPourMentorList(map, App.token, App.headToken)
				.compose(new AsyncCall<>())
				.compose(bindOnDestroy())
				.subscribe(new HttpCallbackCompat<List<PourMentorBannerBean>>() {
					@Override
					public void onFinish() {
						mView.dismissLoadingDialog();

					}

					@Override
					public void onSubscribe(Disposable disposable) {

					}

					@Override
					public void onSuccess(List<PourMentorBannerBean> list, String msg) {
						mView.loadMentorList(list);
					}

					@Override
					public void onFailure(Throwable e, String msg) {
						mView.showErrorToast(msg);
					}
				});

	}

	@Override
	public void getDirectionList() {
		// Sends no tokens and uses DelayCall instead of AsyncCall. Only the categories of the
		// result reach the view.
		HttpUtils.compat()
				.getAreasOfExpertise("")
				.compose(new DelayCall<>())
				.compose(bindOnDestroy())
				.subscribe(new HttpCallbackCompat<AreasExpertise>() {
					@Override
					public void onSuccess(AreasExpertise expertise, String msg) {
						mView.setDirectionList(expertise.getCategories());
					}

					@Override
					public void onFailure(Throwable e, String msg) {
						mView.showErrorToast(msg);
					}

					@Override
					public void onFinish() {

					}
				});

	}

	@Override
	public void getCouponInfo() {
		// Without a logged-in user, this method returns before any request or view call, so the
		// view gets no callback at all.
		if (!App.isLoggedIn()) {
			return;
		}
		Map<String, Object> map = new HashMap<>();
		// Asks for types 1 and 3 together in one comma-separated value; this call also sends
		// App.deviceId.
		map.put("types", "1,3");
		HttpUtils.compat()
				.getIndexCouponInfo(map, App.token, App.headToken, App.deviceId)
				.compose(new AsyncCall<>())
				.compose(bindOnDestroy())
				.subscribe(new HttpCallbackCompat<List<CouponItem>>(mView) {

					@Override
					public void onFinish() {
						if (mView != null) {
							mView.dismissLoadingDialog();
						}
					}

					@Override
					public void onSuccess(List<CouponItem> list, String msg) {
						mView.loadCouponInfo(list);
					}

					@Override
					public void onFailure(Throwable e, String msg) {
						mView.showErrorToast(msg);
					}

				});

	}
}
