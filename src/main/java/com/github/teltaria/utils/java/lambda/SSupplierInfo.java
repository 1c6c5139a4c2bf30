/*
 * Holds the single return class that LambdaUtils resolves from a serializable Supplier's
 * descriptor.
 */
package com.github.teltaria.utils.java.lambda;

public class SSupplierInfo {

    private Class returnClass;

    public Class getReturnClass() {
        return returnClass;
    }

    @Override
    public String toString() {
        return "SSupplierInfo{" +
                "returnClass=" + returnClass +
                '}';
    }

    public SSupplierInfo(Class returnClass) {
        this.returnClass = returnClass;
    }
}
