/*
 * Reflection helper that looks up a public method by name on the target's runtime class, invokes
 * it and casts the result to the requested type.
 */
package com.telbenex.base.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * Calls the named method, the platform's hidden ones included, on target and gives its result,
     * or null when the method is missing or the call fails. An IllegalArgumentException, from the
     * call or from the method, passes through.
     */
    public static <T> T callMethod(String name, Object target, Class<T> returnType,
                                   Class<?>[] paramTypes, Object[] args) {
        try {
            // A null paramTypes counts as no parameters. The lookup uses the runtime class, so a
            // method that only a subclass has is found even when target is typed as its base.
            Method method = target.getClass().getMethod(name, paramTypes == null ? new Class<?>[0] : paramTypes);
            method.setAccessible(true);
            // A result of the wrong type throws ClassCastException, which is caught below and
            // turned into null; a null result stays null.
            return returnType.cast(method.invoke(target, args));
        } catch (InvocationTargetException e) {
            // Only an IllegalArgumentException thrown inside the method is rethrown unwrapped; any
            // other exception from inside it gives null.
            if (e.getCause() instanceof IllegalArgumentException) {
                throw (IllegalArgumentException) e.getCause();
            }
            return null;
        } catch (NoSuchMethodException | IllegalAccessException | ClassCastException e) {
            return null;
        }
    }
}
