// Stand-in for the NetEase audio/video chat SDK (the version the code uses is not served):
// the answer to a request.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
