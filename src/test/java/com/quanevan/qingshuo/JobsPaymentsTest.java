/*
 * Robolectric tests that drive the app's payment, course, order and profile screens against a
 * local HTTP server fed canned JSON answers per endpoint, then check the requests those screens
 * sent and the state of the screens that follows. signIn puts a fresh server and a signed-in user
 * in the static App fields before each test, and stopApi shuts that server down after it. Payment
 * tests share payByWeChat and weChatAnswers, which replays WeChat's result into the app's entry
 * screen; started pulls launched screens out of the application's queue of started activities.
 * Waiting relies on ApiStandIn.await polling, together with idling the main looper so queued
 * callbacks run.
 */
package com.quanevan.qingshuo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.course.activity.GoldIconAddActivity;
import com.quanevan.qingshuo.module.course.bean.CourseBean;
import com.quanevan.qingshuo.module.mine.activity.EditUserInfoActivity;
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean;
import com.quanevan.qingshuo.module.order.activity.EvaluateMentorServiceOrderActivity;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import com.quanevan.qingshuo.module.order.activity.PayForOrderSuccessActivity;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.widget.view.TRatingbar;
import com.quanevan.qingshuo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

import app.config.UserProfile;
import stubs.api.ApiStubServer;

import static com.quanevan.qingshuo.testing.Ui.row;
import static com.quanevan.qingshuo.testing.Ui.show;
import static com.quanevan.qingshuo.testing.Ui.tap;
import static com.quanevan.qingshuo.testing.Ui.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment results, course purchases with gold, order labels and appointment times, photo uploads. */
@RunWith(RobolectricTestRunner.class)
public class JobsPaymentsTest {

    /**
     * Success envelope left open on purpose: each answer appends its data value and the closing
     * brace, so OK + "null}" gives {"code":200,"msg":"","data":null}.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    private ApiStandIn api;

    @Before
    public void signIn() throws Exception {
        // A new server per test keeps answers and recorded requests from leaking between tests.
        api = new ApiStandIn();
        UserProfile user = new UserProfile();
        user.setRecordId(42L);
        user.setPhone("sig");
        // The course test later expects this exact value in the Authorization header of the order
        // request.
        user.setAuthorization("Bearer course");
        // App.user and App.token are static, so every test overwrites whatever an earlier test
        // left there.
        App.user = user;
        App.token = "signed-in";
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private boolean sent(String path) {
        // Only looks for a match, unlike takeRequest, so the request stays recorded for a later
        // takeRequest. The path must match exactly.
        return api.server.requests().stream().anyMatch(r -> r.path().equals(path));
    }

    /** The next activity started for that class, skipping others (such as the request to WeChat). */
    private static Intent started(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call consumes intents from the shared queue, so non-matching intents before the
        // match are dropped and later calls will not see them. Returns null once the queue runs
        // dry.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            // Intents with no component, such as implicit ones, are skipped rather than
            // dereferenced.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    private static String form(String body) throws Exception {
        // Request bodies are form-encoded; decoding them lets assertions match plain key=value
        // text, including the Chinese values.
        return URLDecoder.decode(body, "UTF-8");
    }

