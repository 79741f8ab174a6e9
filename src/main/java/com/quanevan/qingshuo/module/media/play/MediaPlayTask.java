/*
 * Timer choices: off, after the current sound finishes, or after 10, 20, 30 or 60 minutes. Each
 * taskId equals its constant's ordinal, and taskFormat holds the label.
 */
package com.quanevan.qingshuo.module.media.play;

public enum  MediaPlayTask {

    Task_0(0,"不开启"),
    Task_1(1,"播完当前声音"),
    Task_2(2,"10分钟后"),
    Task_3(3,"20分钟后"),
    Task_4(4,"30分钟后"),
    Task_5(5,"60分钟后");


    public final  int taskId;
    public final String  taskFormat;


    MediaPlayTask(int taskId,String  taskFormat){

        this.taskId=taskId;
        this.taskFormat=taskFormat;

    }

}
