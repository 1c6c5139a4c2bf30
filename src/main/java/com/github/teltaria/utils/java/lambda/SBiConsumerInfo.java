/*
 * Holds the two parameter classes that LambdaUtils resolves from a serializable BiConsumer's
 * instantiated method type.
 */
package com.github.teltaria.utils.java.lambda;

public class SBiConsumerInfo {
    /**
     * Raw Class fields, set only by the constructor and never changed afterwards.
     */
    private Class arg1Class;
    private Class arg2Class;

    public SBiConsumerInfo(Class arg1Class, Class arg2Class) {
        this.arg1Class = arg1Class;
        this.arg2Class = arg2Class;
    }

    public Class getArg1Class() {
        return arg1Class;
    }

    public Class getArg2Class() {
        return arg2Class;
    }

    @Override
    public String toString() {
        return "SBiConsumerInfo{" +
                "arg1Class=" + arg1Class +
                ", arg2Class=" + arg2Class +
                '}';
    }
}
