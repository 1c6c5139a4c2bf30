/*
 * Holds the single parameter class that LambdaUtils resolves from a serializable Consumer.
 */
package com.github.teltaria.utils.java.lambda;

public class SConsumerInfo {

    private Class argClass;

    public SConsumerInfo(Class argClass) {
        this.argClass = argClass;
    }

    public Class getArgClass() {
        return argClass;
    }

    @Override
    public String toString() {
        return "SConsumerInfo{" +
                "argClass=" + argClass +
                '}';
    }
}
