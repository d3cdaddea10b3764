// Stand-in for the NetEase audio/video chat SDK (the version the code uses is not served):
// a video source.
package com.netease.nimlib.sdk.avchat.model;

public abstract class AVChatVideoCapturer {
}
