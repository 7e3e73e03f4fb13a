package com.ti.et.education.commproxy.mhh.utils;

import com.ti.et.education.commproxy.INodeID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The status shared by all nodes that a device manager handles. Its commands run on their own
 * threads, so every member is synchronized.
 */
public class DeviceManagerStatus {

	//One entry per node, keyed by the node id that the commands hold.
	private final Map<INodeID, MHHNodeID> nodes = new HashMap<INodeID, MHHNodeID>();
	//The length of each successful command, in ms.
	private final List<Long> medianDeviceTimeList = new ArrayList<Long>();
	//For each node done, the time since it was first seen, in ms.
	private final List<Long> medianDevicesTimeListSinceNodeConnected = new ArrayList<Long>();
	/**
	 * Commands read this through shouldStop; once it is true, every command sharing this status
	 * should stop.
	 */
	private boolean shutdown = false;

	/**
	 * Sets the status of the node, creating its entry the first time. An entry passed in is found
	 * as itself.
	 */
	public synchronized void setStatus2Node(INodeID nodeID, NodeStatus status) {
		// find unwraps an entry, so passing an entry back updates it instead of adding a second
		// entry keyed by the entry.
		MHHNodeID node = find(nodeID);
		if (node == null) {
			// The new entry starts its timer, so time counts from the first status given, not from
			// later ones.
			nodes.put(nodeID, new MHHNodeID(nodeID, status));
		} else {
			node.setStatus(status);
		}
	}

	//Returns the entry of the node, or null if the node was never given a status.
	public synchronized IMHHNodeID getNodeInList(INodeID nodeID) {
		return find(nodeID);
	}

	//Adds one retry to the node.
	public synchronized void updateRetries(IMHHNodeID nodeID) {
		MHHNodeID node = find(nodeID);
		// An unknown node gets no entry and no retry.
		if (node != null) {
			node.addRetry();
		}
	}

	//Stops the timer that started when the node was first seen.
	public synchronized void stopTimeCounting(INodeID nodeID) {
		MHHNodeID node = find(nodeID);
		if (node != null) {
			node.getTimeEvent().stop();
		}
	}

	//Returns the time since the node was first seen, in ms, or 0 for an unknown node.
	public synchronized long getTimeEventLength(INodeID nodeID) {
		MHHNodeID node = find(nodeID);
		return node == null ? 0 : node.getTimeEvent().getEventLength();
	}

	public synchronized void medianDeviceTimeAdded(long time) {
		medianDeviceTimeList.add(time);
	}

	public synchronized void medianDevicesTimeListSinceNodeConnectedTimeAdded(long time) {
		medianDevicesTimeListSinceNodeConnected.add(time);
	}

	public synchronized List<Long> getMedianDeviceTimeList() {
		// Returns a copy, so callers can read it without the lock while commands keep adding.
		return new ArrayList<Long>(medianDeviceTimeList);
	}

	public synchronized List<Long> getMedianDevicesTimeListSinceNodeConnected() {
		return new ArrayList<Long>(medianDevicesTimeListSinceNodeConnected);
	}

	public synchronized boolean getShutdown() {
		return shutdown;
	}

	public synchronized void setShutdown(boolean shutdown) {
		this.shutdown = shutdown;
	}

	/**
	 * Callers must hold this object's lock; the HashMap is not thread-safe. Lookup uses the id's
	 * equals and hashCode, so an id without them matches only itself.
	 */
	private MHHNodeID find(INodeID nodeID) {
		if (nodeID instanceof MHHNodeID) {
			nodeID = ((MHHNodeID) nodeID).getNodeID();
		}
		return nodes.get(nodeID);
	}
}
