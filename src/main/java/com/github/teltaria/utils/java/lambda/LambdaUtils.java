/*
 * Recovers the concrete parameter and return classes of serializable functional objects.
 * getSerializedLambda calls the object's writeReplace method reflectively to get its
 * SerializedLambda and caches the result. Each parse overload then matches the instantiated method
 * type descriptor against the pattern for its shape, turns the captured internal names into binary
 * names, loads them with Class.forName and wraps them in the matching Info object. A descriptor
 * that does not fit the pattern raises an Error.
 */
package com.github.teltaria.utils.java.lambda;

import com.github.teltaria.utils.java.unsafe.UnsafeUtils;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LambdaUtils {

    /**
     * Keyed by the lambda's class name, so every instance of one lambda class shares the first
     * SerializedLambda stored, including that instance's captured arguments.
     */
    private static ConcurrentHashMap<String, SerializedLambda> cache = new ConcurrentHashMap<>();

    /**
     * Patterns match JVM method descriptors made only of reference types; for example
     * (Ljava/lang/String;)Ljava/lang/Integer; yields groups java/lang/String and
     * java/lang/Integer, while a primitive or array parameter gives no match.
     */
    private static Pattern SFunctionPattern = Pattern.compile("\\(L([\\w\\d$_/]+);\\)L([\\w\\d$_/]+);");
    private static Pattern SBiFunctionPattern = Pattern.compile("\\(L([\\w\\d$_/]+);L([\\w\\d$_/]+);\\)L([\\w\\d$_/]+);");
    private static Pattern SConsumerPattern = Pattern.compile("\\(L([\\w\\d$_/]+);\\)V");
    private static Pattern SBiConsumerPattern = Pattern.compile("\\(L([\\w\\d$_/]+);L([\\w\\d$_/]+);\\)V");
    private static Pattern SSupplierrPattern = Pattern.compile("\\(\\)L([\\w\\d$_/]+);");

    public static <P, R> SFunctionInfo parse(SFunction<P, R> lambda) {
        // Null input yields null rather than an exception.
        if (lambda == null) {
            return null;
        }

        SerializedLambda sl = getSerializedLambda(lambda);
        // The instantiated type is used because it names the concrete parameter and return classes
        // rather than the Object of the erased interface method.
        Matcher m = SFunctionPattern.matcher(sl.getInstantiatedMethodType());
        if (!m.find()) {
            throw new Error("can not resolve instantiatedMethodType: " + sl.getInstantiatedMethodType());
        }
        try {
            // Descriptor names use slashes, so java/lang/String becomes java.lang.String before
            // Class.forName loads it through this class's loader.
            return new SFunctionInfo(Class.forName(m.group(1).replaceAll("/", ".")), Class.forName(m.group(2).replaceAll("/", ".")));
        } catch (Throwable x) {
            // The compiler cannot see that this call ends the method, so a return is still
            // required.
            UnsafeUtils.throwException(x);
            return null;
        }
    }

    public static <P1, P2, R> SBiFunctionInfo parse(SBiFunction<P1, P2, R> lambda) {
        if (lambda == null) {
            return null;
        }

        SerializedLambda sl = getSerializedLambda(lambda);
        Matcher m = SBiFunctionPattern.matcher(sl.getInstantiatedMethodType());
        if (!m.find()) {
            throw new Error("can not resolve instantiatedMethodType: " + sl.getInstantiatedMethodType());
        }
        try {
            return new SBiFunctionInfo(Class.forName(m.group(1).replaceAll("/", ".")), Class.forName(m.group(2).replaceAll("/", ".")), Class.forName(m.group(3).replaceAll("/", ".")));
        } catch (Throwable x) {
            UnsafeUtils.throwException(x);
            return null;
        }
    }

    public static <P> SConsumerInfo parse(SConsumer<P> lambda) {
        if (lambda == null) {
            return null;
        }

        SerializedLambda sl = getSerializedLambda(lambda);
        Matcher m = SConsumerPattern.matcher(sl.getInstantiatedMethodType());
        if (!m.find()) {
            throw new Error("can not resolve instantiatedMethodType: " + sl.getInstantiatedMethodType());
        }
        try {
            return new SConsumerInfo(Class.forName(m.group(1).replaceAll("/", ".")));
        } catch (Throwable x) {
            UnsafeUtils.throwException(x);
            return null;
        }
    }

    public static <P1, P2> SBiConsumerInfo parse(SBiConsumer<P1, P2> lambda) {
        if (lambda == null) {
            return null;
        }

        SerializedLambda sl = getSerializedLambda(lambda);
        Matcher m = SBiConsumerPattern.matcher(sl.getInstantiatedMethodType());
        if (!m.find()) {
            throw new Error("can not resolve instantiatedMethodType: " + sl.getInstantiatedMethodType());
        }
        try {
            return new SBiConsumerInfo(Class.forName(m.group(1).replaceAll("/", ".")), Class.forName(m.group(2).replaceAll("/", ".")));
        } catch (Throwable x) {
            UnsafeUtils.throwException(x);
            return null;
        }
    }

    public static <R> SSupplierInfo parse(SSupplier<R> lambda) {
        if (lambda == null) {
            return null;
        }

        SerializedLambda sl = getSerializedLambda(lambda);
        Matcher m = SSupplierrPattern.matcher(sl.getInstantiatedMethodType());
        if (!m.find()) {
            throw new Error("can not resolve instantiatedMethodType: " + sl.getInstantiatedMethodType());
        }
        try {
            return new SSupplierInfo(Class.forName(m.group(1).replaceAll("/", ".")));
        } catch (Throwable x) {
            UnsafeUtils.throwException(x);
            return null;
        }
    }

    /**
     * A null argument throws NullPointerException at getClass, unlike the parse methods.
     */
    public static SerializedLambda getSerializedLambda(SSerializable lambda) {
        SerializedLambda serializedLambda = cache.get(lambda.getClass().getName());
        if (serializedLambda != null) {
            return serializedLambda;
        }
        Method writeReplaceMethod;
        try {
            // Serializable lambdas carry a private writeReplace method; a class implementing
            // SSerializable without one ends in RuntimeException here.
            writeReplaceMethod = lambda.getClass().getDeclaredMethod("writeReplace");
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        // The previous accessibility flag is saved so it can be restored after the reflective
        // call.
        boolean isAccessible = writeReplaceMethod.isAccessible();
        writeReplaceMethod.setAccessible(true);

        try {
            serializedLambda = (SerializedLambda) writeReplaceMethod.invoke(lambda);
            cache.put(lambda.getClass().getName(), serializedLambda);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new Error(e);
        }
        writeReplaceMethod.setAccessible(isAccessible);
        return serializedLambda;
    }

}
