package app.util;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

/** IO流关闭工具 */
public final class CloseUtil {
    /**
     * Static-only helper; any instantiation throws.
     */
    public CloseUtil() { throw new IllegalStateException(); }


    /**
     * 关闭{@code closeable}，出现{@link IOException}时包装为{@link RuntimeException}抛出，如果{@code closeable}本身为{@code null}则直接返回
     * @param closeable  Closeable
     */
    public static void closeOrThrow(@Nullable Closeable closeable){

        if(EmptyUtils.isNull(closeable)) return;

        try {
            closeable.close();
        } catch (IOException e) {
            // Only IOException is wrapped, kept as the cause; runtime exceptions from close pass
            // through unchanged.
            throw new RuntimeException(e);
        }
    }


    /**
     * 一次性关闭多个{@code closeable}，按顺序依次关闭，为{@code null}的会被跳过，
     * 关闭过程中抛出异常，则不关闭接下来的{@code closeable}
     * @param closeable  Closeable对象数组
     */
    public static void closeAllOrThrow(@Nullable Closeable... closeable){

        if (EmptyUtils.isEmpty(closeable)) return;

        for (Closeable close : closeable) {
            closeOrThrow(close);
        }
    }


    /**
     * 关闭{@code closeable}，如果{@code closeable}本身为{@code null}则直接返回，如果有异常则打印信息
     *
     * @param closeable  Closeable
     */
    public static void closeQuietly(@Nullable Closeable closeable){

        if(EmptyUtils.isNull(closeable)) return;

        try {
            closeable.close();

        } catch (IOException e) {
            // Only IOException is swallowed; a RuntimeException from close still propagates and,
            // in closeAllQuietly, skips the remaining items.
            e.printStackTrace();
        }
    }

    /**
     * 一次性关闭多个{@code closeable}，按顺序依次关闭，如果某个{@code closeable}本身为{@code null}，则忽略继续关闭后面的多个。
     * 如果有异常则打印信息
     *
     * @param closeable Closeable对象数组
     */
    public static void closeAllQuietly(@Nullable Closeable... closeable){
        
        if (EmptyUtils.isEmpty(closeable)) return;
        
        for (Closeable close : closeable) 
            closeQuietly(close);
    }
}
