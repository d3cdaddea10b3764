// Stand-in for the NetEase IM SDK (the version the code uses is not served): receives
// the events a service reports.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
