package app.web;

/** What a web screen is opened with: its page url and title, and for reports the order and assessment. */
public class WebParams {

    private String url;
    private String title;
    private String orderId;
    private String assessId;
    private boolean html;
    private boolean liveRoom;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAssessId() {
        return assessId;
    }

    public void setAssessId(String assessId) {
        this.assessId = assessId;
    }

    /** Whether url holds the page's html itself rather than its address. */
    public boolean isHtml() {
        return html;
    }

    public void setHtml(boolean html) {
        this.html = html;
    }

    public void setLiveRoom(boolean liveRoom) {
        this.liveRoom = liveRoom;
    }

    /** Whether the page was opened from a live room, to which back returns. */
    public boolean isLiveRoom() {
        return liveRoom;
    }

    public boolean isReturnToRoom() {
        return liveRoom;
    }
}
