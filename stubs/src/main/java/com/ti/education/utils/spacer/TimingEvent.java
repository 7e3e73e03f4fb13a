/*
 * Stand-in: a small working replacement for the TimingEvent class of another library that can't
 * be had here, with only the members that this project calls. See README.md.
 */
package com.ti.education.utils.spacer;

/**
 * Measures the time between start() and stop() in milliseconds.
 */
public class TimingEvent {

	//The name of what is timed.
	private final String name;
	private long startTime;
	private long stopTime;
	private boolean started = false;
	private boolean running = false;

	public TimingEvent(String name) {
		this.name = name;
	}

	//Starts, or starts again, the timing.
	public void start() {
		startTime = System.currentTimeMillis();
		started = true;
		running = true;
	}

	//Stops the timing; a timer that is not running is left as it is.
	public void stop() {
		if (running) {
			stopTime = System.currentTimeMillis();
			running = false;
		}
	}

	/**
	 * Returns the timed length in ms: 0 if never started, the time so far while running.
	 */
	public long getEventLength() {
		if (!started) {
			return 0;
		}
		return (running ? System.currentTimeMillis() : stopTime) - startTime;
	}
}
