/*
 * Builds a reusable description of a class for copying objects field by field. It records the
 * class's no-arg constructor, made accessible, if one can be opened. For each non-static field
 * declared on the class and on every superclass, it records an UnsafeField holding the field, the
 * offset UnsafeUtils.objectFieldOffset reports and the declared type. newInstance then creates an
 * empty target through that constructor, or through UnsafeUtils.allocateInstance when none was
 * found.
 */
package com.github.teltaria.utils.java.reflect.model;

import com.github.teltaria.utils.java.unsafe.UnsafeUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InaccessibleObjectException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ClassCopyDesc<T> {
    private Class<T> clazz;
    private List<UnsafeField> fields = new ArrayList<UnsafeField>();
    private Constructor constructor;

    private ClassCopyDesc() {
    }

    public static <T> ClassCopyDesc<T> of(Class<T> clazz) {
        ClassCopyDesc<T> copyer = new ClassCopyDesc<T>();
        copyer.clazz = clazz;
        try {
            // With no argument types this finds only the no-arg constructor, of any visibility,
            // and setAccessible lets a private one be invoked.
            copyer.constructor = clazz.getDeclaredConstructor();
            copyer.constructor.setAccessible(true);
        } catch (NoSuchMethodException | InaccessibleObjectException e) {
            // A constructor java.base does not open to this library is treated like a missing one.
            copyer.constructor = null;
        }
        // Walks up until getSuperclass returns null after Object, so inherited fields are
        // included, with subclass fields listed before superclass fields.
        for (Class currentClass = clazz; currentClass != null; currentClass = currentClass.getSuperclass()) {
            for (Field field : currentClass.getDeclaredFields()) {
                // Static fields belong to the class, not to an instance, so they are left out.
                if (!Modifier.isStatic(field.getModifiers())) {
                    UnsafeField uf = UnsafeField.builder()
                            .field(field)
                            .offset(UnsafeUtils.objectFieldOffset(field))
                            .type(field.getType())
                            .build();
                    copyer.getFields().add(uf);
                }
            }
        }
        return copyer;
    }

    public T newInstance() throws IllegalAccessException, InvocationTargetException, InstantiationException {
        // A null constructor means none was found or opened in of(), so the instance comes from
        // UnsafeUtils.allocateInstance instead.
        if (constructor != null) {
            return (T) constructor.newInstance();
        }
        return (T) UnsafeUtils.allocateInstance(clazz);
    }

    public Class<T> getClazz() {
        return clazz;
    }

    /**
     * Returns the live list, which of() fills through this getter, so callers share and can change
     * it.
     */
    public List<UnsafeField> getFields() {
        return fields;
    }

    public Constructor getConstructor() {
        return constructor;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ClassCopyDesc{");
        sb.append("clazz=").append(clazz);
        sb.append(", fields=").append(fields);
        sb.append(", constructor=").append(constructor);
        sb.append('}');
        return sb.toString();
    }
}
