// Stand-in for UnionPay's payment plugin (not served by any registry): nothing can be paid here, so the activity
// gets the plugin's answer "cancel" in onActivityResult; a test's own setPaid(true) makes it answer "success".
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;
    private static volatile boolean paid;

    /** Only for tests: makes the following payments succeed (true) or be cancelled (false). */
    public static void setPaid(boolean paid) {
        UPPayAssistEx.paid = paid;
    }

    /** Returns 0 when the answer is on its way to the activity, -1 when the context is not an activity. */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        Activity activity = (Activity) context;
        boolean success = paid;
        Intent data = new Intent().putExtra("pay_result", success ? "success" : "cancel");
        if (success) {
            data.putExtra("result_data", "{\"tn\":\"" + tn + "\"}");
        }
        int resultCode = success ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(() -> deliver(activity, resultCode, data));
        return 0;
    }

    // onActivityResult is protected: the plugin's own screen would have delivered this answer.
    private static void deliver(Activity activity, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CODE, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
