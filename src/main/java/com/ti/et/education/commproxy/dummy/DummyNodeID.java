package com.ti.et.education.commproxy.dummy;

import com.ti.et.education.commproxy.INodeID;

/**
 * The node id of a dummy device.
 */
public class DummyNodeID implements INodeID {

	/**
	 * equals is not overridden, so two ids with the same code are still different nodes.
	 */
	private final byte nodeTypeCode;

	public DummyNodeID(byte nodeTypeCode) {
		this.nodeTypeCode = nodeTypeCode;
	}

	@Override
	public byte getNodeTypeCode() {
		return nodeTypeCode;
	}
}