    /** WeChat hands a payment's result to the app's entry screen, as its SDK's message channel carries it. */
    private static WXPayEntryActivity weChatAnswers(int errCode, String extData) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        // As the tests use them, 0 is a successful payment and -2 the user cancelling.
        resp.errCode = errCode;
        // extData carries a JSON tag that the app reads to decide which purchase the result
        // belongs to.
        resp.extData = extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=0";
        args.bundle = bundle;
        // send returns false if the channel could not start the target screen, which would leave
        // nothing for started to find.
        assertTrue(MMessageActV2.send(app, args));
        // The entry screen is built from the intent that send started, so it receives the bundle
        // just as WeChat would deliver it.
        return Robolectric.buildActivity(WXPayEntryActivity.class, started(WXPayEntryActivity.class)).setup().get();
    }

    /**
     * Status 0 is what makes the detail screen offer paying; the id 12 is what the success screen
     * is expected to receive.
     */
    private static final String UNPAID_ORDER = "{\"id\":12,\"type\":1,\"status\":0,\"source\":1,\"methodId\":1,\"time\":1800,"
            + "\"actualPrice\":90.0,\"totalPrice\":90.0,\"consultCount\":1,\"mentorId\":\"7\",\"mentorNickname\":\"周老师\"}";

    /** The unpaid order's payment screen, its WeChat payment started and waiting for WeChat's answer. */
    private PayForOrderActivity payByWeChat() throws Exception {
        api.answer("GET_v2_consultation_user-order-info.json", OK + UNPAID_ORDER + "}");
        api.answer("GET_v2_money_get-balance.json", OK + "{\"balance\":0}}");
        // The pay-order answer carries the WeChat prepay parameters the payment screen passes on
        // to WeChat.
        api.answer("POST_v2_consultation_pay-order.json", OK + "{\"id\":12,\"payChannelEnum\":\"WECHAT\",\"data\":{\"appId\":\"0\","
                + "\"partnerId\":\"1\",\"prepayId\":\"wx1\",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"sign\":\"s\"}}}");
        MentorServiceOrderDetailActivity detail = Robolectric.buildActivity(MentorServiceOrderDetailActivity.class,
                new Intent().putExtra(MentorServiceOrderDetailActivity.EXTRA_DATA, "12")).setup().get();
        // The pay-now label appears only once the order details have loaded, so tapping earlier
        // would do nothing useful.
        ApiStandIn.await(() -> "立即付款".equals(text(detail, R.id.btn_function_2)));
        tap(detail.findViewById(R.id.btn_function_2));
        // The payment screen is built from the intent that the detail screen's tap started.
        PayForOrderActivity activity = Robolectric.buildActivity(PayForOrderActivity.class,
                started(PayForOrderActivity.class)).setup().get();
        // The confirm button starts enabled: the balance, asked once the order's details have arrived, tells that the screen is ready.
        ApiStandIn.await(() -> text(activity, R.id.tv_balance).startsWith("账户余额"));
        // WeChat is selected first so the confirm tap sends payChannelEnum=WECHAT, which the
        // assertion below checks.
        tap(activity.findViewById(R.id.img_weChat));
        tap(activity.findViewById(R.id.btn_confirm));
        ApiStandIn.await(() -> sent("/v2/consultation/pay-order"));
        // Lets the main thread handle the pay-order response and hand the request to WeChat before
        // the result is replayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(form(api.server.takeRequest("/v2/consultation/pay-order").body()).contains("payChannelEnum=WECHAT"));
        // The confirm button stays disabled while WeChat's answer is pending; the cancel test
        // checks that it becomes enabled again.
        assertFalse(activity.findViewById(R.id.btn_confirm).isEnabled());
        return activity;
    }

    @Test
    public void aWeChatPaymentThatSucceedsMovesThePaymentScreenOnToItsSuccess() throws Exception {
        PayForOrderActivity activity = payByWeChat();
        // The pay-order tag routes the result to the order payment rather than to the gold
        // recharge.
        WXPayEntryActivity entry = weChatAnswers(0, "{\"tag\":\"wechat_pay_tag_pay_order\"}");
        assertTrue(entry.isFinishing());
        assertTrue(activity.isFinishing());
        // The success screen receives the order id 12 from UNPAID_ORDER as the long extra
        // order_id.
        assertEquals(12L, started(PayForOrderSuccessActivity.class).getLongExtra("order_id", 0));
    }

    @Test
    public void aWeChatPaymentTheUserCancelsEnablesPayingAgainAndLeadsToTheOrder() throws Exception {
        PayForOrderActivity activity = payByWeChat();
        // -2 is the user's cancel; the payment screen must then allow paying again and open the
        // order's details.
        weChatAnswers(-2, "{\"tag\":\"wechat_pay_tag_pay_order\"}");
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
        assertEquals("12", started(MentorServiceOrderDetailActivity.class).getStringExtra(MentorServiceOrderDetailActivity.EXTRA_DATA));
    }

    @Test
    public void aCourseBoughtWithRechargedGoldSendsItsOrderAndEndsTheLoading() throws Exception {
        // Answers for the whole chain: recharge with WeChat prepay data, gold exchange, a balance
        // showing 300 gold, and the course order.
        api.answer("POST_v2_gold_recharge.json", OK + "{\"appId\":\"0\",\"data\":{\"appId\":\"0\",\"partnerId\":\"1\","
                + "\"prepayId\":\"wx2\",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"sign\":\"s\"}}}");
        api.answer("POST_v2_gold_exchange.json", OK + "{}}");
        api.answer("GET_v2_money_get-balance.json", OK + "{\"balance\":0,\"gold\":300}}");
        api.answer("POST_order_v2_add.json", OK + "{\"id\":88,\"payChannelEnum\":\"GOLD\"}}");
        // A course priced at 30.0 with 0.0 gold already held, so buying it first needs a recharge.
        CourseBean course = new Gson().fromJson("{\"id\":5,\"targetId\":5,\"name\":\"情绪课\",\"discountPrice\":30.0}", CourseBean.class);
        GoldIconAddActivity activity = Robolectric.buildActivity(GoldIconAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldIconAddActivity.class)
                        .putExtra(GoldIconAddActivity.EXTRA_COURSE_INFO, course)
                        .putExtra(GoldIconAddActivity.EXTRA_GOLD_INFO, 0.0)).setup().get();
        tap(activity.findViewById(R.id.gold_ll));
        // Tapping the gold row opens the choice of payment method as the latest dialog.
        Dialog payWay = ShadowDialog.getLatestDialog();
        tap(payWay.findViewById(R.id.btn_pay_wechat));
        ApiStandIn.await(() -> sent("/v2/gold/recharge"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The gold tag's json is itself a JSON string (size 1, unitPrice 30.0, totalPrice 30.0,
        // matching the course price), hence the double escaping.
        weChatAnswers(0, "{\"tag\":\"wechat_pay_tag_gold\",\"json\":\"{\\\"size\\\":1,\\\"unitPrice\\\":30.0,\\\"totalPrice\\\":30.0}\"}");
        // The screen finishing marks that the recharge result, the exchange and the course order
        // have all gone through.
        ApiStandIn.await(activity::isFinishing);
        ApiStubServer.RecordedRequest request = api.server.takeRequest("/order/v2/add");
        String order = form(request.body());
        // The order must name the course's targetId 5, a self-use purchase and a count of 1,
        // matching size 1 in the payment's json.
        assertTrue(order, order.contains("targetId=5") && order.contains("buyType=SELF_USE") && order.contains("count=1"));
        assertEquals("Bearer course", request.headers().get("Authorization").get(0));
        assertTrue(ShadowToast.showedToast("课程购买成功！"));
        Dialog loading = ShadowDialog.getLatestDialog();
        // Passes when there is no dialog or when the latest one, the loading dialog, has been
        // dismissed.
        assertFalse(loading != null && loading.isShowing());
    }

    @Test
    public void theServersEvaluationLabelsShowAsChoices() throws Exception {
        // Two labels arrive, so the list must end with exactly two rows in the same order.
        api.answer("GET_v2_comment_modal_list.json", OK + "[{\"id\":1,\"content\":\"专业\"},{\"id\":2,\"content\":\"耐心\"}]}");
        EvaluateMentorServiceOrderActivity activity = Robolectric.buildActivity(EvaluateMentorServiceOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateMentorServiceOrderActivity.class)
                        .putExtra(EvaluateMentorServiceOrderActivity.EXTRA_ID, 12L)
                        .putExtra(EvaluateMentorServiceOrderActivity.EXTRA_NAME, "周老师")).setup().get();
        RecyclerView labels = activity.findViewById(R.id.recycler_label);
        // The labels load asynchronously after setup, so the count is polled rather than read at
        // once.
        ApiStandIn.await(() -> labels.getAdapter().getItemCount() == 2);
        assertEquals("专业", text(row(labels, 0), R.id.item));
        assertEquals("耐心", text(row(labels, 1), R.id.item));
        tap(row(labels, 1).findViewById(R.id.item));
        // A tap toggles the label's selected state, which is how a chosen label shows.
        assertTrue(row(labels, 1).findViewById(R.id.item).isSelected());
    }

    @Test
    public void aTapOnTheFourthStarRatesTheMentorFourStars() throws Exception {
        EvaluateMentorServiceOrderActivity activity = Robolectric.buildActivity(EvaluateMentorServiceOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateMentorServiceOrderActivity.class)
                        .putExtra(EvaluateMentorServiceOrderActivity.EXTRA_ID, 12L)
                        .putExtra(EvaluateMentorServiceOrderActivity.EXTRA_NAME, "周老师")).setup().get();
        View window = activity.getWindow().getDecorView();
        // Laying out the window gives the star bar a real size; with width 0 every touch would
        // land at x=0.
        show(window);
        TRatingbar stars = activity.findViewById(R.id.evaluate_star);
        // 3.5/5 of the width is the middle of the fourth star: with a 500-pixel bar, x=350 falls
        // inside the fourth star's 300–400 span.
        float x = stars.getWidth() * 3.5f / 5, y = stars.getHeight() / 2f;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // A delta of 0 demands exactly four stars, not a fractional rating.
        assertEquals(4, stars.getRating(), 0);
        // The label under the stars follows the rating; four stars reads as satisfied.
        assertEquals("满意", text(activity, R.id.evaluate_star_text));
    }

    @Test
    public void aReselectedAppointmentTimeIsSentAndTheOrderReloads() throws Exception {
        Calendar today = Calendar.getInstance();
        // Today at 10:00:00.000 local time, in milliseconds, is the first offered slot; the second
        // is one hour (3600000 ms) later.
        today.set(Calendar.HOUR_OF_DAY, 10);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long slot = today.getTimeInMillis();
        // One confirmed appointment, id 31, which is the record the update request must name.
        api.answer("GET_v2_consultation_user-order-info.json", OK + "{\"id\":12,\"type\":3,\"status\":1,\"source\":1,\"methodId\":1,"
                + "\"mentorId\":7,\"mentorNickname\":\"周老师\",\"appointmentList\":[{\"id\":31,\"status\":1,\"teacherConfirm\":0,"
                + "\"time\":\"12月18日 09:00-10:00\"}]}}");
        api.answer("GET_v2_mentor_times.json", OK + "[{\"date\":" + slot + ",\"clickable\":1},{\"date\":" + (slot + 3600000) + ",\"clickable\":1}]}");
        api.answer("POST_v2_consultation_record_update-appointment-time.json", OK + "null}");
        MentorServiceOrderDetailActivity detail = Robolectric.buildActivity(MentorServiceOrderDetailActivity.class,
                new Intent().putExtra(MentorServiceOrderDetailActivity.EXTRA_DATA, "12")).setup().get();
        RecyclerView appointments = detail.findViewById(R.id.recyclerview_appoint);
        // The adapter may still be null until the order has loaded, so it is checked before
        // counting rows.
        ApiStandIn.await(() -> appointments.getAdapter() != null && appointments.getAdapter().getItemCount() == 1);
        tap(row(appointments, 0).findViewById(R.id.btn_reselect));
        ApiStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pager = dialog.findViewById(R.id.viewpager);
        // Idling lets the pager create its first page before that page's list of slots is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView slots = (RecyclerView) pager.getChildAt(0);
        tap(row(slots, 0).findViewById(R.id.item));
        // Loads are counted before confirming, so the order reload is detected as a rise in that
        // count.
        long loads = api.server.requests().stream().filter(r -> r.path().equals("/v2/consultation/user-order-info")).count();
        tap(dialog.findViewById(R.id.btn_confirm));
        ApiStandIn.await(() -> api.server.requests().stream().filter(r -> r.path().equals("/v2/consultation/user-order-info")).count() > loads);
        String body = form(api.server.takeRequest("/v2/consultation/record/update-appointment-time").body());
        // The update must carry appointment 31 and the first slot's time in milliseconds.
        assertTrue(body, body.contains("id=31") && body.contains("appointmentTime=" + slot));
    }

    @Test
    public void anAlbumPhotoUploadSavesTheStoredPhotosUrl() throws Exception {
        // The bytes of a PNG image, given inline so the picked file's exact contents can be
        // compared after upload.
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        uploadAlbumPhoto("[]", png);

        String photos = form(api.server.takeRequest("/v2/user/update-user-photo").body());
        // The saved list is comma-terminated: one uploaded URL on the local server ending in .jpg,
        // then a trailing comma.
        assertTrue(photos, photos.startsWith("photos=http://127.0.0.1:") && photos.endsWith(".jpg,"));
        // Strips the "photos=" prefix and the trailing comma, so "photos=U," leaves just U.
        String url = photos.substring("photos=".length(), photos.length() - 1);
        // Fetching the saved URL from the local server proves the stored photo holds exactly the
        // picked bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // String.valueOf keeps the failure message readable when no toast was shown at all.
        assertFalse(String.valueOf(toast), toast != null && toast.contains("上传图片异常"));
    }

    @Test
    public void anAlbumPhotoUploadKeepsTheEarlierPhotosInTheSavedAlbum() throws Exception {
        // One earlier photo, which must stay first in the saved list, ahead of the new upload.
        uploadAlbumPhoto("[{\"url\":\"http://img.example/old.jpg\"}]", java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));

        // An album screen another test left open hears the same upload, so this screen's request is
        // picked out by the photo it keeps.
        java.util.function.BooleanSupplier kept = () -> api.server.requests().stream()
                .filter(r -> r.path().equals("/v2/user/update-user-photo"))
                .map(r -> URLDecoder.decode(r.body(), java.nio.charset.StandardCharsets.UTF_8))
                .anyMatch(photos -> photos.startsWith("photos=http://img.example/old.jpg,http://127.0.0.1:") && photos.endsWith(".jpg,"));
        ApiStandIn.await(kept);
        assertTrue(kept.getAsBoolean());
    }

    /** The profile editor of a user with these album photos, after the user picks a PNG for the album and it is uploaded. */
    private void uploadAlbumPhoto(String photoList, byte[] png) throws Exception {
        // The sign answer gives the temporary credentials the editor uses to upload the photo.
        api.answer("POST_v2_tencent_get-sign.json", OK + "{\"tmpSecretId\":\"id\",\"tmpSecretKey\":\"key\",\"sessionToken\":\"tok\"}}");
        api.answer("POST_v2_user_update-user-photo.json", OK + "null}");
        Application app = RuntimeEnvironment.getApplication();
        // Granting media permissions lets the album picker open without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        File photo = new File(app.getCacheDir(), "picked.png");
        // The picked image is a real file in the cache directory so the editor can read it through
        // a file URI.
        Files.write(photo.toPath(), png);
        UserInfoBean user = new Gson().fromJson("{\"nickName\":\"小林\",\"headImage\":\"\",\"mobileRegion\":\"上海\",\"photoList\":" + photoList + "}", UserInfoBean.class);
        EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class,
                new Intent(app, EditUserInfoActivity.class).putExtra(EditUserInfoActivity.EXTRA_USER_DATA, user)).setup().get();
        // The editor asks for upload credentials when it opens; adding a photo before they arrive
        // would have nothing to upload with.
        ApiStandIn.await(() -> sent("/v2/tencent/get-sign"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        tap(activity.findViewById(R.id.tv_add));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        // The album choice launches a content picker for a result; the test answers it directly
        // instead of showing one.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Returns once the photo list has been sent, leaving that request recorded for the caller
        // to inspect.
        ApiStandIn.await(() -> sent("/v2/user/update-user-photo"));
    }
}
