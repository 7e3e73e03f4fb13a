package com.ti.et.education.commproxy.dummy;

/**
 * The dummy device behind one DummyDeviceDialog.
 */
public class DummyPhoenixDevice {

	//When set, the dialog drops its messages instead of showing them.
	protected final boolean noPrompts;

	/**
	 * Fixed for the device's life; the tests pass true so that no message blocks.
	 */
	public DummyPhoenixDevice(boolean noPrompts) {
		this.noPrompts = noPrompts;
	}
}
