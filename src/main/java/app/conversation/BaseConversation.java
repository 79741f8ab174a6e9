/*
 * Base row for the conversation list, holding display fields and ordering rows first by rank and
 * then by sort time. Subclasses supply the id and may override rank, sort time, preview, unread
 * total, visibility and the read and clear actions; the base versions return the stored fields or
 * do nothing. compareTo calls the overridable rank() and getSortTime(), so platform rows come
 * before IM rows, and rows of equal rank put the newest first.
 */
package app.conversation;

/**
 * One row of the conversation list. C is the IM conversation behind it, M its message type.
 * Rows sort as order, system and customer-service entries first, then newest first.
 */
public abstract class BaseConversation<C, M> implements Comparable<BaseConversation> {

    /**
     * Protected so subclasses can reach the SDK object; it is null in the platform rows, which
     * pass null to this constructor.
     */
    protected C conversation;
    private String name;
    private String draft;
    private String lastMessage;
    private String preview;
    private String title;
    private String subtitle;
    private int iconResId;
    /**
     * isCustomer tests this field for the value 2, so setting it also changes that answer.
     */
    private int mentionCount;
    private int sortOrder;
    /**
     * The stored count that getUnreadTotal returns here; IM rows read the SDK's count instead.
     */
    private int unreadCount;
    /**
     * The fallback sort time; ImConversation uses it only when there is no last message.
     */
    private long timestamp;

    public BaseConversation(C conversation) {
        this.conversation = conversation;
    }

    public abstract String getConversationId();

    /**
     * Lower ranks sort first: IM rows keep 3, while order, system and customer-service rows use 0,
     * 1 and 2.
     */
    protected int rank() {
        return 3;
    }

    public C getConversation() {
        return conversation;
    }

    public String getKey() {
        return getConversationId();
    }

    /**
     * Base rows have no message; ImConversation returns the SDK's last message.
     */
    public M findLastMessage() {
        return null;
    }

    /**
     * Returns the string set by setPreview; IM rows build the preview from the last message
     * instead.
     */
    public CharSequence getPreviewText() {
        return preview;
    }

    public long getSortTime() {
        return timestamp;
    }

    public int getUnreadTotal() {
        return unreadCount;
    }

    public int getFallbackIconResId() {
        return 0;
    }

    /**
     * PlatformConversation overrides this to return false.
     */
    public boolean isVisible() {
        return true;
    }

    public boolean isCustomer() {
        return mentionCount == 2;
    }

    public void markAsRead(String userId, String groupId) {
    }

    public void clearLocal(boolean clear) {
    }

    /**
     * Takes the raw type, so rows with any C and M types can be sorted in one list.
     */
    @Override
    public int compareTo(BaseConversation other) {
        // Unequal ranks decide on their own; for example, an order row (0) precedes an IM row (3)
        // however old it is.
        if (rank() != other.rank()) {
            return rank() < other.rank() ? -1 : 1;
        }
        // The arguments are swapped to get descending time: a row at 2000 ms sorts before one at
        // 1000 ms, and equal times compare as 0.
        return Long.compare(other.getSortTime(), getSortTime());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getMentionCount() {
        return mentionCount;
    }

    public void setMentionCount(int mentionCount) {
        this.mentionCount = mentionCount;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
