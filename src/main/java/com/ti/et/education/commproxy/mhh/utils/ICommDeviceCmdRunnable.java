package com.ti.et.education.commproxy.mhh.utils;

/**
 * A device-manager command that runs for one node and reports how it ended.
 */
public interface ICommDeviceCmdRunnable extends Runnable {

	//Called when the command was done successfully.
	public void success();

	//Called when the command could not be done.
	public void failure();

	//Tells whether the command should stop.
	public boolean shouldStop();
}
