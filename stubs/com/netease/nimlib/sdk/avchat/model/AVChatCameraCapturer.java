// Stand-in for the NetEase audio/video chat SDK (the version the code uses is not served):
// the camera as a video source; there is no camera here.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCameraCapturer extends AVChatVideoCapturer {
}
