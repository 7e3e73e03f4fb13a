package com.ti.et.education.commproxy.exceptions;

/**
 * Thrown when the folder layout on a node can't be used.
 */
public class FolderStructureNotSupportedException extends Exception {

	/**
	 * Only the default constructor exists, so this never carries a message.
	 */
	private static final long serialVersionUID = 1L;
}
