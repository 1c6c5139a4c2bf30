/*
 * Copies a GenericArrayType's component type into a holder whose setter lets it be replaced.
 * Equality stays by identity, since equals and hashCode are not overridden.
 */
package com.github.teltaria.utils.java.reflect.model;

import lombok.Getter;
import lombok.Setter;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * A GenericArrayType whose component type can be replaced.
 */
@Getter
@Setter
public class MuttableGenericArrayType implements GenericArrayType {
    private Type genericComponentType;

    public static MuttableGenericArrayType of(GenericArrayType type) {
        MuttableGenericArrayType mgat = new MuttableGenericArrayType();
        mgat.genericComponentType = type.getGenericComponentType();
        return mgat;
    }
}
