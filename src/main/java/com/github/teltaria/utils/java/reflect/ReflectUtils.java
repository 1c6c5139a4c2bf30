/*
 * Finds annotations, fields and methods by walking a class hierarchy. findAnnotation searches
 * depth first: the element itself, then the classes of its annotations, then for classes the
 * superclass and the interfaces, with a visited set to cut repeats. getAllFields and getAllMethods
 * collect declared members from a class up its superclass chain, stopping before Object. The
 * getField and getMethod overloads narrow that list to one match or an indexed one, throwing when
 * none or several remain.
 */
package com.github.teltaria.utils.java.reflect;

import com.github.teltaria.utils.java.reflect.model.FieldFilter;
import com.github.teltaria.utils.java.reflect.model.MethodFilter;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 *
 * 反射工具类
 *
 */
public class ReflectUtils {

    /**
     * 获取类上的注解信息, 如果当前类没有此注解信息，那么遍历这个注解上的注解, 父类上的注解, 接口上的注解
     */
    public static Annotation findAnnotation(AnnotatedElement annotatedElement, Class<? extends Annotation> annotationType) {
        // Visited set shared by the whole search; meta-annotations can refer back to one another,
        // so without it the walk could loop.
        Set<AnnotatedElement> set = new HashSet<>();
        return findAnnotation(annotatedElement, annotationType, set);
    }

    private static Annotation findAnnotation(AnnotatedElement annotatedElement, Class<? extends Annotation> annotationType, Set<AnnotatedElement> container) {
        // Null ends a superclass chain; a failed add means this element was already visited during
        // this search.
        if (annotatedElement == null || !container.add(annotatedElement)) {
            return null;
        }
        Annotation ann = annotatedElement.getAnnotation(annotationType);
        if (ann != null) {
            return ann;
        }
        for (Annotation annotation : annotatedElement.getAnnotations()) {
            // annotation.getClass() is the runtime class of the annotation instance, not the
            // annotation type itself; the type is reached through that class's interfaces further
            // down.
            ann = findAnnotation(annotation.getClass(), annotationType, container);
            if (ann != null) {
                return ann;
            }
        }
        if (annotatedElement instanceof Class) {
            Class type = (Class)annotatedElement;
            ann = findAnnotation(type.getSuperclass(), annotationType, container);
            if (ann != null) {
                return ann;
            }
            for (Class aClass : type.getInterfaces()) {
                ann = findAnnotation(aClass, annotationType, container);
                if (ann != null) {
                    return ann;
                }
            }
        }
        return null;
    }

    public static List<Field> getAllFields(Class clazz) {
        return getAllFields(clazz, FieldFilter.create());
    }

    public static Field getField(Class clazz, String name) throws NoSuchFieldException {
        return getField(clazz, FieldFilter.create().setName(name));
    }

    /**
     * Checks in order: no match throws; a set index picks that position in hierarchy order,
     * subclass fields first, and throws if it is past the end; otherwise exactly one match is
     * required. A negative index is not checked here and surfaces as IndexOutOfBoundsException
     * from list.get.
     */
    public static Field getField(Class clazz, FieldFilter filter) throws NoSuchFieldException {
        List<Field> list = getAllFields(clazz, filter);
        if (list == null || list.isEmpty()) {
            throw new NoSuchFieldException("can not find field in " + clazz.getName() + " with filter:" + filter);
        }
        if (filter.getIndex() != null) {
            if (filter.getIndex() >= list.size()) {
                throw new NoSuchFieldException("can not find field in " + clazz.getName() + " with filter:" + filter);
            } else {
                return list.get(filter.getIndex());
            }
        }
        // Example: a filter matching a same-named field in a class and its superclass yields two
        // entries, so this throws reporting 2 fields.
        if (list.size() > 1) {
            throw new NoSuchFieldException("find " + list.size() + " fields in " + clazz.getName() + " with filter:" + filter);
        }
        return list.get(0);
    }

