/*
 * Shows one image full screen in a dialog styled black_dialog. creatBlackDialog must run before
 * showDialog: it builds the dialog and keeps the context and image view that showDialog later uses
 * to load the picture with Glide. A tap anywhere on the layout's root view dismisses the dialog.
 */
package com.melvitia.smartyc.zw.message_board;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lijieandroid.corelib.glide.GlideApp;
import com.melvitia.smartyc.corelib.ext.StringKt;
import com.melvitia.smartyc.zw.R;

public class BlackDialog {
    Dialog dialog;
    Context context;
    ImageView imageView;

    public BlackDialog() {
    }

    public BlackDialog creatBlackDialog(Context context) {
        this.context = context;

        //布局
        View view = LayoutInflater.from(context).inflate(R.layout.black_dialog, null);
        // The listener reads the dialog field only when tapped, so it dismisses the dialog created
        // below.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.black_dialog);// 创建自定义样式dialog
        dialog.setContentView(view);

        imageView = view.findViewById(R.id.iv_pic); // 获取界面中的控件


        return this;
    }

    public void showDialog(String url) {

        dialog.show();
        // The URL passes through imageUrl before loading; Glide then fetches it asynchronously
        // into the image view.
        String imgUrl = StringKt.imageUrl(url, false);
        GlideApp.with(context).load(imgUrl).into(imageView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度填满屏幕
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度填满屏幕
        window.setAttributes(lp);

    }
}
