/*
 * Lists conversations, filters them by the text typed in et_content, and sends an assessment share
 * to the conversation the user taps. start puts the url, description, order id and assessment id
 * into intent extras, and initView reads them back. initView also sets up the list and a text
 * watcher, then calls presenter.checkLogin. onMentorsLoaded stores the full list, which
 * searchMentors filters on each text change. onMentorClick sends the share through ImMessageSender
 * and, on success, may open a chat screen.
 */
package com.quanevan.qingshuo.module.assessment.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.chat.activity.C2CChatActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.analytics.EventPoster;
import app.assessment.presenter.ConversationListPresenter;
import app.conversation.BaseConversation;
import app.ui.ResultCallback;
import app.util.ImMessageSender;
import assessment.MentorSelectContract;
import assessment.adapter.MentorSelectAdapter;
import decoration.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 指导人列表数据发送
 */
@SuppressLint("NonConstantResourceId")
public class SelectMentorSendActivity extends MVPActivity<ConversationListPresenter> implements MentorSelectContract.MentorSelectListener, MentorSelectAdapter.OnMentorSelectListener {

    /**
     * Passed with adapter to RecyclerUtils.refreshData on every refresh, and reports taps back to
     * this activity through setListener(this).
     */
    public MentorSelectAdapter mentorSelector;
    /**
     * Full, unfiltered list; it stays null until onMentorsLoaded runs, and while it is null or
     * empty searchMentors does nothing.
     */
    public List<BaseConversation> mentorList;

    public RecyclerAdapter<BaseConversation> adapter;

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    @BindView(R.id.et_content)
    EditText editText;

    /**
     * These keys are shared by start, which writes the extras, and initView, which reads them.
     */
    public static final String EXTRA_SHARE_URL = "extra_share_url";
    public static final String EXTRA_SHARE_NAME = "extra_share_name";
    public static final String EXTRA_SHARE_ORDER_ID = "extra_share_order_id";
    public static final String EXTRA_SHARE_ASSESS_ID = "extra_share_assess_id";
    public String shareUrl;
    public String shareName;
    public String shareOrderId;
    public long shareAssessId;

    /**
     * url_desc is stored under EXTRA_SHARE_NAME, so it becomes shareName.
     */
    public static void start(Activity from, String url, String orderId, long assessId, String url_desc) {
        Intent intent = new Intent(from, SelectMentorSendActivity.class);
        intent.putExtra(EXTRA_SHARE_URL, url);
        intent.putExtra(EXTRA_SHARE_NAME, url_desc);
        intent.putExtra(EXTRA_SHARE_ORDER_ID, orderId);
        intent.putExtra(EXTRA_SHARE_ASSESS_ID, assessId);
        from.startActivity(intent);
        // Called right after startActivity, so the new screen slides in from the right.
        from.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_mentor_send;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerContent.setHasFixedSize(true);

        mentorSelector = new MentorSelectAdapter();
        mentorSelector.setListener(this);
        // Built with no options; its rows are refreshed together with mentorSelector through
        // RecyclerUtils.refreshData.
        adapter = new RecyclerAdapter.Builder<BaseConversation>()
                .build();
        recyclerContent.setAdapter(adapter);
        shareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
        shareName = getIntent().getStringExtra(EXTRA_SHARE_NAME);
        shareOrderId = getIntent().getStringExtra(EXTRA_SHARE_ORDER_ID);
        // This is -1 when the starter supplied no assessment id.
        shareAssessId = getIntent().getLongExtra(EXTRA_SHARE_ASSESS_ID,-1);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes "  ab " search for "ab", and input of only spaces shows the full
                // list again.
                String keyW = editText.getText().toString().trim();
                searchMentors(keyW);
            }
        });
        
        presenter.checkLogin();
    }

    public final void searchMentors(String keyW) {
        // Typing before the list has loaded, or after an empty list loaded, leaves the display
        // unchanged.
        if(mentorList==null || mentorList.isEmpty()){
            return;
        }
        List<BaseConversation> list = null;
        // An empty keyword shows the stored list itself rather than a copy.
        if(keyW.equals("")){
            list = mentorList;
        }else{
            list = new ArrayList<>();
            if(!mentorList.isEmpty()) {
                for (BaseConversation baseConversation : mentorList) {
                    // Matching is a case-sensitive substring test: "Ma" matches "Math Group" but
                    // not "math group".
                    if(baseConversation.getName().contains(keyW)){
                        list.add(baseConversation);
                    }
                }
            }
        }
        RecyclerUtils.refreshData(list, mentorSelector, adapter);
    }

    @Override
    public void onMentorsLoaded(@Nullable List<BaseConversation> mentors) {
        // A null result becomes an empty list, so mentorList is non-null after the first load.
        if (mentors == null) {
            mentors = new ArrayList<>();
        }
        mentorList = mentors;
        RecyclerUtils.refreshData(mentors, mentorSelector, adapter);
    }

    @Override
    public void onMentorClick(int pos, BaseConversation conversation) {
        // Sends the four share values from the intent together with the tapped conversation's
        // getLastMessage() value; the outcome arrives in the callback.
        ImMessageSender.sendAssessment(shareUrl, shareName, shareOrderId, shareAssessId,conversation.getLastMessage(), new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // Only a true result posts the refresh tag and may open a chat.
                if(result){
                    EventPoster.postTag("refresh_main_msg_indicator");

                    // A chat screen opens only when the conversation id equals "C2C".
                    if("C2C".equals(conversation.getConversationId())){
                        //单聊
                        BaseConversation serviceCS = conversation;
                        // The conversation is marked as read before any chat screen opens.
                        serviceCS.markAsRead(serviceCS.getLastMessage(), "");
                        // A customer conversation opens the custom chat with the fixed argument 2.
                        // Otherwise, a mention count of exactly 1 opens the mentor chat, and any
                        // other count opens a C2C chat.
                        if (serviceCS.isCustomer()) {
                            FaceCustomChatActivity.startChat(SelectMentorSendActivity.this, serviceCS.getLastMessage(), serviceCS.getName(), 2);
                        } else {
                            if (serviceCS.getMentionCount() == 1) {
                                try {
                                    FaceMentorChatActivity.startChat(SelectMentorSendActivity.this, serviceCS.getLastMessage());
                                } catch (Exception e) {
                                    // A failure to open the mentor chat is only printed, so no
                                    // screen opens.
                                    e.printStackTrace();
                                }
                            } else {
                                // No chat opens when the last message value is null or empty.
                                if (conversation.getLastMessage() != null && !conversation.getLastMessage().equals("")) {
                                    C2CChatActivity.startC2CChat(SelectMentorSendActivity.this, conversation.getLastMessage(), false);
                                }
                            }
                        }
                    }
                }
            }
        });
    }


}