    /**
     * FieldFilter instances are routed to the overload above so their index is honoured; any other
     * predicate must match exactly one field.
     */
    public static Field getField(Class clazz, Predicate<Field> filter) throws NoSuchFieldException {
        if (filter instanceof FieldFilter) {
            return getField(clazz, (FieldFilter) filter);
        }
        List<Field> list = getAllFields(clazz, filter);
        if (list == null || list.isEmpty()) {
            throw new NoSuchFieldException("can not find field in " + clazz.getName() + " with filter:" + filter);
        }
        if (list.size() > 1) {
            throw new NoSuchFieldException("find " + list.size() + " fields in " + clazz.getName() + " with filter:" + filter);
        }
        return list.get(0);
    }

    /**
     * A null clazz gives an empty list and a null filter accepts every field, static ones
     * included. Fields of Object are never returned; the order is each class's getDeclaredFields
     * result, from clazz upward.
     */
    public static List<Field> getAllFields(Class clazz, Predicate<Field> filter) {
        if (clazz == null) {
            return new ArrayList<>();
        }
        List<Field> fs = new ArrayList<>();
        Class now = clazz;
        while (true) {
            if (now == null || now == Object.class) {
                break;
            }
            Field[] fields = now.getDeclaredFields();
            for (Field field : fields) {
                if (filter == null || filter.test(field)) {
                    fs.add(field);
                }
            }
            now = now.getSuperclass();
        }
        return fs;
    }


    public static List<Method> getAllMethods(Class clazz) {
        return getAllMethods(clazz, MethodFilter.create());
    }

    public static Method getMethod(Class clazz, String name) throws NoSuchMethodException {
        return getMethod(clazz, MethodFilter.create().setName(name));
    }

    /**
     * Same order of checks as getField(Class, FieldFilter): no match, then index, then uniqueness.
     */
    public static Method getMethod(Class clazz, MethodFilter filter) throws NoSuchMethodException {
        List<Method> list = getAllMethods(clazz, filter);
        if (list == null || list.isEmpty()) {
            throw new NoSuchMethodException("can not find method in " + clazz.getName() + " with filter:" + filter);
        }
        if (filter.getIndex() != null) {
            if (filter.getIndex() >= list.size()) {
                throw new NoSuchMethodException("can not find method in " + clazz.getName() + " with filter:" + filter);
            } else {
                return list.get(filter.getIndex());
            }
        }
        if (list.size() > 1) {
            throw new NoSuchMethodException("find " + list.size() + " methods in " + clazz.getName() + " with filter:" + filter);
        }
        return list.get(0);
    }

    /**
     * MethodFilter instances are routed to the overload above so their index is honoured.
     */
    public static Method getMethod(Class clazz, Predicate<Method> filter) throws NoSuchMethodException {
        if (filter instanceof MethodFilter) {
            return getMethod(clazz, (MethodFilter) filter);
        }
        List<Method> list = getAllMethods(clazz, filter);
        if (list == null || list.isEmpty()) {
            throw new NoSuchMethodException("can not find method in " + clazz.getName() + " with filter:" + filter);
        }
        if (list.size() > 1) {
            throw new NoSuchMethodException("find " + list.size() + " methods in " + clazz.getName() + " with filter:" + filter);
        }
        return list.get(0);
    }

    /**
     * filter must be non-null, because test is called on every declared method. Only the
     * superclass chain is walked, so methods declared only in interfaces are not returned, and an
     * overridden method appears once for each class that declares it. A null clazz returns an
     * empty list.
     */
    public static List<Method> getAllMethods(Class clazz, Predicate<Method> filter) {
        List<Method> fs = new ArrayList<>();
        Class now = clazz;
        while (true) {
            if (now == null || now == Object.class) {
                break;
            }
            Method[] methods = now.getDeclaredMethods();
            for (Method method : methods) {
                if (filter.test(method)) {
                    fs.add(method);
                }
            }
            now = now.getSuperclass();
        }
        return fs;
    }

}
