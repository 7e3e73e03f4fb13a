package com.ti.et.education.commproxy.mhh.utils;

import com.ti.education.utils.spacer.TimingEvent;
import com.ti.et.education.commproxy.INodeID;

/**
 * The entry that DeviceManagerStatus keeps for one node. Its timer starts when the entry is
 * created, so it measures the time since the node was first seen.
 */
public class MHHNodeID implements IMHHNodeID {

	private final INodeID nodeID;
	private NodeStatus status;
	private OperationResult lastFailure;
	private int retries = 0;
	private final TimingEvent timeEvent;

	/**
	 * Only code in this package creates entries. The timer starts here, at creation.
	 */
	MHHNodeID(INodeID nodeID, NodeStatus status) {
		this.nodeID = nodeID;
		this.status = status;
		this.timeEvent = new TimingEvent(String.valueOf(nodeID));
		this.timeEvent.start();
	}

	//Returns the wrapped node id.
	public INodeID getNodeID() {
		return nodeID;
	}

	@Override
	public byte getNodeTypeCode() {
		// Delegates to the wrapped id, so the entry carries the node's own type code.
		return nodeID.getNodeTypeCode();
	}

	@Override
	public NodeStatus getStatus() {
		return status;
	}

	/**
	 * setStatus and addRetry have no lock of their own. They are reached through
	 * DeviceManagerStatus, which holds its lock.
	 */
	void setStatus(NodeStatus status) {
		this.status = status;
	}

	@Override
	public void updateFailureCommand(OperationResult result) {
		this.lastFailure = result;
	}

	//Returns the result of the last failed command, or null.
	public OperationResult getLastFailure() {
		return lastFailure;
	}

	//Returns how many times the node was retried.
	public int getRetries() {
		return retries;
	}

	void addRetry() {
		retries++;
	}

	TimingEvent getTimeEvent() {
		return timeEvent;
	}
}
