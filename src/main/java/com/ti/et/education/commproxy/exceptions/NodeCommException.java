package com.ti.et.education.commproxy.exceptions;

/**
 * Thrown when the communication with a node fails.
 */
public class NodeCommException extends Exception {

	private static final long serialVersionUID = 1L;

	public NodeCommException() {
		super();
	}

	/**
	 * The mux test expects this message at the end of the logged transfer line, e.g. "link lost".
	 */
	public NodeCommException(String message) {
		super(message);
	}
}
