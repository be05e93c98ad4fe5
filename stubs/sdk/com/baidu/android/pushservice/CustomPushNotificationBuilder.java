// Stand-in for the Baidu push SDK, which cannot be had here: a style for push notifications. The
// stand-in shows every notification in one plain style, so it holds nothing.
package com.baidu.android.pushservice;

public class CustomPushNotificationBuilder {
}
