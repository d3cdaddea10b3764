package com.selvenex.ipcam;

/**
 * A device's alarm setting: status -1 off, 0 on, 1 on by the weekly schedule of 7 days
 * (0 = Sunday) by 24 hours.
 */
public class AlarmConfig {
	private int status;
	private boolean[][] schedule = new boolean[7][24];

	public AlarmConfig(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isScheduled(int day, int hour) {
		return schedule[day][hour];
	}

	public void setScheduled(int day, int hour, boolean scheduled) {
		schedule[day][hour] = scheduled;
	}
}
