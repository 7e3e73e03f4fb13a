package com.ti.et.education.commproxy.events;

import java.util.EventObject;

/**
 * Event of a command that a node has requested.
 */
public class NodeRequestEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * EventObject rejects a null source, so every event must name one.
	 */
	public NodeRequestEvent(Object source) {
		super(source);
	}
}
