/*
 * Shows a full-width, bottom-anchored dialog that collects complaint text and sends it into the
 * chat room through the activity that opened it. The constructor casts its context to
 * VideoAndIMActivity, so the dialog can only be built from that activity. onCreate inflates the
 * layout, wires the views in initView, and then sizes the window. On confirm, non-empty text goes
 * into a JsonStrComplain with code 103. That object is serialized to JSON, wrapped in a custom
 * attachment and built into a chat-room message for the activity's room id. The message is handed
 * to activity.sendMessage with the same 103, and the dialog is dismissed.
 */
package com.melvitia.smartyc.zw.vedioservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.melvitia.smartyc.zw.R;
import com.melvitia.smartyc.zw.vedioservice.VideoAndIMActivity;
import com.melvitia.smartyc.zw.vedioservice.attachment.DefaultCustomAttachment;
import com.melvitia.smartyc.zw.vedioservice.data.JsonStrComplain;

public class ComplainDialog extends Dialog {
    VideoAndIMActivity activity;
    int gravity;
    TextView tv_complain_sure;
    ImageView iv_close;
    EditText et_input_complain;

    public ComplainDialog(Context context) {
        super(context, R.style.MyDialog);
        // Any other Context type makes this cast throw ClassCastException.
        activity = (VideoAndIMActivity) context;
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complain_dialog);

        initView();

        Window dialogWindow = getWindow();  //得到dialog的窗口
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        if (gravity != 0) {  // 当gravity = 0时，使用默认的Dialog的style
            dialogWindow.setGravity(gravity);  //设置Dialog位置
        }

        // The dialog spans the screen width and takes only the height its content needs; the
        // change takes effect only after setAttributes.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void initView() {
        tv_complain_sure = (TextView) findViewById(R.id.tv_complain_sure);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        et_input_complain = (EditText) findViewById(R.id.et_input_complain);

        tv_complain_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_input_complain.getText().toString();
                // Only an empty string is rejected here; text made of nothing but spaces still
                // gets sent.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(activity, "请输入投诉内容", Toast.LENGTH_LONG).show();
                } else {
                    // json数据转化
                    String strJson = JSON.toJSONString(new JsonStrComplain(103, content));
                    DefaultCustomAttachment attachment = new DefaultCustomAttachment(strJson);
                    ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(activity.getRoomId(), attachment);

                    // The same code 103 goes into the JSON payload and into the call to
                    // sendMessage.
                    activity.sendMessage(message,103);
                    dismiss();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Focusing the input and setting the soft input mode to always visible opens the keyboard
        // as soon as the dialog shows.
        et_input_complain.setFocusable(true);
        et_input_complain.setFocusableInTouchMode(true);
        et_input_complain.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }


}
