/*
 * Mutable record holding an id, two long timestamps, three text fields and a sort key, ordered by
 * sortOrder ascending and then by subtitle. The fields are public and also reachable through
 * getters and setters, so either path changes the same state.
 */
package app.config;

import androidx.annotation.NonNull;

public class ComparableRecord implements Comparable<ComparableRecord> {
    public Long recordId;
    public long createdAt;
    public long updatedAt;
    public String title;
    public String subtitle;
    public String author;
    public long sortOrder;

    public ComparableRecord(Long recordId, long createdAt, long updatedAt, String title, String subtitle, String author, long sortOrder) {
        this.recordId = recordId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.title = title;
        this.subtitle = subtitle;
        this.author = author;
        this.sortOrder = sortOrder;
    }

    public ComparableRecord() {
    }

    @Override
    public int compareTo(@NonNull ComparableRecord o) {
        // Explicit comparisons, rather than subtracting the longs, keep the result from
        // overflowing int; sortOrder 5 against 2 returns 1, and 2 against 5 returns -1.
        if (sortOrder > o.sortOrder) return 1;
        if (sortOrder < o.sortOrder) return -1;

        // Only reached when the sortOrder values are equal, and both subtitles must then be
        // non-null; "b" against "a" gives a positive result.
        return subtitle.compareTo(o.subtitle);
    }
    public Long getRecordId() {
        return recordId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }
}
