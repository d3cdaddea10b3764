/*
 * Shows the pay_dialog layout in a dialog styled by MyDialog, stretched to the full window width
 * and sized to its content in height. The four public TextViews are found in onCreate, which the
 * platform runs on first show or create. They stay null until then, so callers must fill them only
 * afterwards.
 */
package com.melvitia.smartyc.gz.payment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvitia.smartyc.gz.R;

public class PayDialog extends Dialog {

    /**
     * Zero means keep the style's default gravity; any other value is passed to Window.setGravity.
     */
    int gravity;//窗口的位置
    Context context;

    public TextView tv_dialog_money;
    public TextView tv_order_info;
    public TextView tv_dialog_pay;
    public TextView tv_dialog_cancle;

    public PayDialog(Context context, int gravity) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dialog);
        initView();
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (gravity != 0) {
            window.setGravity(gravity);//设置位置
        }
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    private void initView() {
        tv_dialog_money = findViewById(R.id.tv_dialog_money);
        tv_order_info = findViewById(R.id.tv_order_info);
        tv_dialog_pay = findViewById(R.id.tv_dialog_pay);
        tv_dialog_cancle = findViewById(R.id.tv_dialog_cancle);
    }

}
