/*
 * Static reflection helpers used by the transport adapters. They create instances, read and write
 * fields, and invoke methods by name. They also find public accessors by JavaBeans naming, read a
 * field's generic type argument, and test whether a class is numeric. Most failures come back as
 * IllegalArgumentException or RuntimeException with a message that names the class and member
 * involved and keeps the original exception as cause.
 */
package br.gov.bradebex.esus.sync.common.api.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectionUtil {
    private static final String TAG = "br.gov.bradebex.androidflow.utils.ReflectionUtil";

    public static <T> T newInstance(Class<T> clazz, Object... parameters) {
        // Parameter types are taken from the runtime classes of the arguments, so a null argument
        // throws NullPointerException. The constructor must also match exactly:
        // newInstance(Foo.class, "a", 5) looks for Foo(String, Integer), not Foo(String, int).
        Class<?>[] parameterTypes = new Class[parameters.length];
        for (int i = 0; i < parameterTypes.length; i++)
            parameterTypes[i] = parameters[i].getClass();

        return newInstance(clazz, parameterTypes, parameters);
    }

    public static <T> T newInstance(Class<T> clazz, Class<?>[] parameterTypes, Object[] parameters) {
        Exception exception;
        try {

            // getConstructor finds only public constructors, which is why the message below asks
            // for a public one.
            Constructor<T> constructor = clazz.getConstructor(parameterTypes);
            return constructor.newInstance(parameters);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("A classe " + clazz.getName() +
                    " deve ter um construtor publico: " + getMethodSignature(clazz.getSimpleName(), parameterTypes), e);

        } catch (IllegalArgumentException e) {
            exception = e;
        } catch (InstantiationException e) {
            exception = e;
        } catch (IllegalAccessException e) {
            exception = e;
        } catch (InvocationTargetException e) {
            // Here the cause wraps whatever the constructor itself threw.
            exception = e;
        }

        // Reached only when one of the catches above stored an exception, since success returns
        // and NoSuchMethodException throws at once.
        throw new IllegalArgumentException("Ocorreu um erro instanciar um objeto da classe " + clazz.getName() +
                " usando o construtor: " + getMethodSignature(clazz.getSimpleName(), parameterTypes), exception);
    }

    public static void set(Object object, Field field, Object value) {
        Exception exception;
        try {

            field.set(object, value);
            return;
        } catch (IllegalAccessException e) {
            exception = e;
        } catch (IllegalArgumentException e) {
            exception = e;
        }

        String className = field.getDeclaringClass().getName();
        // A null value prints as "null" with no class suffix.
        String valueClassName = value != null ? " (" + value.getClass().getName() + ")" : "";
        throw new IllegalArgumentException("Erro ao definir " + value + valueClassName + " ao atributo " + field.getName() + " da classe " + className, exception);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object object, Field field) {
        Exception exception;
        try {

            // The cast to T is unchecked, so a type mismatch shows up as ClassCastException where
            // the caller assigns the result.
            return (T) field.get(object);
        } catch (IllegalAccessException e) {
            exception = e;
        } catch (IllegalArgumentException e) {
            exception = e;
        }


        String className = field.getDeclaringClass().getName();
        throw new IllegalArgumentException("Erro ao obter valor do atributo " + field.getName() + " da classe " + className, exception);
    }

    public static void invokeMethodIfExist(Object object, String methodName, Object... parameters) {
        // As in newInstance, types come from the arguments' runtime classes, so null arguments
        // throw and declared parameter types must match exactly.
        Class<?>[] parameterTypes = new Class[parameters.length];
        for (int i = 0; i < parameterTypes.length; i++)
            parameterTypes[i] = parameters[i].getClass();

        invokeMethodIfExist(object, methodName, parameterTypes, parameters);
    }

    /**
     * A missing method and other reflective failures are swallowed. An exception thrown by the method
     * itself is rethrown as IllegalArgumentException, with the InvocationTargetException as cause.
     * getMethod sees only public methods, including inherited ones.
     */
    public static void invokeMethodIfExist(Object object, String methodName, Class<?>[] parameterTypes, Object[] parameters) {
        try {

            Class<?> clazz = object.getClass();
            Method method = clazz.getMethod(methodName, parameterTypes);
            if (!method.isAccessible())
                method.setAccessible(true);

            method.invoke(object, parameters);
        } catch (NoSuchMethodException e){
            return;
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException("Ocorreu um erro ao invocar o metodo " +
                    getMethodSignature(methodName, parameterTypes) + " da classe " + object.getClass().getName(), e);
        } catch (Exception e) {
            return;
        }
    }

    public static String getMethodSignature(String methodName, Class<?>... parameterTypes) {
        // Example: ("Foo", String.class, int.class) gives "Foo(java.lang.String, int)"; with no
        // types it gives "Foo()".
        if (parameterTypes.length == 0)
            return methodName + "()";

        String string = parameterTypes[0].getName();
        for (int i = 1; i < parameterTypes.length; i++)
            string += ", " + parameterTypes[i].getName();

        return methodName + "(" + string + ")";
    }

    public static Class<?> getGenericType(Field field) {
        return getGenericType(field, 0);
    }

    public static Class<?> getGenericType(Field field, int index) {
        // Returns null when the declared type has no type arguments or the index is past the end.
        // Example: Map<String, Integer> with index 1 gives Integer.class.
        if (!(field.getGenericType() instanceof ParameterizedType))
            return null;

        ParameterizedType parameterizedType = (ParameterizedType) field.getGenericType();
        Type []types = parameterizedType.getActualTypeArguments();

        if (types == null || types.length <= index)
            return null;

        // The result is cast to Class, so it works only when the argument at that index is a plain
        // class.
        return (Class<?>) parameterizedType.getActualTypeArguments()[index];
    }

    public static Method getSetter(Field field) {
        return getSetter(field.getDeclaringClass(), field);
    }

    public static Method getSetter(Class<?> clazz, Field field) {
        // Example: field "nome" of type String resolves to public setNome(String), and the
        // parameter must equal the field type exactly.
        String setterName = "set" + getMethodName(field.getName());
        try {

            return clazz.getMethod(setterName, field.getType());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Setter " + setterName + " não encontrado para o atributo " + field.getName() + " da classe " + clazz.getName(), e);
        }
    }

    public static Method getGetter(Field field) {
        return getGetter(field.getDeclaringClass(), field);
    }

    public static Method getGetter(Class<?> clazz, Field field) {
        String getterName = getMethodName(field.getName());
        // Only primitive boolean uses the "is" prefix. A Boolean wrapper field "ativo" resolves to
        // getAtivo, while boolean "ativo" resolves to isAtivo.
        if (field.getType().equals(boolean.class))
            getterName = "is" + getterName;
        else
            getterName = "get" + getterName;

        try {

            // getMethod sees only public methods, including inherited ones. A missing getter
            // becomes an unchecked RuntimeException rather than returning null.
            return clazz.getMethod(getterName);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Getter " + getterName + " não encontrado para o atributo " + field.getName() + " da classe " + clazz.getName(), e);
        }
    }

    private static String getMethodName(String name) {
        // Upper-cases only the first character: "nome" becomes "Nome".
        return (name.substring(0, 1).toUpperCase() + name.substring(1));
    }

    public static boolean isNumber(Class<?> clazz) {
        // Among primitives, char and boolean are excluded. Wrapper and other Number subclasses
        // pass through the assignability check, e.g. Integer and BigDecimal.
        if (clazz.isPrimitive())
            return isIn(clazz, byte.class, short.class, int.class, long.class, float.class, double.class);

        return Number.class.isAssignableFrom(clazz);
    }

    private static boolean isIn(Object value, Object... others) {
        for (Object other : others)
            if (equals(value, other))
                return true;
        return false;
    }

    private static boolean equals(Object obj1, Object obj2) {
        // The reference check covers two nulls, and a null first argument otherwise yields false
        // instead of throwing.
        if (obj1 == obj2)
            return true;

        return obj1 != null && obj1.equals(obj2);
    }
}
