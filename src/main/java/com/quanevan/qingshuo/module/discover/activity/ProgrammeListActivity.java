/*
 * Lists one mentor's service programmes, which are handed in through the intent, and lets the user
 * book one. startSelf packs the programme list, the mentor's real name and user id into extras.
 * onContentViewSet renders that list unchanged. Tapping book on a row first requires login. It
 * then builds a pending-payment order from that programme plus the mentor name and id, and opens
 * the payment screen with it.
 */
package com.quanevan.qingshuo.module.discover.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.discover.adapter.MentorsProgrammeV2Strategy;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import com.quanevan.qingshuo.module.order.bean.WaitPayMentorServiceOrderBean;
import mentor.pay.MentorServicePayOrder;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import java.util.ArrayList;

public class ProgrammeListActivity extends MVPActivity implements MentorsProgrammeV2Strategy.MentorsProgrammeOnClickListener {
    /**
     * Extra keys shared by startSelf when writing and by the activity when reading back.
     */
    private static final String MENTOR_PROGRAMME = "mentor_programme";
    private static final String REAL_NAME = "real_name";
    private static final String USER_ID = "user_id";

    /**
     * userId must be a decimal string, because booking parses it with Long.parseLong and a
     * non-numeric value throws NumberFormatException there.
     */
    public static void startSelf(Activity activity, ArrayList<MentorsProgrammeV2Bean> mentorsProgrammeV2Beans, String realName, String userId) {
        Intent intent = new Intent(activity, ProgrammeListActivity.class)
                .putParcelableArrayListExtra(MENTOR_PROGRAMME, mentorsProgrammeV2Beans)
                .putExtra(REAL_NAME, realName)
                .putExtra(USER_ID, userId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @BindView(R.id.recycler_connect)
    RecyclerView recyclerView;
    private FasterAdapter<MentorsProgrammeV2Bean> mentorsProgrammeV2Adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_programme_list;
    }

    @Override
    protected void onContentViewSet(Bundle savedState) {
        //绘制导师项目
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration itemDecoration = new LinearDecoration.Builder()
                .bottomDivider(2)
                .dividerColor(ContextCompat.getColor(getContext(), R.color.color_v2_D8D8D8))
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        MentorsProgrammeV2Strategy mentorsProgrammeV2Strategy = new MentorsProgrammeV2Strategy();
        mentorsProgrammeV2Strategy.setMentorsProgrammeOnClickListener(this);
        // No adapter click listener is set; row actions arrive only through the strategy's booking
        // callback.
        mentorsProgrammeV2Adapter = new FasterAdapter.Builder<MentorsProgrammeV2Bean>().loadMoreEnabled(false).emptyEnabled(false).build();
        recyclerView.setAdapter(mentorsProgrammeV2Adapter);
        // The list comes only from the intent, so it stays fixed for the life of this screen and
        // nothing reloads it.
        RecyclerUtils.processRefresh(getIntent().getParcelableArrayListExtra(MENTOR_PROGRAMME), mentorsProgrammeV2Strategy, mentorsProgrammeV2Adapter);
    }

    /**
     * 立即预约
     */
    @Override
    public void onClickAppointment(int position) {
        // A logged-out user is sent to login and no order is built; booking must be tapped again
        // afterwards.
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(this);
            return;
        }
        MentorsProgrammeV2Bean mentorsProgrammeV2Bean = mentorsProgrammeV2Adapter.getListItem(position);
        MentorServicePayOrder abs = MentorServicePayOrder.createFromCode(-1L, 1);
        WaitPayMentorServiceOrderBean orderBean = new WaitPayMentorServiceOrderBean();
        orderBean.setCategory(mentorsProgrammeV2Bean.getCategory());
        // The discount is on a ten-point scale in double arithmetic and kept to one decimal. For
        // example, 80 against 100 gives 8.0, and 75 against 90 gives 8.33 before formatting.
        orderBean.setDiscount(Double.parseDouble(FormatUtils.formatKeepOne(mentorsProgrammeV2Bean.getUnitPrice() * 10.0 / mentorsProgrammeV2Bean.getMarketPrice())));
        orderBean.setMethod(mentorsProgrammeV2Bean.getMethod());
        orderBean.setMethodId(mentorsProgrammeV2Bean.getMethodId());
        orderBean.setMinTime(mentorsProgrammeV2Bean.getMinTime());
        // The ordered quantity starts at the programme's minimum time.
        orderBean.setTimes(mentorsProgrammeV2Bean.getMinTime());
        orderBean.setTeacher(getIntent().getStringExtra(REAL_NAME));
        orderBean.setTeacherUserId(Long.parseLong(getIntent().getStringExtra(USER_ID)));
        orderBean.setTitle(mentorsProgrammeV2Bean.getTitle());
        orderBean.setType(mentorsProgrammeV2Bean.getType());
        orderBean.setUnitPrice(mentorsProgrammeV2Bean.getUnitPrice());
        orderBean.setUnitTime(mentorsProgrammeV2Bean.getTime());
        // The menu id is the programme's own id, as a string.
        orderBean.setMenuId(String.valueOf(mentorsProgrammeV2Bean.getId()));
        abs.setBean(orderBean);
        PayForOrderActivity.start(this, abs);
    }
}
