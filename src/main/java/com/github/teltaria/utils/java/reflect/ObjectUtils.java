/*
 * Turns objects into field-name maps and makes deep copies of object graphs. deepCopy allocates
 * each copy without running a constructor and moves field values by raw offset through
 * UnsafeUtils, sharing one identity map across the whole walk so aliased references and cycles are
 * copied once. Arrays go through deepCopyArray, while Class objects, enums, annotation proxies and
 * instances of registered classes are returned as they are. Per-class field layouts are parsed
 * once into ClassCopyDesc and cached in a concurrent map.
 */
package com.github.teltaria.utils.java.reflect;

import com.github.teltaria.utils.java.reflect.model.ClassCopyDesc;
import com.github.teltaria.utils.java.reflect.model.UnsafeField;
import com.github.teltaria.utils.java.unsafe.UnsafeUtils;

import java.io.Console;
import java.lang.annotation.Annotation;
import java.lang.instrument.ClassDefinition;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * 对象工具类
 */
public class ObjectUtils {
    private final static Set<Class> unmodifiedClass = ConcurrentHashMap.newKeySet();
    /**
     * Consulted by isImmutableForDeepCopy and deepCopyArray; instances of these exact classes are
     * kept by reference in a copy instead of being copied.
     */
    private final static Set<Class> unmodifiedClassForDeepCopy = ConcurrentHashMap.newKeySet();
    private final static Set<Class> unmodifiedClassForShallowCopy = ConcurrentHashMap.newKeySet();

    static {
        // 不需要进行深拷贝的类
        registerUnmodifiedClass(String.class);
        registerUnmodifiedClass(Boolean.class);
        registerUnmodifiedClass(Character.class);
        registerUnmodifiedClass(Byte.class);
        registerUnmodifiedClass(Short.class);
        registerUnmodifiedClass(Integer.class);
        registerUnmodifiedClass(Long.class);
        registerUnmodifiedClass(Float.class);
        registerUnmodifiedClass(Double.class);
        registerUnmodifiedClass(UUID.class);
        registerUnmodifiedClass(URL.class);
        registerUnmodifiedClass(URI.class);
        registerUnmodifiedClass(Class.class);
        registerUnmodifiedClass(Field.class);
        registerUnmodifiedClass(Constructor.class);
        registerUnmodifiedClass(Method.class);
        registerUnmodifiedClass(Parameter.class);
        registerUnmodifiedClass(ClassDefinition.class);
        registerUnmodifiedClass(Console.class);
        registerUnmodifiedClass(ThreadLocal.class);
    }

    /**
     * Field layouts per class, filled lazily by getOrParseUnsafeField and kept for the life of the
     * class loader holding ObjectUtils.
     */
    private final static Map<Class, ClassCopyDesc<?>> unsafeFieldMap = new ConcurrentHashMap<>();


    public static Map<String, Object> toMap(Object object) {
        return toMap(object, field -> true);
    }

