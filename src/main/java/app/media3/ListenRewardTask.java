/*
 * Lists the listen-reward timer choices, each pairing an id equal to its declaration position with
 * a display label.
 */
package app.media3;

public enum ListenRewardTask {

    /**
     * 不开启
     */
    Task_0(0, "不开启"),
    /**
     * 播完当前声音
     */
    Task_1(1, "播完当前声音"),
    /**
     * 10分钟后
     */
    Task_2(2, "10分钟后"),
    /**
     * 20分钟后
     */
    Task_3(3, "20分钟后"),
    /**
     * 30分钟后
     */
    Task_4(4, "30分钟后"),
    /**
     * 60分钟后
     */
    Task_5(5, "60分钟后");

    public final int taskId;
    public final String taskFormat;

    ListenRewardTask(int id, String format) {
        taskId = id;
        taskFormat = format;
    }

    /**
     * Builds a new array on each call, in declaration order with ids 0 to 5, so callers can change
     * it without touching other callers' copies.
     */
    public static ListenRewardTask[] getAll() {
        return new ListenRewardTask[]{
                Task_0, Task_1, Task_2, Task_3, Task_4, Task_5
        };
    }
}
