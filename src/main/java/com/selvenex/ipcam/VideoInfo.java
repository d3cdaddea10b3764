package com.selvenex.ipcam;

import java.io.Serializable;

/**
 * One camera of the server's video list. ddnsname is the device's own address (host[:port]),
 * which AlarmSet and MediaFetch reach directly; status 0 means offline.
 */
public class VideoInfo implements Serializable {
	private String id;
	private String title;
	private String ddnsname;
	private String homeinfo;
	private int status;

	public VideoInfo(String id, String title, String ddnsname, String homeinfo, int status) {
		this.id = id;
		this.title = title;
		this.ddnsname = ddnsname;
		this.homeinfo = homeinfo;
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDdnsname() {
		return ddnsname;
	}

	public String getHomeinfo() {
		return homeinfo;
	}

	public int getStatus() {
		return status;
	}
}
