/*
 * Gives do-nothing bodies for the AVChatStateObserver callbacks overridden here, so a subclass can
 * override just the events it reacts to. An event that no subclass overrides is received and
 * silently dropped.
 */
package fendeto.atputian.com.zhengwu.vedioservice.helper

import com.netease.nimlib.sdk.avchat.AVChatStateObserver
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame

open abstract class AVChatStateObserver0 : AVChatStateObserver
{
    override fun onTakeSnapshotResult(account: String?, success: Boolean, file: String?) {}

    override fun onConnectionTypeChanged(netType: Int) {}

    override fun onAVRecordingCompletion(account: String?, filePath: String?) {}

    override fun onAudioRecordingCompletion(filePath: String?) {}

    override fun onLowStorageSpaceWarning(availableSize: Long) {}

    override fun onFirstVideoFrameAvailable(account: String?) {}

    override fun onVideoFpsReported(account: String?, fps: Int) {}

    override fun onLiveEvent(code: Int) {}
    /** 网络质量 */
    override fun onNetworkQuality(user: String?, quality: Int, stats: AVChatNetworkStats?) {}

    /** 通话结束信息统计  */
    override fun onSessionStats(stats: AVChatSessionStats?) {}

    override fun onFirstVideoFrameRendered(user: String?) {}

    override fun onVideoFrameResolutionChanged(
        user: String?,
        width: Int,
        height: Int,
        rotate: Int
    ) {
    }

    // A server disconnect is ignored here, so any subclass that needs to end or retry the call
    // must override this.
    override fun onDisconnectServer(code: Int) {}

    override fun onAudioDeviceChanged(device: Int) {}

    override fun onAudioMixingEvent(event: Int) {}

    override fun onVideoFrameFilter(
        videoFrame: AVChatVideoFrame?,
        maybeDualInput: Boolean
    ): Boolean {
        // Neither frame filter touches the frame it receives. Both simply return false unless a
        // subclass overrides them.
        return false
    }

    override fun onAudioFrameFilter(audioFrame: AVChatAudioFrame?): Boolean {
        return false
    }

    // Device events and their description text are discarded by default.
    override fun onDeviceEvent(code: Int, desc: String?) {}

    /** 通话协议不兼容  */
    override fun onProtocolIncompatible(notification: Int) {}
}