    /**
     * Collects every non-static field of the object's class and its superclasses, excluding those
     * of Object, that passes filter. Keys are simple names and the subclass is walked first, so a
     * same-named superclass field is put later and overwrites the subclass value. A null object
     * returns an empty mutable map.
     */
    public static Map<String, Object> toMap(Object object, Predicate<Field> filter) {
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        for (Field field : ReflectUtils.getAllFields(object.getClass(), filter)) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Opened so private and protected fields can be read.
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            try {
                map.put(field.getName(), field.get(object));
            } catch (IllegalAccessException e) {
                UnsafeUtils.throwException(e);
            }
        }
        return map;
    }

    /**
     * Instances of clazz are then returned by reference from deepCopy, and arrays of clazz are
     * copied shallowly. Registration affects only copies started afterwards.
     */
    public static void registerUnmodifiedClass(Class clazz) {
        unmodifiedClassForDeepCopy.add(clazz);
        unmodifiedClassForShallowCopy.add(clazz);
    }

    public static boolean isEnum(Object o) {
        return o instanceof Enum;
    }

    /**
     * True only for annotation instances realised as dynamic proxies whose class's superclass sits
     * directly under Object.
     */
    public static boolean isAnnotation(Object o) {
        if (o instanceof Annotation && o instanceof Proxy && o.getClass().getSuperclass() != null
                && o.getClass().getSuperclass().getSuperclass() == Object.class) {
            return true;
        }
        return false;
    }

    public static <T> T deepCopy(T s) throws InstantiationException {
        return deepCopy(new IdentityHashMap<>(), s);
    }

    /**
     * cache maps each source object or array to its copy by identity; a hit returns the existing
     * copy, which keeps aliasing and ends cycles. Arrays are checked first because no array class
     * is in the registered sets.
     */
    private static <T> T deepCopy(Map<Object, Object> cache, T s) throws InstantiationException {
        if (s == null) {
            return null;
        }
        final Class type = s.getClass();
        if (type.isArray()) {
            Object o = cache.get(s);
            return o != null ? (T) o : deepCopyArray(cache, s);
        }
        if (isImmutableForDeepCopy(s)) {
            return s;
        }
        Object o = cache.get(s);
        if (o != null) {
            return (T) o;
        }

        ClassCopyDesc<T> copyer = getOrParseUnsafeField(type);
        // No constructor runs, so the copy's state comes only from the field loop below, not from
        // initializers.
        final T t = (T) UnsafeUtils.allocateInstance(type);
        // Cached before the fields are copied so a field that leads back to s, directly or through
        // other objects, resolves to t instead of recursing forever.
        cache.put(s, t);
        for (UnsafeField unsafeField : copyer.getFields()) {
            Class fType = unsafeField.getType();
            final long offset = unsafeField.getOffset();

            // Primitive fields are copied by value with the accessor of matching width; any other
            // field holds a reference and is copied recursively through the same cache.
            if (fType == boolean.class) {
                UnsafeUtils.putBoolean(t, offset, UnsafeUtils.getBoolean(s, offset));
            } else if (fType == char.class) {
                UnsafeUtils.putChar(t, offset, UnsafeUtils.getChar(s, offset));
            } else if (fType == byte.class) {
                UnsafeUtils.putByte(t, offset, UnsafeUtils.getByte(s, offset));
            } else if (fType == short.class) {
                UnsafeUtils.putShort(t, offset, UnsafeUtils.getShort(s, offset));
            } else if (fType == int.class) {
                UnsafeUtils.putInt(t, offset, UnsafeUtils.getInt(s, offset));
            } else if (fType == long.class) {
                UnsafeUtils.putLong(t, offset, UnsafeUtils.getLong(s, offset));
            } else if (fType == float.class) {
                UnsafeUtils.putFloat(t, offset, UnsafeUtils.getFloat(s, offset));
            } else if (fType == double.class) {
                UnsafeUtils.putDouble(t, offset, UnsafeUtils.getDouble(s, offset));
            } else {
                UnsafeUtils.putObject(t, offset, deepCopy(cache, UnsafeUtils.getObject(s, offset)));
            }
        }

        return t;
    }

    /**
     * Registration is matched by exact class, so a subclass of a registered class is still copied
     * field by field.
     */
    private static boolean isImmutableForDeepCopy(Object o) {
        return o instanceof Class
                || isEnum(o)
                || isAnnotation(o)
                || unmodifiedClassForDeepCopy.contains(o.getClass());
    }

    private static <T> T deepCopyArray(Map<Object, Object> cache, T srcArr) throws InstantiationException {
        final Class component = srcArr.getClass().getComponentType();
        int length = Array.getLength(srcArr);
        Object targetArr = Array.newInstance(component, length);
        // Recorded before the elements are copied, so a shared array stays shared and an array
        // holding itself resolves to its copy.
        cache.put(srcArr, targetArr);
        // Elements are shared when the component type is primitive, an enum or registered. An
        // Object[] holding enums does not qualify and goes element by element, where deepCopy
        // returns each enum as is.
        if (component.isPrimitive() || component.isEnum() || unmodifiedClassForDeepCopy.contains(component)) {
            System.arraycopy(srcArr, 0, targetArr, 0, length);
        } else {
            for (int i = 0; i < length; i++) {
                Array.set(targetArr, i, deepCopy(cache, Array.get(srcArr, i)));
            }
        }

        return (T) targetArr;
    }


    /**
     * Parses the layout on the first request for a class and reuses the cached descriptor
     * afterwards.
     */
    private static <T> ClassCopyDesc<T> getOrParseUnsafeField(Class<T> clazz) {
        ClassCopyDesc<T> copyer = (ClassCopyDesc<T>) unsafeFieldMap.get(clazz);
        if (copyer == null) {
            copyer = ClassCopyDesc.of(clazz);
            unsafeFieldMap.put(clazz, copyer);
        }
        return copyer;
    }
}
