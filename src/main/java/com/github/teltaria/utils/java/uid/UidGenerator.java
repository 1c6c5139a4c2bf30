/*
 * Contract for producing long unique ids and rendering one as text, plus a DefaultUidGenerator
 * builder.
 */
package com.github.teltaria.utils.java.uid;

public interface UidGenerator {
    /**
     * Get an unique id
     */
    long getUID() throws UidGenerateException;

    String parseUID(long uid);

    static DefaultUidGenerator.DefaultUidGeneratorBuilder defaultUidGeneratorBuilder() {
        return new DefaultUidGenerator.DefaultUidGeneratorBuilder();
    }
}
