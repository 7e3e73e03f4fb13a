package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.events.NodeRequestEvent;

/**
 * Listener for commands that a node has requested.
 */
public interface INodeRequestListener {

	//A node has requested a command.
	public void requestFromDevice(NodeRequestEvent e);
}
