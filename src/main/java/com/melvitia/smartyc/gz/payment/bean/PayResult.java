/*
 * Copies the three entries of a payment result map into final fields once, at construction, and
 * exposes them read-only through the getters and toString.
 */
package com.melvitia.smartyc.gz.payment.bean;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果：resultStatus "9000" 为支付成功。
 * Java, so that callers may read it both as payResult.resultStatus and payResult.getResultStatus().
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    /**
     * A null map leaves all three fields null instead of throwing, and a key missing from the map
     * gives null for that field alone.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // A missing value prints as null inside its braces, so it can be told apart from an empty
        // one.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
