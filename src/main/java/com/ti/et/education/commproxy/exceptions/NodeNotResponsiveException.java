package com.ti.et.education.commproxy.exceptions;

/**
 * Thrown when a node is not connected or does not respond.
 */
public class NodeNotResponsiveException extends Exception {

	private static final long serialVersionUID = 1L;

	public NodeNotResponsiveException() {
		super();
	}

	/**
	 * The example and the mux test expect this for a node never announced as connected.
	 */
	public NodeNotResponsiveException(String message) {
		super(message);
	}
}
