package event;

/**
 * Body of the "live_refresh_cover_float" event: the cover the main float bar shows, with a timer
 * counting up from startTime (ms).
 */
public class FloatCoverEvent {

    private String coverUrl;
    private String title;
    private String subTitle;
    private long startTime;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
