/*
 * Confirm and cancel handling for the "share report to mentor" dialog, holding the activity, the
 * chosen mentor and the dialog itself.
 */
package com.quanevan.qingshuo.module.assessment.activity;

import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.ui.dialog.ConfirmDialog;

import app.util.ImMessageSender;

public class ShareMentorConfirmListener implements ConfirmDialog.ConfirmListener {
    public final AssessWebViewActivity activity;
    public final MentorsV2Bean data;
    public final ConfirmDialog dialog;

    public ShareMentorConfirmListener(AssessWebViewActivity activity, MentorsV2Bean data, ConfirmDialog dialog) {
        this.activity = activity;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // Sends the page URL, title, order id and assessment id, which must parse as a long, to
        // the mentor's IM account, and lets ChatLoginCallback open the chat.
        ImMessageSender.sendAssessment(
                AssessWebViewActivity.getPageArgs(activity).getUrl(),
                AssessWebViewActivity.getPageArgs(activity).getTitle(),
                AssessWebViewActivity.getPageArgs(activity).getOrderId(),
                Long.parseLong(AssessWebViewActivity.getPageArgs(activity).getAssessId()),
                data.getImAccount(), new ChatLoginCallback(this));
        // The dialog closes right away, without waiting for the send to finish.
        dialog.dismiss();
    }
}
