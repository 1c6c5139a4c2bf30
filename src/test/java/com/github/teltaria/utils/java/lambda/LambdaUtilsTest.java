/*
 * Checks that parse recovers the declared argument and return classes of serializable lambdas and
 * method references, for functions, bi-functions, consumers, bi-consumers and suppliers.
 */
package com.github.teltaria.utils.java.lambda;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LambdaUtilsTest {

    @Test
    void parseGivesTheLambdaClasses() {
        // The cast gives each lambda its functional type. The expected classes are wrappers for
        // primitives, such as Integer for length and Character for the char append, and raw
        // classes for generic types, such as List.
        SFunctionInfo function = LambdaUtils.parse((SFunction<String, Integer>) String::length);
        assertEquals(String.class, function.getArgClass());
        assertEquals(Integer.class, function.getReturnClass());

        SBiFunctionInfo biFunction = LambdaUtils.parse((SBiFunction<Long, BigDecimal, String>) (a, b) -> a + "" + b);
        assertEquals(Long.class, biFunction.getArg1Class());
        assertEquals(BigDecimal.class, biFunction.getArg2Class());
        assertEquals(String.class, biFunction.getReturnClass());

        assertEquals(List.class, LambdaUtils.parse((SConsumer<List<String>>) List::clear).getArgClass());
        SBiConsumerInfo biConsumer = LambdaUtils.parse((SBiConsumer<StringBuilder, Character>) StringBuilder::append);
        assertEquals(StringBuilder.class, biConsumer.getArg1Class());
        assertEquals(Character.class, biConsumer.getArg2Class());
        assertEquals(Double.class, LambdaUtils.parse((SSupplier<Double>) Math::random).getReturnClass());
    }
}
