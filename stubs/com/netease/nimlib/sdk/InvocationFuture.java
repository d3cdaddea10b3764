// Stand-in for the NetEase IM SDK (the version the code uses is not served): a request
// whose answer goes to the callback set here.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
