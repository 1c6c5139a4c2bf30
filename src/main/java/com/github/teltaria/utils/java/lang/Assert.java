/*
 * An empty class with no fields, constructors or methods.
 */
package com.github.teltaria.utils.java.lang;

public class Assert {


}
