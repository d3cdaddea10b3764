// Stand-in for the NetEase real-time video SDK (no registry serves it): marks a view that video can be drawn in.
package com.netease.nrtc.video.render;

public interface IVideoRender {
}
