package com.ti.et.education.commproxy;

/**
 * Listener for changes in the state of the Response Change property in a quick poll.
 */
public interface IResponseChangeListener {

	//The node has changed its response.
	public void responseChanged(INodeID source, String id, String response);

	//The node has submitted its response.
	public void responseSubmitted(INodeID source, String id, String response);
}
