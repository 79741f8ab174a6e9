/*
 * Static helpers that wrap a tag and an optional body in a TaggedEvent and post it on the default
 * EventBus, either plain or sticky. Also guards register and unregister calls and builds a log
 * line naming the poster. Every post sends the same TaggedEvent type, so subscribers tell events
 * apart by their tag.
 */
package app.analytics;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import app.util.EmptyUtils;

public final class EventPoster {

    public static final String EVENT_POST = "Event：Post";

    public static final String EVENT_POST_STICKY = "Event：PostSticky";

    public EventPoster() {
        // Always throws, so the class cannot be instantiated and is used only through its static
        // members.
        throw new IllegalStateException();
    }

    /**
     * 生成发送事件的日志信息
     */
    public static String buildLogMessage(@NonNull TaggedEvent<?> event) {
        // The fixed index assumes a set number of calls between the posting code and this method.
        // Reaching it through a different number of calls names the wrong frame.
        StackTraceElement callerStackTraceElement = Thread.currentThread().getStackTrace()[4];// EventPoster 的调用者

        String threadName = Thread.currentThread().getName();//线程

        String callerFileName = callerStackTraceElement.getFileName();//调用者文件
        String callerPackageName = callerStackTraceElement.getClassName();//调用者类名
        String callerMethod = callerStackTraceElement.getMethodName();//调用者方法
        int callerLineNumber = callerStackTraceElement.getLineNumber();//行数

        // Produces thread, method(file:line), then the full class name, e.g. "main,
        // onClick(LoginActivity.java:42), app.ui.LoginActivity".
        String callLogMessage = String.format(Locale.getDefault(), "%s, %s(%s:%d), %s",threadName, callerMethod,callerFileName, callerLineNumber, callerPackageName);

        Object json = event.body;
        String realJson = null;
        if(json != null){
            // A body whose class carries @Keep is serialized with Gson; any other body uses
            // toString. A null body, or text that comes out empty, prints as "null".
            Keep keepJson = json.getClass().getAnnotation(Keep.class);
            //带@Keep的使用json打印, 否则使用toString()
            realJson = keepJson != null ? new Gson().toJson(json) : json.toString();
        }

        callLogMessage+="\n";
        callLogMessage+= EmptyUtils.isEmpty(realJson) ? "null" : realJson;

        return callLogMessage;
    }

    /**
     * 发送具有自定义参数的事件(建议使用自定义实体类)
     *
     * @param tag 指定标记, 为了区分event
     */
    public static void post(@NonNull String tag, @Nullable Object body) {
        TaggedEvent<?> event = TaggedEvent.of(tag, body);
        EventBus.getDefault().post(event);
    }

    /**
     * 发送不携带参数的事件
     */
    public static void postTag(@NonNull String tag) {
        TaggedEvent<?> event = TaggedEvent.ofTag(tag);
        EventBus.getDefault().post(event);
    }

    /**
     * 发送具有自定义参数的事件(建议使用自定义实体类) [粘性事件]
     *
     * @param tag 指定标记, 为了区分event
     */
    public static void postSticky(@NonNull String tag, @Nullable Object body) {
        TaggedEvent<?> event = TaggedEvent.of(tag, body);
        // EventBus keeps sticky events per event class and hands them to subscribers that register
        // later. Since every post is a TaggedEvent, a new sticky post replaces the previous one
        // whatever its tag.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 发送不带参数的事件 [粘性事件]
     */
    public static void postStickyTag(@NonNull String tag) {
        TaggedEvent<?> event = TaggedEvent.ofTag(tag);
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 如果订阅者尚未注册, 则注册, 以接收事件
     */
    public static void register(Object subscriber) {
        // EventBus throws if a subscriber registers twice, so this check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().register(subscriber);
    }

    // 如果订阅者已注册, 则取消注册
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().unregister(subscriber);
    }
}
