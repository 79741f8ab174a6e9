/* Stand-in for RxDownload2 (zlc.season:rxdownload2), which no reachable registry serves. */
package zlc.season.rxdownload2.entity;

public class DownloadStatus {
    private long totalSize;
    private long downloadSize;

    public DownloadStatus() {
    }

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getPercentNumber() {
        return totalSize <= 0 ? 0 : downloadSize * 100 / totalSize;
    }

    /**
     * Gives a whole percent (37 of 80 gives 46%), unlike the library's 46.25%.
     */
    public String getPercent() {
        return getPercentNumber() + "%";
    }
}
