package com.melvitia.smartyc.zw.yunsanfu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A UnionPay payment screen: it shows the guide text of updateTextView and starts the payment of
 * the order number (extra "tn") in the mode of extra "mode" ("00" live, "01" test; default "00").
 * The plugin answers with pay_result "success", "fail" or "cancel", which is shown.
 */
public abstract class BaseActivity extends Activity {

    public abstract void doStartUnionPayPlugin(Activity activity, String tn, String mode);

    public abstract void updateTextView(TextView tv);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView guide = new TextView(this);
        setContentView(guide);
        updateTextView(guide);
        String tn = getIntent().getStringExtra("tn");
        String mode = getIntent().getStringExtra("mode");
        if (tn != null) doStartUnionPayPlugin(this, tn, mode == null ? "00" : mode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getExtras() == null) return;
        String result = data.getExtras().getString("pay_result");
        String msg;
        if ("success".equalsIgnoreCase(result)) {
            msg = "支付成功！";
        } else if ("fail".equalsIgnoreCase(result)) {
            msg = "支付失败！";
        } else if ("cancel".equalsIgnoreCase(result)) {
            msg = "用户取消了支付";
        } else {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
