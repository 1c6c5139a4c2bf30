/*
 * Holds the two argument classes and the return class that LambdaUtils resolves from a
 * serializable BiFunction's descriptor, in the order they appear there.
 */
package com.github.teltaria.utils.java.lambda;

public class SBiFunctionInfo {
    /**
     * Raw Class fields, assigned once in the constructor and exposed only through getters.
     */
    private Class arg1Class;
    private Class arg2Class;
    private Class returnClass;

    public SBiFunctionInfo(Class arg1Class, Class arg2Class, Class returnClass) {
        this.arg1Class = arg1Class;
        this.arg2Class = arg2Class;
        this.returnClass = returnClass;
    }

    public Class getArg1Class() {
        return arg1Class;
    }

    public Class getArg2Class() {
        return arg2Class;
    }

    public Class getReturnClass() {
        return returnClass;
    }

    @Override
    public String toString() {
        return "SBiFunctionInfo{" +
                "arg1Class=" + arg1Class +
                ", arg2Class=" + arg2Class +
                ", returnClass=" + returnClass +
                '}';
    }
}
