/*
 * Carries the outcome of a check. empty() is a success with no message and fail(msg) is a failure
 * with its message; the private constructor allows only these two.
 */
package com.github.teltaria.utils.java.model;

import lombok.Getter;
import lombok.ToString;

/**
 * 校验结果: success, or a failure with its message.
 */
@Getter
@ToString
public class Res {
    private final boolean success;
    private final String msg;

    private Res(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public static Res empty() {
        return new Res(true, null);
    }

    public static Res fail(String msg) {
        return new Res(false, msg);
    }
}
