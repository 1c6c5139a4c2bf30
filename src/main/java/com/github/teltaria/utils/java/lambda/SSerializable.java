/*
 * Serializable marker, so lambdas of its subtypes carry a writeReplace method.
 */
package com.github.teltaria.utils.java.lambda;

import java.io.Serializable;

public interface SSerializable extends Serializable {

}
