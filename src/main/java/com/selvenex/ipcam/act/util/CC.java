package com.selvenex.ipcam.act.util;

/**
 * The video server that the screens call: http://ip:port followed by the app path. Nothing is
 * set until the app (or a test) sets config.
 */
public class CC {
	public static Config config = new Config("", 0, "");

	public static class Config {
		private final String ip;
		private final int port;
		private final String app;

		public Config(String ip, int port, String app) {
			this.ip = ip;
			this.port = port;
			this.app = app;
		}

		public String getIp() {
			return ip;
		}

		public int getPort() {
			return port;
		}

		public String getApp() {
			return app;
		}
	}
}
