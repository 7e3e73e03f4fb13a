package com.ti.et.education.commproxy.mhh.utils;

/**
 * The state of a node handled by the device manager.
 */
public enum NodeStatus {
	/**
	 * WORKING while a command runs; the tests expect SUCCESS or FAILURE after it.
	 */
	WORKING, SUCCESS, FAILURE
}
