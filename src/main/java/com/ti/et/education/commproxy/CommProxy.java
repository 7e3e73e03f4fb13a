package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.events.NodeRequestEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

/**
 * Base class of the comm proxies: it keeps the listeners of the four kinds and fires their events,
 * and holds the settings that are the same for every node.
 */
public abstract class CommProxy implements ICommProxy {

	/**
	 * The logger is named after this class; the mux test attaches a handler to it to read the
	 * transfer lines.
	 */
	private final static Logger LOGGER = Logger.getLogger(CommProxy.class.getName());

	//The file separator and the root that the nodes expect.
	public static final String DEFAULT_FILE_SEPARATOR = "/";
	public static final String DEFAULT_ROOT = "/";
	//The longest path, and the longest folder path, that a node handles.
	public static final int MAX_PATH_LENGTH = 255;
	public static final int FOLDER_MAX_PATH_LENGTH = 255;

	/**
	 * The registries are copied on write, so a listener may be added or removed while an event is
	 * being fired; the event then goes to the listeners registered when it started.
	 */
	private final List<ICommClassSessionListener> classSessionListeners = new CopyOnWriteArrayList<ICommClassSessionListener>();
	private final List<INodeRequestListener> nodeRequestListeners = new CopyOnWriteArrayList<INodeRequestListener>();
	private final List<INodeConnectionListener> nodeConnectionListeners = new CopyOnWriteArrayList<INodeConnectionListener>();
	private final List<IResponseChangeListener> responseChangeListeners = new CopyOnWriteArrayList<IResponseChangeListener>();

	//The unsupported nodes fired as connected and not yet as disconnected.
	private final List<IUnsupportedNodeID> unsupportedNodes = Collections.synchronizedList(new ArrayList<IUnsupportedNodeID>());

	/**
	 * Null until set.
	 */
	private String tmpRootLocation;
	/**
	 * Stored as given, in the unit of setMaxFileSize's argument; 0 until set.
	 */
	private int maxFileSize;

	@Override
	public void addClassSessionListener(ICommClassSessionListener listener) {
		classSessionListeners.add(listener);
	}

	@Override
	public void removeClassSessionListener(ICommClassSessionListener listener) {
		classSessionListeners.remove(listener);
	}

	@Override
	public void addNodeRequestListener(INodeRequestListener listener) {
		nodeRequestListeners.add(listener);
	}

	@Override
	public void removeNodeRequestListener(INodeRequestListener listener) {
		nodeRequestListeners.remove(listener);
	}

	@Override
	public void addNodeConnectionListener(INodeConnectionListener listener) {
		nodeConnectionListeners.add(listener);
	}

	@Override
	public void removeNodeConnectionListener(INodeConnectionListener listener) {
		nodeConnectionListeners.remove(listener);
	}

	@Override
	public void addReponseChangeListener(IResponseChangeListener listener) {
		responseChangeListeners.add(listener);
	}

	@Override
	public void removeReponseChangeListener(IResponseChangeListener listener) {
		responseChangeListeners.remove(listener);
	}

	/**
	 * Listeners run in order of registration, on the calling thread. An exception from one skips
	 * the rest and reaches the caller of this method.
	 */
	protected void fireNodeConnected(INodeID source) {
		for (INodeConnectionListener listener : nodeConnectionListeners) {
			listener.nodeConnected(source);
		}
	}

	protected void fireNodeDisconnected(INodeID source) {
		for (INodeConnectionListener listener : nodeConnectionListeners) {
			listener.nodeDisconnected(source);
		}
	}

	protected void fireNodeNotSupportedConnected(IUnsupportedNodeID id) {
		// Added before the listeners run, so one that calls getUnsupportedConnectedNodes already
		// counts this id. Adding the same id twice lists it twice.
		unsupportedNodes.add(id);
		for (INodeConnectionListener listener : nodeConnectionListeners) {
			listener.unsupportedNodeConnected(id);
		}
	}

	protected void fireNodeNotSupportedDisconnected(IUnsupportedNodeID id) {
		// Removed before the listeners run, so their count already leaves it out. An id that was
		// never added changes nothing.
		unsupportedNodes.remove(id);
		for (INodeConnectionListener listener : nodeConnectionListeners) {
			listener.unsupportedNodeDisconnected(id);
		}
	}

	protected void fireNodeRequestEvent(NodeRequestEvent e) {
		for (INodeRequestListener listener : nodeRequestListeners) {
			listener.requestFromDevice(e);
		}
	}

	protected void fireClassSessionFound(String classSessionId, String classSessionDescription, INodeID source) {
		for (ICommClassSessionListener listener : classSessionListeners) {
			listener.classSessionFound(classSessionId, classSessionDescription, source);
		}
	}

	protected void fireClassSessionLost(String classSessionId, String classSessionNames, INodeID source) {
		for (ICommClassSessionListener listener : classSessionListeners) {
			listener.classSessionLost(classSessionId, classSessionNames, source);
		}
	}

	protected void fireResponseChange(INodeID source, String id, String response) {
		for (IResponseChangeListener listener : responseChangeListeners) {
			listener.responseChanged(source, id, response);
		}
	}

	protected void fireResponseSubmit(INodeID source, String id, String response) {
		for (IResponseChangeListener listener : responseChangeListeners) {
			listener.responseSubmitted(source, id, response);
		}
	}

	/**
	 * Logs one transfer: kind tells a send (1), a receive (2) or a delete (3); error is 0 on
	 * success and -1 on failure, with the exception message.
	 */
	protected void fireTransferEvent(String file, INodeID node, long start, long end, int kind, int error, String errorMessage) {
		// The mux test matches this text with a pattern, so a wording change breaks it. Example:
		// start 1000, end 1250 gives "took 250 ms"; a null message prints as "null".
		LOGGER.info("Transfer of " + file + " with node " + node + " kind " + kind + " took "
				+ (end - start) + " ms, error " + error + ": " + errorMessage);
	}

	@Override
	public IUnsupportedNodeID[] getUnsupportedConnectedNodes() {
		// Holding the list's lock keeps size and toArray together, so no add or remove lands
		// between them. The caller gets a copy, which is empty when no such node is connected.
		synchronized (unsupportedNodes) {
			return unsupportedNodes.toArray(new IUnsupportedNodeID[unsupportedNodes.size()]);
		}
	}

	@Override
	public void setTmpRootLocation(String tmpRootLocation) {
		this.tmpRootLocation = tmpRootLocation;
	}

	@Override
	public String getTmpRootLocation() {
		return tmpRootLocation;
	}

	@Override
	public int getMaxFileSize() {
		return maxFileSize;
	}

	@Override
	public void setMaxFileSize(int maxSizeInKb) {
		this.maxFileSize = maxSizeInKb;
	}

	@Override
	public String getDefaultFileSeparator() {
		return DEFAULT_FILE_SEPARATOR;
	}

	@Override
	public String getDefaultRoot() {
		return DEFAULT_ROOT;
	}

	@Override
	public int getMaxPathLength() {
		return MAX_PATH_LENGTH;
	}

	@Override
	public int getFolderMaxPathLength() {
		return FOLDER_MAX_PATH_LENGTH;
	}
}
