/*
 * Shows a mentor's service programmes as a vertical list with dividers, and turns a tap on a
 * programme's appoint action into a payment order. The data comes from the launching Intent.
 * start() puts the programme list, mentor name, user id and photo URL into extras under the key
 * constants. initViews() builds the list from the programme extra. onAppointClick() reads the
 * tapped item back from adapter and the other three extras from the same Intent, so adapter must
 * be set in initViews() before any tap can arrive.
 */
package com.quanevan.qingshuo.module.consult.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mentor.adapter.MentorProgrammeAdapter;

import butterknife.BindView;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import com.quanevan.qingshuo.module.order.bean.WaitPayMentorServiceOrderBean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import mentor.pay.MentorServicePayOrder;
import mentor.pay.PayableOrder;

import app.util.FormatUtils;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class ProgrammeListActivity extends MVPActivity implements MentorProgrammeAdapter.OnAppointListener {

    /**
     * Callers must pass userId as a string of digits, because onAppointClick parses it with
     * Long.parseLong and throws on null or any other text.
     */
    public static void start(Activity activity, ArrayList<MentorsProgrammeV2Bean> programme, String realName, String userId, String mentorPhotourl) {
        activity.startActivity(new Intent(activity, ProgrammeListActivity.class)
                .putParcelableArrayListExtra(EXTRA_MENTOR_PROGRAMME, programme)
                .putExtra(EXTRA_REAL_NAME, realName)
                .putExtra(EXTRA_PHOTO_URL, mentorPhotourl)
                .putExtra(EXTRA_USER_ID, userId));
        // Called right after startActivity so the slide animations apply to this transition.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * start() writes these keys and this class reads them back, so the writer and readers stay
     * matched only through these shared constants.
     */
    public static final String EXTRA_MENTOR_PROGRAMME = "mentor_programme";
    public static final String EXTRA_REAL_NAME = "real_name";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_PHOTO_URL = "photo_url";

    /**
     * ProgrammeListActivity_ViewBinding assigns this field directly, which is why it is not
     * private.
     */
    @BindView(R.id.recycler_connect)
    RecyclerView recyclerView;

    /**
     * Holds the programmes in list order, so the position passed to onAppointClick maps straight
     * to one item here.
     */
    public RecyclerAdapter<MentorsProgrammeV2Bean> adapter;

    @Override
    public int getLayoutId() {
        // This layout must contain a RecyclerView with id recycler_connect, or the view binding
        // throws.
        return R.layout.activity_programme_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration.Builder()
                    .setBottomSize(2)
                    .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                    .build());
            MentorProgrammeAdapter delegate = new MentorProgrammeAdapter();
            // Registering this activity as the listener is what routes appoint taps to
            // onAppointClick.
            delegate.setListener(this);
            // Paging and pull-to-refresh are off because the whole list arrives in the Intent and
            // nothing here fetches more.
            adapter = new RecyclerAdapter.Builder<MentorsProgrammeV2Bean>().setLoadMoreEnabled(false).setRefreshEnabled(false).build();
            recyclerView.setAdapter(adapter);
            // The Intent extra is the only data source, and the delegate is handed over here
            // rather than attached to the adapter directly.
            RecyclerUtils.refreshData(getIntent().getParcelableArrayListExtra(EXTRA_MENTOR_PROGRAMME), delegate, adapter);
        }

    }

    @Override
    public void onAppointClick(int position) {
        // A user who is not logged in is sent to login and no order is built, so the tap has to be
        // repeated afterwards.
        if (!App.isLoggedIn()) {
            LoginActivity.launchLoginSafely(this);
            return;
        }
        MentorsProgrammeV2Bean bean = adapter.getItem(position);
        PayableOrder payableOrder = MentorServicePayOrder.createFromCode(-1L, 1);
        WaitPayMentorServiceOrderBean waitPayMentorServiceOrderBean = new WaitPayMentorServiceOrderBean();
        waitPayMentorServiceOrderBean.setCategory(bean.getCategory());
        // The discount is the unit price in tenths of the market price: 160 and 200 give 160 *
        // 10.0 / 200 = 8.0, which is passed through formatOneDecimal and parsed back to a double.
        waitPayMentorServiceOrderBean.setDiscount(Double.parseDouble(FormatUtils.formatOneDecimal(bean.getUnitPrice() * 10.0 / bean.getMarketPrice())));
        waitPayMentorServiceOrderBean.setMethod(bean.getMethod());
        waitPayMentorServiceOrderBean.setMethodId(bean.getMethodId());
        waitPayMentorServiceOrderBean.setMentorId(String.valueOf(bean.getMentorId()));
        waitPayMentorServiceOrderBean.setMinTime(bean.getMinTime());
        // times is also set to minTime, so the order starts at the programme's minimum.
        waitPayMentorServiceOrderBean.setTimes(bean.getMinTime());
        // The teacher name, user id and photo URL come from the Intent extras, not from the bean.
        waitPayMentorServiceOrderBean.setTeacher(getIntent().getStringExtra(EXTRA_REAL_NAME));
        waitPayMentorServiceOrderBean.setTeacherUserId(Long.parseLong(getIntent().getStringExtra(EXTRA_USER_ID)));
        waitPayMentorServiceOrderBean.setTitle(bean.getTitle());
        waitPayMentorServiceOrderBean.setType(bean.getType());
        waitPayMentorServiceOrderBean.setUnitPrice(bean.getUnitPrice());
        waitPayMentorServiceOrderBean.setUnitTime(bean.getTime());
        // The programme's own id goes into menuId as a string, separate from mentorId.
        waitPayMentorServiceOrderBean.setMenuId(String.valueOf(bean.getId()));
        waitPayMentorServiceOrderBean.setMarketPrice(bean.getMarketPrice());
        waitPayMentorServiceOrderBean.setMentorPhotoUrl(getIntent().getStringExtra(EXTRA_PHOTO_URL));
        payableOrder.setBean(waitPayMentorServiceOrderBean);
        PayForOrderActivity.start(this, payableOrder);
    }
}
