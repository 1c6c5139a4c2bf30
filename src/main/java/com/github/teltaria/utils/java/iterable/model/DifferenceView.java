/*
 * Lombok-generated builder, getters and toString holding left-only, common and right-only values.
 */
package com.github.teltaria.utils.java.iterable.model;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Builder
@Getter
@ToString
public class DifferenceView<T> {
    private T leftOnly;
    private T common;
    private T rightOnly;
}
