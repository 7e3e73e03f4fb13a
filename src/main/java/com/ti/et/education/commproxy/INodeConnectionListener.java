package com.ti.et.education.commproxy;

/**
 * Listener for changes to the list of connected nodes.
 */
public interface INodeConnectionListener {

	//A node of a supported type has connected.
	public void nodeConnected(INodeID source);

	//A node of a supported type has disconnected.
	public void nodeDisconnected(INodeID source);

	//A node of an unsupported type has connected.
	public void unsupportedNodeConnected(IUnsupportedNodeID id);

	//A node of an unsupported type has disconnected.
	public void unsupportedNodeDisconnected(IUnsupportedNodeID id);
}
