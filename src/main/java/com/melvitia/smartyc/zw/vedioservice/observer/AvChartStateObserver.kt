/*
 * Drives the video layout of a VideoAndIMActivity from audio/video channel events. It keeps the
 * activity's userJoinedList in step with joins and leaves. The room creator's video goes into the
 * activity's masterRender. Up to three other permitted members get slots 0..2 in a per-room image
 * map held by ChatRoomMemberCache. Joins flow through onMasterJoin and onVideoOn/showView, which
 * set up a local or remote render and add it to master_video_layout. Leaves flow through
 * onVideoOff0/removeView and resetRole. memberRenders keeps each member's SurfaceView so removal
 * can find it again.
 */
package com.melvitia.smartyc.zw.vedioservice.observer

import android.text.TextUtils
import android.util.Log
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer
import com.netease.nrtc.video.render.IVideoRender
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.vedioservice.VideoAndIMActivity
import com.melvitia.smartyc.zw.vedioservice.helper.ChatRoomMemberCache
import com.melvitia.smartyc.zw.vedioservice.helper.VideoListener
import fendeto.atputian.com.zhengwu.utils.storage.SharedPref
import fendeto.atputian.com.zhengwu.vedioservice.helper.AVChatStateObserver0

class AvChartStateObserver(var activity: VideoAndIMActivity) : AVChatStateObserver0(), VideoListener {
    /**
     * Account to the SurfaceView shown for it. removeView uses it to take the view back out of the
     * layout.
     */
    private val memberRenders = HashMap<String, SurfaceView>()
    override fun onReportSpeaker1(map: MutableMap<String, Int>?) {

    }

    override fun onReportSpeaker(map: MutableMap<String, Int>?, p1: Int) {
        onReportSpeaker1(map)
    }


    override fun onJoinedChannel(res: Int, channel: String?, extra: String?, uid: Int
    ) {
        Log.d(activity.TAG, "onJoinedChannel, res:" + res)
    }

    override fun onUserJoined(account: String?) {
        // A null account throws here. The account must be added before onMasterJoin and showView
        // run, because both only act on accounts already in userJoinedList.
        activity.userJoinedList.add(account!!)
        onMasterJoin(account)
        //如果在白名单中则算入成员
        if (ChatRoomMemberCache.getInstance().hasPermission(activity.roomId, account)&& activity.roomInfo!!.creator != account)
            onVideoOn(account)

    }

    override fun onVideoOn1(account: String?) {
    }

    fun onVideoOn(account: String) {
        // Reads the room's slot map, or starts an empty one. showView fills it in place, and the
        // map is then saved back so later calls see the taken slot.
        var imageMap: MutableMap<Int, String>? = ChatRoomMemberCache.getInstance().getImageMap(activity.roomId)
        if (imageMap == null)
            imageMap = HashMap()
        showView(imageMap, account)
        ChatRoomMemberCache.getInstance().saveImageMap(activity.roomId, imageMap)
    }
    /**
     * Shows member a in the first free slot of imageMap. It skips anyone not joined, the creator,
     * an account already shown and a full map of three. Example: with {0:"x",2:"z"} a new member
     * gets slot 1. The loop breaks after the first free slot whatever the setup result, so a
     * failed setup leaves that slot empty and no later slot is tried.
     */
    fun showView(imageMap: MutableMap<Int, String>, a: String) {
        if (activity!!.userJoinedList != null && activity!!.userJoinedList!!.contains(a)) {
            if (activity!!.roomInfo!!.creator == a)
                return
            else {
                if (imageMap.containsValue(a))
                    return
                if (imageMap.size >= 3)
                    return

                var isSetup = false
                for (i in 0..2) {
                    if (!imageMap.containsKey(i)) {
                        val renderer = AVChatSurfaceViewRenderer(activity)
                        try {
                            // The local account (SharedPref.account) needs a local render; every
                            // other account is bound by account id as a remote render.
                            if (SharedPref.account == a) {
                                isSetup = AVChatManager.getInstance().setupLocalVideoRender(renderer as IVideoRender?, false,
                                    2)
                            } else {
                                isSetup = AVChatManager.getInstance().setupRemoteVideoRender(a,
                                    renderer as IVideoRender?, false,
                                    2)
                            }
                            Log.i(activity!!.TAG, "setup render, creator account:"
                                + activity.roomInfo!!.creator
                                + ", render account:" + a + ", isSetup:" + isSetup)
                        } catch (e: Exception) {
                            Log.e(activity!!.TAG, "set up video render error:" + e.message)
                            e.printStackTrace()
                        }

                        // The slot, the renderer entry and the view are only taken once the render
                        // is set up.
                        if (isSetup) {
                            imageMap[i] = a
                            memberRenders[a] = renderer as SurfaceView
                            val layout = activity!!.findViewById<FrameLayout>(R.id.master_video_layout)
                            addIntoPreviewLayout(
                                renderer as SurfaceView?,
                                layout
                            )
                        }
                        break

                    }
                }

            }
        }
    }

    override fun onVideoOff1(account: String?) {

    }

    /**
     * Does nothing when the room has no slot map yet.
     */
    fun onVideoOff0(account: String) {
        val imageMap = ChatRoomMemberCache.getInstance().getImageMap(activity.roomId)
        if (imageMap != null) {
            removeView(imageMap, account)
            resetRole(account)
        }
    }

