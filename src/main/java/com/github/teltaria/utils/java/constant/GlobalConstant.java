/*
 * Holds a process-wide, changeable key name for request ids, defaulting to reqId; setReqIdKey
 * replaces it for every later reader.
 */
package com.github.teltaria.utils.java.constant;

public final class GlobalConstant {

    private static String reqIdKey = "reqId";

    public static String getReqIdKey() {
        return reqIdKey;
    }

    public static void setReqIdKey(String reqIdKey) {
        GlobalConstant.reqIdKey = reqIdKey;
    }

}
