// Stand-in for the NetEase IM SDK (the version the code uses is not served): a request
// that could be aborted; the code only sets its callback.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
