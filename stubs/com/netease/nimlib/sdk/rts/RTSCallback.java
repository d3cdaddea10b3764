// Stand-in for the NetEase real-time session SDK (no registry serves it, and it needs its vendor's servers): the
// answer to a request.
package com.netease.nimlib.sdk.rts;

public interface RTSCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
