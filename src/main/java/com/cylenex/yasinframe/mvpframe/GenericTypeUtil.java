/*
 * Creates an instance of a generic type argument declared on an object's superclass chain. The
 * walk starts at the object's runtime class and climbs toward Object. At the first parameterized
 * superclass whose argument at index i is a plain class, that class is built through its
 * no-argument constructor. A failure to instantiate is logged and gives null.
 */
package com.cylenex.yasinframe.mvpframe;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 根据父类上的泛型参数创建实例（MvpBaseFragment 用来创建 Presenter 和 Model）
 */
public class GenericTypeUtil {

    /**
     * @param o 声明了泛型父类的对象
     * @param i 第几个泛型参数
     * @return 该参数类型的新实例；取不到或无法创建时为 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getGenericClass(Object o, int i) {
        Class<?> c = o.getClass();
        while (c != null && c != Object.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // A type variable or a nested generic such as List<String> is not a Class, so the
                // walk moves on to the next superclass.
                if (i < args.length && args[i] instanceof Class) {
                    try {
                        // Needs an accessible no-argument constructor; abstract classes and
                        // interfaces end in InstantiationException.
                        return (T) ((Class<?>) args[i]).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        Logger.e("GenericTypeUtil: " + e);
                        return null;
                    }
                }
            }
            c = c.getSuperclass();
        }
        // Reached when no ancestor below Object has a usable argument at index i.
        return null;
    }
}
