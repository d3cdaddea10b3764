// Stand-in for the NetEase audio/video chat SDK (the version the code uses is not served):
// call statistics (the stand-in never makes one).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
}
