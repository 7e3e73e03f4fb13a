package com.ti.et.education.commproxy.mhh.utils;

import com.ti.et.education.commproxy.INodeID;

/**
 * A node as the device manager sees it: its id together with its status.
 */
public interface IMHHNodeID extends INodeID {

	//Returns the status of the node.
	public NodeStatus getStatus();

	//Records the result of the last failed command.
	public void updateFailureCommand(OperationResult result);
}
