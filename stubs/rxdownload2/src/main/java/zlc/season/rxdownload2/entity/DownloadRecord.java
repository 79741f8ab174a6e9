/* Stand-in for RxDownload2 (zlc.season:rxdownload2), which no reachable registry serves. */
package zlc.season.rxdownload2.entity;

public class DownloadRecord {
    private String url;
    private String saveName;
    private String savePath;
    private String extra1;
    private String extra2;
    private String missionId;
    private int flag = DownloadFlag.NORMAL;
    private long date;
    private DownloadStatus status = new DownloadStatus();

    public DownloadRecord() {
    }

    public DownloadRecord(DownloadBean bean, String missionId) {
        url = bean.getUrl();
        saveName = bean.getSaveName();
        savePath = bean.getSavePath();
        extra1 = bean.getExtra1();
        extra2 = bean.getExtra2();
        this.missionId = missionId;
        date = System.currentTimeMillis();
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getMissionId() {
        return missionId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getDate() {
        return date;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }
}
