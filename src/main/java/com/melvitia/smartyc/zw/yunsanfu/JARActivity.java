/*
 * Launches the UnionPay payment control through UPPayAssistEx.startPay with the transaction number
 * and mode, passing null for the two middle arguments, and fills a TextView with setup steps for
 * the SDK.
 */
package com.melvitia.smartyc.zw.yunsanfu;

import android.app.Activity;
import android.widget.TextView;

import com.unionpay.UPPayAssistEx;

public class JARActivity extends BaseActivity{
	
	@Override
	public void doStartUnionPayPlugin(Activity activity, String tn,
			String mode) {
		UPPayAssistEx.startPay(activity, null, null, tn, mode);
	}
	
	@Override
	public void updateTextView(TextView tv) {
		tv.setText("接入指南：\n1:拷贝sdkPro目录下的UPPayAssistEx.jar到libs目录下\n" +
				"2:根据需要拷贝sdkPro/jar/data.bin至工程的assets目录下\n" +
				"3:根据需要拷贝sdkPro/jar/XXX/XXX.so到libs目录下\n" +
				"4:根据需要拷贝sdkPro/jar/UPPayPluginExPro.jar到工程的libs目录下\n" +
				"5:获取tn后通过UPPayAssistEx.startPay(...)方法调用控件");
	}
}
