/*
 * Carries one recommended item; the constructor sets the media type, record id, image, title and
 * author, and the class has no setters.
 */
package app.bean;

/**
 * A recommended record on the play screen.
 */
public class RecommendItemBean {

    private int mediaType;
    private int recordId;
    private String imageUrl;
    private String title;
    private String author;

    /**
     * Arguments are stored exactly as given, in the order media type, record id, image URL, title,
     * author, with nulls included.
     */
    public RecommendItemBean(int mediaType, int recordId, String imageUrl, String title, String author) {
        this.mediaType = mediaType;
        this.recordId = recordId;
        this.imageUrl = imageUrl;
        this.title = title;
        this.author = author;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }
}
