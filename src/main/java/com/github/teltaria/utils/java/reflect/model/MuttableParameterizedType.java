package com.github.teltaria.utils.java.reflect.model;

import lombok.Getter;
import lombok.Setter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A ParameterizedType whose arguments can be replaced. getActualTypeArguments returns the live
 * array, so writes into it change this type.
 */
@Getter
public class MuttableParameterizedType implements ParameterizedType {
    @Setter
    private Type rawType;
    private Type ownerType;
    @Setter
    private Type[] actualTypeArguments;

    public static MuttableParameterizedType of(ParameterizedType type) {
        MuttableParameterizedType mpt = new MuttableParameterizedType();
        mpt.rawType = type.getRawType();
        mpt.ownerType = type.getOwnerType();
        mpt.actualTypeArguments = type.getActualTypeArguments().clone();
        return mpt;
    }
}
