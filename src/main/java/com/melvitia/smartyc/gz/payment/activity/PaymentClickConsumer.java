package com.melvitia.smartyc.gz.payment.activity;

import android.content.Intent;
import android.widget.Toast;

import com.melvitia.smartyc.gz.payment.bean.PaymentItem;
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest;

import io.reactivex.functions.Consumer;

/**
 * The pay button of a payment screen: builds the order of the chosen item, keeps the number in
 * the history and opens the pay centre with it. Written in Java because it reads the screen's
 * protected selection, which a Kotlin class outside the screen could not.
 */
public class PaymentClickConsumer implements Consumer<Object> {
    private final BasePaymentActivity activity;

    public PaymentClickConsumer(BasePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        PaymentItem item = activity.getPaymentItem();
        if (item == null) {
            Toast.makeText(activity, "请选择充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        PaymentOrderRequest request = activity.generateOrderRequest(item);
        if (request == null) return;
        activity.addHistory();
        activity.startActivity(new Intent(activity, PayCenterActivity.class)
                .putExtra(PayCenterActivity.ORDER_REQUEST_KEY, request));
    }
}
