package model;

/** The peer of a chat: its display name and, for a user, its id and type. */
public class ChatTargetInfo {

    private final String name;
    private long targetId;
    private int targetType;

    public ChatTargetInfo(String name) {
        this.name = name;
    }

    public ChatTargetInfo(String name, Long targetId, Integer targetType) {
        this.name = name;
        this.targetId = targetId == null ? 0 : targetId;
        this.targetType = targetType == null ? 0 : targetType;
    }

    public String getName() {
        return name;
    }

    public long getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }
}
