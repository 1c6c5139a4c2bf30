/*
 * Exercises ReflectUtils lookups against a small Base/Child hierarchy in which Child redeclares
 * name and overrides describe. Field and method searches include inherited members. A plain name
 * must match exactly one member. When several members match, a filter's index picks one, with the
 * subclass member at index 0. A second group of nested annotation types checks that findAnnotation
 * finds a Marker on the class, its superclass, an implemented interface, or an annotation on the
 * class.
 */
package com.github.teltaria.utils.java.reflect;

import com.github.teltaria.utils.java.reflect.model.FieldFilter;
import com.github.teltaria.utils.java.reflect.model.MethodFilter;
import org.junit.jupiter.api.Test;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReflectUtilsTest {

    /**
     * Child hides name with its own field, so "name" matches two fields on Child while "id"
     * matches only Base's.
     */
    static class Base {
        int id;
        String name;

        String describe() {
            return "base";
        }
    }

    static class Child extends Base {
        String name;

        @Override
        String describe() {
            return "child";
        }
    }

    @Test
    void findsFieldsAndMethodsByNameAndIndex() throws Exception {
        assertEquals(Base.class, ReflectUtils.getField(Child.class, "id").getDeclaringClass());
        // Index 1 of the two "name" matches is the superclass field; the next line shows index 0
        // is Child's own.
        assertEquals(Base.class, ReflectUtils.getField(Child.class, FieldFilter.create().setName("name").setIndex(1)).getDeclaringClass());
        assertEquals(Child.class, ReflectUtils.getField(Child.class, FieldFilter.create().setName("name").setIndex(0)).getDeclaringClass());
        // On Base the name alone suffices because only one describe is declared there.
        assertEquals(Base.class, ReflectUtils.getMethod(Base.class, "describe").getDeclaringClass());
        // Child sees both its override and Base's describe, so index 1 picks the inherited one.
        assertEquals(Base.class, ReflectUtils.getMethod(Child.class, MethodFilter.create().setName("describe").setIndex(1)).getDeclaringClass());
    }

    @Test
    void ambiguousOrMissingNamesFail() {
        // A name-only lookup fails when more than one field matches, and the message starts with
        // the match count.
        NoSuchFieldException ambiguous = assertThrows(NoSuchFieldException.class, () -> ReflectUtils.getField(Child.class, "name"));
        assertTrue(ambiguous.getMessage().startsWith("find 2 fields"), ambiguous.getMessage());
        NoSuchFieldException missing = assertThrows(NoSuchFieldException.class, () -> ReflectUtils.getField(Child.class, "age"));
        assertTrue(missing.getMessage().contains("age"), missing.getMessage());
        // Index 2 is past the two matching fields, so the lookup throws instead of returning null.
        assertThrows(NoSuchFieldException.class, () -> ReflectUtils.getField(Child.class, FieldFilter.create().setName("name").setIndex(2)));
        // describe matches twice on Child, so the name-only method lookup fails just as the field
        // one does.
        assertThrows(NoSuchMethodException.class, () -> ReflectUtils.getMethod(Child.class, "describe"));
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface Marker {
        String value();
    }

    /**
     * Composed carries Marker only as a meta-annotation, so MetaMarked can reach "meta" only
     * through another annotation.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @Marker("meta")
    @interface Composed {
    }

    @Marker("class")
    static class Marked {
    }

    static class MarkedChild extends Marked {
    }

    @Marker("interface")
    interface MarkedInterface {
    }

    static class Implementing implements MarkedInterface {
    }

    @Composed
    static class MetaMarked {
    }

    /**
     * Returns the Marker value, or null when findAnnotation returns null; the result is held as an
     * Annotation, so it is cast to Marker to read value.
     */
    private static String marker(Class<?> type) {
        Annotation annotation = ReflectUtils.findAnnotation(type, Marker.class);
        return annotation == null ? null : ((Marker) annotation).value();
    }

    @Test
    void findsAnAnnotationOnTheClassItsSupertypesOrAnotherAnnotation() {
        assertEquals("class", marker(Marked.class));
        assertEquals("class", marker(MarkedChild.class));
        assertEquals("interface", marker(Implementing.class));
        assertEquals("meta", marker(MetaMarked.class));
        // Base carries no Marker on itself, its supertypes or its annotations.
        assertNull(marker(Base.class));
    }
}
