/*
 * Builds two DummyDeviceDialogs with prompts off on the Swing event thread. It checks their
 * numbering, titles and document root, the connect button toggling, and the reset that
 * sessionHasEnded makes.
 */
package com.ti.et.education.commproxy.dummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Opens real dialogs, so it needs a display: the README's test command runs under xvfb-run.
 */
public class DummyDeviceDialogTest {

	/**
	 * These are fields rather than locals so the Runnables can assign them.
	 */
	private DummyDeviceDialog first;
	private DummyDeviceDialog second;

	/**
	 * The timeout ends the test if a dialog blocks.
	 */
	@Test(timeout = 30000)
	public void dialogsCountUpAndToggleTheirButtons() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				first = new DummyDeviceDialog(new DummyPhoenixDevice(true));
				second = new DummyDeviceDialog(new DummyPhoenixDevice(true));
				first.setVisible(true);
			}
		});
		try {
			// Numbers come from a count shared by all dialogs, so only the step from n to n + 1 is
			// checked.
			int n = first.deviceNumber;
			assertEquals(n + 1, second.deviceNumber);
			assertEquals("Device #: " + n, first.getTitle());
			assertEquals("Device #: " + (n + 1), second.getTitle());
			assertEquals("C:\\dummydevices\\device" + (n + 1), second.docRootPathField.getText());
			assertFalse(first.loginButton.isEnabled());
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					first.connectBtn.doClick();
				}
			});
			assertEquals("Disconnect", first.connectBtn.getText());
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					first.connectBtn.doClick();
					first.sendBtn.setEnabled(true);
					// sendBtn is enabled first, so the assertion below shows that sessionHasEnded
					// disabled it.
					first.sessionHasEnded();
				}
			});
			assertEquals("Connect", first.connectBtn.getText());
			assertTrue(first.loginButton.isEnabled());
			assertFalse(first.sendBtn.isEnabled());
			// A shown message would block here until the timeout.
			first.showMessageDialog("not shown");
		} finally {
			first.dispose();
			second.dispose();
		}
	}
}
