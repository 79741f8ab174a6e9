/*
 * Holds a downloaded audio column's display fields together with a running item count and size
 * total that callers adjust as downloads are added or removed. Both counters are plain mutable
 * fields with no bounds, so their correctness depends on callers pairing each increase with a
 * matching decrease.
 */
package app.bean;

/**
 * A downloaded audio column on the download page: its downloaded item count and their total size.
 */
public class AudioColumn {

    private long id;
    private String title;
    private String imageUrl;
    private String author;
    /**
     * Backs both getDownloadCount and getIssue, so the two always return the same number.
     */
    private int count;
    /**
     * Running total: setTotalSize replaces it, while addTotalSize, addSize and reduceSize shift
     * it, so 100 followed by addSize(20) and reduceSize(50) leaves 70.
     */
    private long size;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getDownloadCount() {
        return count;
    }

    public int getIssue() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void increaseCount() {
        count++;
    }

    public void decreaseCount() {
        // Not floored at zero, so decreasing from 0 gives -1.
        count--;
    }

    public long getSize() {
        return size;
    }

    public void setTotalSize(long size) {
        this.size = size;
    }

    public void addTotalSize(long size) {
        this.size += size;
    }

    public void addSize(long size) {
        this.size += size;
    }

    public void reduceSize(long size) {
        this.size -= size;
    }
}
