package com.ti.et.education.commproxy;

/**
 * Listener for changes to the state of the class session.
 */
public interface ICommClassSessionListener {

	//A node has found the class session.
	public void classSessionFound(String classSessionId, String classSessionDescription, INodeID source);

	//A node has lost the class session.
	public void classSessionLost(String classSessionId, String classSessionNames, INodeID source);
}