    /**
     * Works on a mutable copy and saves the copy. The loop breaks right after removeMap.remove,
     * because going on iterating a map that was just changed would throw
     * ConcurrentModificationException. Only the first slot holding the account is freed.
     */
    fun removeView(imageMap: Map<Int, String>, account: String) {
        val removeMap = imageMap.toMutableMap()
        for ((k, v) in removeMap) {
            if (v == account) {
                val layout = activity.findViewById<FrameLayout>(R.id.master_video_layout)
                memberRenders.remove(account)?.let { layout.removeView(it) }
                removeMap.remove(k)
                break
            }
        }
        ChatRoomMemberCache.getInstance().saveImageMap(activity.roomId, removeMap)
    }

    /**
     * Only acts for the local account. Local audio is muted while switching to the audience role,
     * then local audio and video are unmuted.
     */
    fun resetRole(account: String) {
        if (account == SharedPref.account) {
            AVChatManager.getInstance().muteLocalAudio(true)
            AVChatManager.getInstance().enableAudienceRole(true)
            AVChatManager.getInstance().muteLocalAudio(false)
            AVChatManager.getInstance().muteLocalVideo(false)
        }
    }

    /**
     * Registers the local account before onMasterJoin. If it is the creator, its local video
     * becomes the master view.
     */
    override fun onCallEstablished() {
        activity.userJoinedList!!.add(SharedPref.account)
        onMasterJoin(SharedPref.account)
    }

    override fun onUserLeave1(account: String?) {

    }

    /**
     * A permitted non-creator frees its slot. The creator leaving clears every view in
     * master_video_layout. In all cases the account's permission and its joined entry are then
     * removed.
     */
    override fun onUserLeave(account: String?, uid: Int) {
        if (ChatRoomMemberCache.getInstance().hasPermission(activity.roomId, account)
            && (activity.roomInfo!!.creator != account)) {
            account?.let { onVideoOff0(it) }
        } else if(activity.roomInfo!!.creator == account) {
            val layout = activity.findViewById<FrameLayout>(R.id.master_video_layout)
            layout.removeAllViews()
        }
        ChatRoomMemberCache.getInstance().removePermissionMem(activity.roomId, account)
        onUserLeave1(account)
        activity.userJoinedList.remove(account)
    }


    override fun onLeaveChannel() {
        activity.userJoinedList!!.remove(SharedPref.account)
    }

    /**
     * Acts only when s is the creator and already joined. It reuses an existing masterRender. On
     * success it shows the render and records the creator as a permitted member.
     */
    fun onMasterJoin(s: String) {
        if (activity.userJoinedList != null
            && activity.userJoinedList!!.contains(s)
            && s == activity.roomInfo!!.creator) {

            if (activity.masterRender == null) {
                activity.masterRender = AVChatSurfaceViewRenderer(activity)
            }
            val isSetup = setupMasterRender(s, 2)
            if (isSetup && activity.masterRender != null) {
                addIntoMasterPreviewLayout(activity.masterRender!!)
                ChatRoomMemberCache.getInstance().savePermissionMemberbyId(activity.roomId, activity.roomInfo!!.creator)
            }

        }
    }

    /**
     * Returns false for a null or empty account, or when setup throws.
     */
    private fun setupMasterRender(s: String?, scalingType: Int): Boolean {
        if (TextUtils.isEmpty(s)) {
            return false
        }
        var isSetup = false
        try {
            if (s == SharedPref.account) {
                isSetup = AVChatManager.getInstance().setupLocalVideoRender(activity.masterRender as IVideoRender?, false, scalingType)
            } else {
                isSetup = AVChatManager.getInstance().setupRemoteVideoRender(s, activity.masterRender as IVideoRender?, false, scalingType)
            }
        } catch (e: Exception) {
            Log.e(activity.TAG, "set up video render error:" + e.message)
            e.printStackTrace()
        }

        return isSetup
    }

    /**
     * A view that already has a parent would make addView throw IllegalStateException, so it is
     * detached first. setZOrderMediaOverlay keeps the surface above other video surfaces.
     */
    fun addIntoMasterPreviewLayout(surfaceView: SurfaceView) {
        if (surfaceView.getParent() != null) {
            (surfaceView.getParent() as ViewGroup).removeView(surfaceView)
        }

        val layout = activity.findViewById<FrameLayout>(R.id.master_video_layout)

        layout.addView(surfaceView)
        surfaceView.setZOrderMediaOverlay(true)
    }

    /**
     * Same detach-then-add as the master version, but into the given layout. A null view is
     * ignored.
     */
    fun addIntoPreviewLayout(surfaceView: SurfaceView?, viewLayout: ViewGroup) {
        if (surfaceView == null) {
            return
        }

        if (surfaceView!!.getParent() != null) {
            (surfaceView!!.getParent() as ViewGroup).removeView(surfaceView)
        }

        viewLayout.addView(surfaceView)
        surfaceView.setZOrderMediaOverlay(true)
    }

    override fun onAcceptConfirm1() {
    }

    override fun onKickOutSuccess1(account: String?) {
    }

    override fun onTabChange1(notify: Boolean) {
    }

}
