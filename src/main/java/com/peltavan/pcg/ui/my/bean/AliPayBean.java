/*
 * Copies two entries of Alipay's payV2 result map into fields, once, at construction; the getters
 * only read those fields back.
 */
package com.peltavan.pcg.ui.my.bean;

import java.util.Map;

/**
 * Alipay's payV2 result map, read into its two values. resultStatus "9000" means paid.
 */
public class AliPayBean {

    private String resultStatus;
    private String result;

    /**
     * Reads the values under the keys "resultStatus" and "result". A null map leaves both null.
     */
    public AliPayBean(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // A key missing from the map also leaves its field null, because Map.get returns null for
        // it.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
