package fendeto.atputian.com.zhengwu.utils.storage

import com.google.gson.Gson
import com.netease.nimlib.sdk.StatusBarNotificationConfig

object UserPreferences {
    /**
     * The notification setting stored as JSON under SharedPref.KEY_STATUS_BAR_NOTIFICATION_CONFIG;
     * NIM's defaults while none is stored.
     */
    fun getStatusConfig(): StatusBarNotificationConfig =
        Gson().fromJson(SharedPref.KEY_STATUS_BAR_NOTIFICATION_CONFIG, StatusBarNotificationConfig::class.java)
            ?: StatusBarNotificationConfig()
}
