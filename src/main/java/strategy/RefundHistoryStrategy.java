/*
 * Binds one refund-history row: the operation string picks the title, status and content lines,
 * and every content line starts with the amount. The row's index in the adapter picks the selected
 * styling and whether the connector lines show. applyDetail should run before rows are bound,
 * because an agreed refund whose user type is not 0 shows the reason line it stores, and that line
 * is empty until then.
 */
package strategy;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean;
import com.quanevan.qingshuo.module.order.bean.RefundHistoryItem;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * One row of the refund history timeline; the first row is drawn selected and the last one has no
 * connector lines. applyDetail gives the refund's reason, shown for refunds the mentor agreed to.
 */
public class RefundHistoryStrategy extends ItemProvider<RefundHistoryItem> {

    /**
     * Holds a leading line break plus its label, so it can be appended straight after the amount;
     * empty until applyDetail runs.
     */
    private String reasonString = "";

    public void applyDetail(RefundDetailBean detail) {
        String explain = detail.getRefundExplain();
        // Only the reason '其他' uses the free-text explanation, and it falls back to '其他' when the
        // explanation is null or empty; e.g. reason '其他' with explanation 'x' stores '\n退款原因：x'.
        if ("其他".equals(detail.getRefundReason())) {
            reasonString = "\n退款原因：" + (explain != null && !explain.isEmpty() ? explain : "其他");
        } else {
            reasonString = "\n退款原因：" + detail.getRefundReason();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_refund_history2;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, RefundHistoryItem data) {
        // A null operation becomes "" and so falls to the default case, because switching on a
        // null String would throw a NullPointerException.
        String operation = data.getOperation() == null ? "" : data.getOperation();
        String amount = "退款金额：￥" + data.getCash();
        String title;
        String status;
        String content;
        switch (operation) {
            case "申请":
                title = "您已申请退款";
                status = "已向咨询师发起退款申请，请耐心等待";
                content = amount + "\n退款原因：" + data.getDescription();
                break;
            case "修改":
                title = "您已修改退款申请";
                status = "已向咨询师发起退款申请，请耐心等待";
                content = amount + "\n退款原因：" + data.getDescription();
                break;
            case "拒绝":
                title = "咨询师拒绝退款";
                status = "您可以联系客服介入";
                content = amount + "\n拒绝原因：" + data.getDescription();
                break;
            case "同意":
                title = "退款成功";
                // User types 0 and 1 each get their own status line, and any other value gets the
                // third. Only type 0 shows the row's own description; the others show the reason
                // stored by applyDetail.
                status = data.getUserType() == 0 ? "平台审核同意退款"
                        : data.getUserType() == 1 ? "咨询师同意退款" : "咨询师超时未处理，系统自动退款";
                content = data.getUserType() == 0 ? amount + "\n退款原因：" + data.getDescription() : amount + reasonString;
                break;
            default:
                title = "退款已关闭";
                status = "平台审核关闭退款";
                content = amount + "\n关闭原因：" + data.getDescription();
                break;
        }
        holder.setText2(R.id.title, title);
        holder.setText2(R.id.status, status);
        holder.setText2(R.id.content, content);
        holder.setText2(R.id.date, data.getCreatedAt());

        // holder.getDataCount() is compared here as the row's index: 0 is the first row and
        // getDataSize() - 1 is the last, so a single row is both.
        boolean first = holder.getDataCount() == 0;
        boolean last = holder.getDataCount() == holder.getAdapter().getDataSize() - 1;
        holder.setViewSelected(R.id.title, first);
        holder.setViewSelected(R.id.status, first);
        holder.setViewSelected(R.id.content, first);
        holder.setViewVisibility(R.id.view_line, last ? View.GONE : View.VISIBLE);
        holder.setViewVisibility(R.id.view_item_line, last ? View.GONE : View.VISIBLE);
        // A lone row, which is both first and last, still shows the selected image; middle rows
        // show the unselected one.
        if (first || !last) {
            holder.setViewVisibility(R.id.img_selected, first ? View.VISIBLE : View.GONE);
            holder.setViewVisibility(R.id.img_unselected, first ? View.GONE : View.VISIBLE);
        }
    }
}
