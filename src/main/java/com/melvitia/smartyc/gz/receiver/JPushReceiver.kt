/*
 * Turns push-notification broadcasts into screen navigation. onReceive reads the extras JSON,
 * parses it into JpushExtras with Gson and logs it, along with the notification title and alert
 * text. Only when the action is notification-opened does it call openMsg, which parses the extras
 * again and passes them to skipActivity. skipActivity always starts MainActivity first, then
 * chooses a screen to open on top of it from msgType.
 */
package com.melvitia.smartyc.gz.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.lijieandroid.corelib.number.toTimeString
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.bean.JpushExtras
import com.melvitia.smartyc.gz.main.MainActivity
import com.melvitia.smartyc.gz.message.activity.MessageActivity
import com.melvitia.smartyc.gz.message.activity.MessageDetailActivity
import com.melvitia.smartyc.gz.message.bean.Message
import com.melvitia.smartyc.zw.inquiries.activity.HandleDetailsActivity

class JPushReceiver: BroadcastReceiver() {

    private lateinit var nm: NotificationManager

    var dialog: CommonDialog? = null

    override fun onReceive(context: Context, intent: Intent) {
        // The NotificationManager is looked up once per receiver instance; the isInitialized check
        // stops the lateinit property from being read before it is set.
        if (!this::nm.isInitialized) {
            nm =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        val bundle = intent.extras
        val extras = bundle.getString("cn.jpush.android.EXTRA")
        // Gson returns null for a null extras string, so jpushData is nullable here and is logged
        // with a safe call.
        val jpushData = Gson().fromJson(extras, JpushExtras::class.java)
        val title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")
        val message = bundle.getString("cn.jpush.android.ALERT")
        Log.d("JPushReceiver_", "Extras:${jpushData?.toString()}")
        Log.d("JPushReceiver_", "NOTIFICATION_TITLE:$title")
        Log.d("JPushReceiver_", "message:$message")
        // Other broadcast actions are only logged; only a tap on the notification leads to
        // navigation.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED" == intent.action) {
            openMsg(context, bundle)
        }
    }


    private fun openMsg(context: Context, bundle: Bundle) {
        Log.d("JPushReceiver_", "openMsg:")
        val extras = bundle.getString("cn.jpush.android.EXTRA")
        // The elvis fallback means skipActivity always gets a non-null JpushExtras, even when the
        // extra is missing.
        val jpushData = Gson().fromJson(extras, JpushExtras::class.java) ?: JpushExtras()
        val title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")
        val message = bundle.getString("cn.jpush.android.ALERT")
        skipActivity(context, jpushData, bundle)
    }

    private fun skipActivity(context: Context, jpushData: JpushExtras, bundle: Bundle) {
        val activityIntent = Intent()
        // Every intent in this method sets NEW_TASK because it is started from a receiver's
        // context rather than from an Activity.
        activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activityIntent.setClass(context, MainActivity::class.java)
        // MainActivity is started before any other screen so that it sits beneath that screen; a
        // msgType that matches no branch leaves the user on MainActivity.
        context.startActivity(activityIntent)
        when(jpushData.msgType){
            "user_business" -> {
                // HandleDetailsActivity opens only when the progress id is non-null.
                jpushData.userBusinessProgressId?.also {
                    val activityIntent = Intent()
                    activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activityIntent.setClass(context, HandleDetailsActivity::class.java)
                    activityIntent.putExtra("business_id_key", jpushData.userBusinessProgressId)
                    context.startActivity(activityIntent)
                }
            }
            "car_stop_message" -> {
                val activityIntent = Intent()
                activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activityIntent.setClass(context, MessageActivity::class.java)
                context.startActivity(activityIntent)
            }
            "user_message"->{
                val activityIntent = Intent()
                activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activityIntent.setClass(context, MessageActivity::class.java)
                context.startActivity(activityIntent)
                // The message list is always opened, and the detail screen is stacked on it only
                // when mesg_push_id is non-empty.
                if (!TextUtils.isEmpty(jpushData.mesg_push_id)) {
                    val title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")
                    val message = bundle.getString("cn.jpush.android.ALERT")
                    // A null create_time stays null here, so createdTime becomes an empty string.
                    val create_time = jpushData.create_time?.toTimeString()
                    // The detail item is built from the notification's own title and alert text,
                    // with the push id as jumpParam.
                    val messageItem = Message().apply {
                        this.createdTime = create_time?.toString() ?: ""
                        this.title = title
                        this.content = message
                        this.jumpParam = jpushData.mesg_push_id
                        this.jumpType = "20";
                    }
                    //跳转到消息详情界面
                    val localIntent = Intent()
                    localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    localIntent.setClass(context, MessageDetailActivity::class.java)
                    localIntent.putExtra(MessageDetailActivity.ITEM_KEY, messageItem)
                    context.startActivity(localIntent)
                }
            }
        }
    }

}
