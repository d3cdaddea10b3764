// Stand-in for the NetEase IM SDK (the version the code uses is not served): how
// notifications look; nothing is notified here.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
