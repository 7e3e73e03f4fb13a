package com.ti.et.education.commproxy;

/**
 * Actions that make a comm proxy raise the events of a node as if the node had done them.
 */
public interface IDummyActions {

	//Raises the connection event of the node.
	public void generateConnectionEvent(INodeID nodeID);

	//Raises the disconnection event of the node.
	public void generateDisconnectionEvent(INodeID nodeID);

	//Raises the login event of the node.
	public void generateLoginEvent(INodeID nodeID);
}
