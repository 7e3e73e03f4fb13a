package com.ti.et.education.commproxy;

/**
 * Identifies one node. The mux keys its implementations by the type code and finds nodes in its
 * client list with equals, so implementations must give equal ids for the same node.
 */
public interface INodeID {

	//Returns the type code under which the node's implementation is registered.
	public byte getNodeTypeCode();
}
