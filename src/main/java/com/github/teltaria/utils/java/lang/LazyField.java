package com.github.teltaria.utils.java.lang;

import java.util.function.Supplier;

/**
 * 延迟初始化的值: the supplier runs once, on the first get(), even when several threads call it.
 */
public class LazyField<T> {
    private final Supplier<T> supplier;
    private volatile T value;

    private LazyField(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyField<T> from(Supplier<T> supplier) {
        return new LazyField<>(supplier);
    }

    public T get() {
        T v = value;
        if (v == null) {
            synchronized (this) {
                v = value;
                if (v == null) {
                    v = supplier.get();
                    value = v;
                }
            }
        }
        return v;
    }
}
