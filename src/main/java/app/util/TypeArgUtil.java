/*
 * Walks up the superclass chain from clazz and returns the first concrete Class found as a generic
 * superclass type argument at position index. Returns null once the chain passes Object.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**通过{@link Class}沿父类向上查找期望位置的泛型实参*/
public final class TypeArgUtil {
	public TypeArgUtil() { throw new IllegalStateException(); }

	
	/**
	 * <b>通过{@code clazz}和要查找的位置{@code index}沿父类向上查找，直到找到该位置的泛型实参为
	 * {@link Class}对象为止</b>
	 *
	 * @param clazz  出发类的Class对象，每层循环通过超类的Class对象向上循环
	 * @param index  要获取的泛型参数位置
	 * @return 第一个在{@code index}位置的泛型实参为{@link Class}的超类中的该实参，找不到时为{@code null}
	 * */
	@Nullable
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getSuperclassTypeArgument(@NonNull Class clazz , int index) {

        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                ParameterizedType pt  = (ParameterizedType) type;
                int actTypeArgLength  = pt.getActualTypeArguments().length;

                // Type variables fail the instanceof test, so the search continues upward; for a
                // class B extending A<String, Integer>, index 1 yields Integer.class.
                if (actTypeArgLength > 0 && index < actTypeArgLength && pt.getActualTypeArguments()[index] instanceof Class )
                    return (Class<T>)    ((ParameterizedType) type).getActualTypeArguments()[index];
            }
            clazz = clazz.getSuperclass();
        }

        return null;
    }
}
