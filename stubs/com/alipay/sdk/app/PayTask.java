// Stand-in for Alipay's PayTask (served, but it pays only through the vendor's app or servers, which are not
// here): payV2 answers a cancelled payment (resultStatus 6001); a test's own setPaid(true) makes it answer paid
// (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    /** Only for tests: makes the following payments succeed (true) or be cancelled (false). */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? "{}" : "");
        result.put("memo", paid ? "" : "用户取消");
        return result;
    }
}
