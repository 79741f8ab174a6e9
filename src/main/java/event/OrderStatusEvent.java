package event;

/**
 * Body of the "order_status_change" event: type 2 marks an order action, whose code is action
 * (1 cancel, 3 refund, 4 confirm, 5 evaluate, 6 delete).
 */
public class OrderStatusEvent {

    private long orderId;
    private int orderType;
    private int status;
    private int type;
    private int action;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
