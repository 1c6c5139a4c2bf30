/*
 * Holds the parameter class and return class that LambdaUtils resolves from a serializable
 * Function's instantiated method type.
 */
package com.github.teltaria.utils.java.lambda;

public class SFunctionInfo {

    /**
     * Raw Class fields, set only by the constructor.
     */
    private Class argClass;
    private Class returnClass;

    public SFunctionInfo(Class argClass, Class returnClass) {
        this.argClass = argClass;
        this.returnClass = returnClass;
    }

    public Class getArgClass() {
        return argClass;
    }

    public Class getReturnClass() {
        return returnClass;
    }

    @Override
    public String toString() {
        return "SFunctionInfo{" +
                "argClass=" + argClass +
                ", returnClass=" + returnClass +
                '}';
    }
}
