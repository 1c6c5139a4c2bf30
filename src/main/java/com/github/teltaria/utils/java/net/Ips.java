/*
 * Holds two maps from string keys to lists of strings, one labelled local and one labelled net,
 * with plain accessors and a toString that prints both maps.
 */
package com.github.teltaria.utils.java.net;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取IP地址记录
 *
 */
public class Ips {

    private Map<String, List<String>> localIps = new LinkedHashMap<>();

    private Map<String, List<String>> netIps = new LinkedHashMap<>();

    /**
     * The empty maps from the field initializers are replaced by the arguments exactly as given,
     * so a null argument leaves that field null and later changes to a passed map show through the
     * getters.
     */
    public Ips(Map<String, List<String>> localIps, Map<String, List<String>> netIps) {
        this.localIps = localIps;
        this.netIps = netIps;
    }

    public Map<String, List<String>> getLocalIps() {
        return localIps;
    }

    public Map<String, List<String>> getNetIps() {
        return netIps;
    }

    public void setLocalIps(final Map<String, List<String>> localIps) {
        this.localIps = localIps;
    }

    public void setNetIps(final Map<String, List<String>> netIps) {
        this.netIps = netIps;
    }

    @Override
    public String toString() {
        return "Ips(super=" + super.toString() + ", localIps=" + this.getLocalIps() + ", netIps=" + this.getNetIps() + ")";
    }

}
