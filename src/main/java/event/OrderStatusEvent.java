package event;

/**
 * Body of the "order_status_change" event: type 2 marks an order action, whose code (1 cancel,
 * 2 paid, 3 refund, 4 confirm, 5 evaluate, 6 delete) is the status; action names the same value.
 */
public class OrderStatusEvent {

    private long orderId;
    private int orderType;
    private int status;
    private int type;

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
        return status;
    }

    public void setAction(int action) {
        this.status = action;
    }
}
