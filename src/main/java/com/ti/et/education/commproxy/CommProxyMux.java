/*
 * Routes each per-node operation to the communication implementation registered for that node's
 * type code, and merges the results of broadcast operations across all registered implementations.
 * Implementations are added through addCommProxy, which subscribes the mux's inner listeners to
 * each one. Those listeners re-fire every child event as this object's own, and keep the shared
 * clients list in step with connects and disconnects. Most per-node calls first require the node
 * to be in clients and its type code to be mapped; otherwise they throw before reaching any child.
 * The class-session authenticator is stored so that implementations added later join a session
 * already running.
 */
package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.events.NodeRequestEvent;
import com.ti.et.education.commproxy.exceptions.FolderStructureNotSupportedException;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Presents several ICommProxy implementations as one; the fire* methods it calls on itself are
 * inherited from CommProxy.
 */
public class CommProxyMux extends CommProxy {

	private final static Logger LOGGER = Logger.getLogger(CommProxyMux.class
			.getName());

	/**
	 * Maps each type code to the implementation that serves it; only the first implementation
	 * registered for a code is stored here.
	 */
	private final Map<Byte, ICommProxy> deviceByteCode2CommproxyImplementation;
	/**
	 * This list is guarded only by the synchronized methods. The broadcast loops that are not
	 * synchronized (getConnectedNodes, the service start/stop methods, getSupportedNodesTypeCodes)
	 * iterate a snapshot from getAllAvailableComms, so a proxy added while one of them runs is
	 * left out of that run.
	 */
	private final List<ICommProxy> allAvailableComms;
	/**
	 * Authenticator of the running class session, or null when none is running; addCommProxy reads
	 * it to start the session on a newly added implementation.
	 */
	private IAuthenticator commAuthenticator;
	/**
	 * One instance of each listener is shared by every registered implementation, so an event
	 * reaches the mux's subscribers whichever child raised it.
	 */
	private final INodeRequestListener nodeRequestListener;
	private final ICommClassSessionListener classSessionListener;
	private final IResponseChangeListener responseChangeListener;
	private final INodeConnectionListener nodeListener;
	/**
	 * Nodes currently reported connected by any child, filled and emptied only by NodeListener;
	 * check4Node tests this list, so a node absent from it is rejected by most per-node calls. It
	 * is a synchronized wrapper because it is read outside the mux's lock.
	 */
	private final List<INodeID> clients;

	/**
	 * Returns the shared instance held by SingletonHolder; the holder class is loaded, and the
	 * instance built, only on the first call, and class initialisation makes that construction
	 * happen once even across threads.
	 */
	@Deprecated
	public final static CommProxyMux getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder {
		private static final CommProxyMux INSTANCE = new CommProxyMux();
	}

	protected CommProxyMux() {
		// A synchronized wrapper lets getCommproxy4DeviceByteCode read the map without taking the
		// mux's lock.
		this.deviceByteCode2CommproxyImplementation = Collections
				.synchronizedMap(new Hashtable<Byte, ICommProxy>());
		// Plain list, so every access goes through a synchronized method or the snapshot from
		// getAllAvailableComms.
		this.allAvailableComms = new LinkedList<ICommProxy>();
		this.clients = Collections.synchronizedList(new ArrayList<INodeID>());
		// The listeners are created once here; every child later gets these same objects.
		this.nodeRequestListener = new NodeRequestListener();
		this.classSessionListener = new ClassSessionListener();
		this.responseChangeListener = new ResponseChangeListener();
		this.nodeListener = new NodeListener();
	}

	public synchronized void addCommProxy(final ICommProxy comm,
			byte nodeTypeCode) {
		// A code that is already mapped keeps its first implementation; e.g. registering A for
		// code 5 and then B for code 5 leaves 5 mapped to A, while B still joins allAvailableComms
		// and receives broadcasts.
		final ICommProxy verifyPresent = deviceByteCode2CommproxyImplementation
				.get(nodeTypeCode);
		if (null == verifyPresent)
			deviceByteCode2CommproxyImplementation.put(nodeTypeCode, comm);
		// The contains test means registering the same implementation under a second type code
		// only adds the mapping, so its listeners are attached and its session started just once.
		if (!allAvailableComms.contains(comm)) {
			allAvailableComms.add(comm);
			// When a class session is already running, the newcomer joins it with the stored
			// authenticator.
			if (commAuthenticator != null)
				comm.startClassSession(commAuthenticator);
			comm.addNodeConnectionListener(nodeListener);
			comm.addNodeRequestListener(nodeRequestListener);
			comm.addClassSessionListener(classSessionListener);
			comm.addReponseChangeListener(responseChangeListener);
			// Passes the mux's temporary root location to the child.
			comm.setTmpRootLocation(getTmpRootLocation());
		}
	}

	protected synchronized List<ICommProxy> getAllAvailableComms() {
		// The copy is made under the lock, so callers can loop over it without holding the lock
		// and without a concurrent modification error if addCommProxy runs meanwhile.
		List<ICommProxy> ret = new LinkedList<ICommProxy>();
		ret.addAll(allAvailableComms);
		return ret;
	}

	/**
	 * This returns null for a type code with no registered implementation.
	 */
	protected ICommProxy getCommproxy4DeviceByteCode(byte nodeTypeCode) {
		return deviceByteCode2CommproxyImplementation.get(nodeTypeCode);
	}

	/**
	 * Connection is judged only by membership in clients; no child is asked.
	 */
	private void check4Node(INodeID node) throws NodeNotResponsiveException {
		if (!clients.contains(node))
			throw new NodeNotResponsiveException();
	}

	/**
	 * Runs both guards in order, so an unknown node fails before its type code is looked up, and
	 * both failures raise the same exception type.
	 */
	private ICommProxy getCommproxyChecking4Device(INodeID node)
			throws NodeNotResponsiveException {
		check4Node(node);
		ICommProxy imp = getCommproxy4DeviceByteCode(node.getNodeTypeCode());
		if (null == imp) {
			throw new NodeNotResponsiveException();
		}
		return imp;
	}

	/**
	 * Each per-node override below has this shape: resolve the child through
	 * getCommproxyChecking4Device, then forward the call unchanged, so the child's own exceptions
	 * reach the caller as they are.
	 */
	@Override
	public void deleteAllFilesFromNode(INodeID node)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.deleteAllFilesFromNode(node);
	}

	@Override
	public void deleteFileFromNode(INodeID node, String filePathName)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.deleteFileFromNode(node, filePathName);
	}

	@Override
	public boolean doesPathExist(INodeID node, String filePathName)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.doesPathExist(node, filePathName);
	}

	@Override
	public INodeID[] getConnectedNodes() {
		// Concatenates each child's array in registration order without removing duplicates; e.g.
		// children returning {a, b} and {c} give {a, b, c}.
		List<INodeID> merged = new ArrayList<INodeID>();
		for (ICommProxy proxy : getAllAvailableComms()) {
			INodeID[] connecteds = proxy.getConnectedNodes();
			for (INodeID connected : connecteds) {
				merged.add(connected);
			}
		}
		INodeID[] ret = merged.toArray(new INodeID[merged.size()]);
		return ret;
	}

	@Override
	public INodeInfo getNodeInfo(INodeID node)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.getNodeInfo(node);
	}

	@Override
	public INodeInfo getNodeInfoCached(INodeID node) {
		// Unlike getNodeInfo, this returns null instead of throwing when the node isn't in clients
		// or its code is unmapped.
		INodeInfo ret = null;
		ICommProxy imp = getCommproxy4DeviceByteCode(node.getNodeTypeCode());
		if (imp != null && clients.contains(node))
			ret = imp.getNodeInfoCached(node);
		return ret;
	}

	@Override
	public ICommproxyNodeScreen getScreen(INodeID node, boolean refresh)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.getScreen(node, refresh);
	}

	@Override
	public boolean isFile(INodeID node, String filePathName)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.isFile(node, filePathName);
	}

	@Override
	public boolean isFolder(INodeID node, String filePathName)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.isFolder(node, filePathName);
	}

	@Override
	public String[] listChildren(INodeID node, String filePathName)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.listChildren(node, filePathName);
	}

	@Override
	public void mkDir(INodeID node, String filePathName)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.mkDir(node, filePathName);
	}

	@Override
	public void receiveFileFromNode(INodeID node, String source, String dest)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.receiveFileFromNode(node, source, dest);
	}

	@Override
	public void releaseConnection(INodeID node)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.releaseConnection(node);
	}

	@Override
	public void sendQPFileToNode(INodeID node, String source, String dest,
			boolean turnOn, boolean extPSupRemoval, int qpMSPoll)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.sendQPFileToNode(node, source, dest, turnOn, extPSupRemoval,
				qpMSPoll);
	}

	@Override
	public void sendFileToNode(INodeID node, String source, String dest)
			throws NodeNotResponsiveException, NodeCommException {
		// The lookup happens before the try, so a node that fails the check throws without any
		// transfer event being fired.
		ICommProxy imp = getCommproxyChecking4Device(node);
		String errorMessage = null;
		int error = 0;
		// The start time is taken just before the child call, so the reported interval covers only
		// the transfer itself.
		long current = System.currentTimeMillis();
		try {
			imp.sendFileToNode(node, source, dest);
		} catch (NodeNotResponsiveException e) {
			errorMessage = e.getMessage();
			error = -1;
			throw e;
		} catch (NodeCommException e) {
			errorMessage = e.getMessage();
			error = -1;
			throw e;
		} finally {
			fireTransferEvent(source, node, current, System.currentTimeMillis(),
					1, error, errorMessage);
		}
	}

	@Override
	public void sendFileToNode(INodeID node, String source, String dest,
			IProgressListener listener) throws NodeNotResponsiveException,
			NodeCommException {
		// Same lookup, timing and event pattern as the overload above, with the progress listener
		// passed through to the child.
		ICommProxy imp = getCommproxyChecking4Device(node);
		String errorMessage = null;
		int error = 0;
		long current = System.currentTimeMillis();
		try {
			imp.sendFileToNode(node, source, dest, listener);
		} catch (NodeNotResponsiveException e) {
			errorMessage = e.getMessage();
			error = -1;
			throw e;
		} catch (NodeCommException e) {
			errorMessage = e.getMessage();
			error = -1;
			throw e;
		} finally {
			fireTransferEvent(source, node, current, System.currentTimeMillis(),
					1, error, errorMessage);
		}

	}

	@Override
	public void sendEventToNode(INodeID node, IEvent event)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.sendEventToNode(node, event);
	}

	@Override
	public void sendPendingQueuedItemsNotification(INodeID node)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.sendPendingQueuedItemsNotification(node);
	}

	@Override
	public void sendQueueEmptyNotification(INodeID node)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.sendQueueEmptyNotification(node);
	}

	@Override
	public void sendSessionEndMessage(INodeID node)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.sendSessionEndMessage(node);
	}

	@Override
	public synchronized void startClassSession(IAuthenticator authenticator) {
		// Being synchronized like addCommProxy, a child added concurrently is either in this loop
		// or sees the stored authenticator, never neither.
		this.commAuthenticator = authenticator;
		for (ICommProxy comm : allAvailableComms) {
			comm.startClassSession(authenticator);
		}
	}

	@Override
	public synchronized void endClassSession() {
		// Clearing the authenticator first means children added after this call don't start a
		// session.
		commAuthenticator = null;
		for (ICommProxy comm : allAvailableComms) {
			comm.endClassSession();
		}
	}

	@Override
	public synchronized void shutdown() {
		// Copies the list and then walks it backwards, so children are shut down in reverse order
		// of registration; e.g. A, B, C registered are shut down as C, B, A.
		List<ICommProxy> shutdownList = new LinkedList<ICommProxy>();
		shutdownList.addAll(allAvailableComms);
		for (int i = shutdownList.size() - 1; i >= 0; i--) {
			shutdownList.get(i).shutdown();
		}
	}

	@Override
	public int login(INodeID node, String login, String pass)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.login(node, login, pass);
	}

	@Override
	public void logout(INodeID node) throws NodeNotResponsiveException,
			NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.logout(node);
	}

	@Override
	public void reportResponseChange(INodeID node, String id, String response,
			boolean submitted) throws NodeNotResponsiveException,
			NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.reportResponseChange(node, id, response, submitted);
	}

	@Override
	public void deleteAllFilesFromNode(INodeID node, List<String> allowedExts)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.deleteAllFilesFromNode(node, allowedExts);
	}

	/**
	 * An unknown node, or a connected node whose type code has no implementation, gives false
	 * rather than an exception.
	 */
	@Override
	public boolean isConnected(INodeID node) {
		boolean bIsConnected = true;
		if (!clients.contains(node)) {
			bIsConnected = false;
		} else {
			ICommProxy imp = getCommproxy4DeviceByteCode(node
					.getNodeTypeCode());
			// Both conditions are needed: membership in clients alone is not enough, and the
			// mapped child must also report the node as connected.
			bIsConnected = imp != null && imp.isConnected(node);
		}
		return bIsConnected;
	}

	@Override
	public void mkDirs(INodeID node, String filePathName)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.mkDirs(node, filePathName);
	}

	@Override
	public int startSyncService() {
		// Every child is called even if an earlier one reports a negative result; such results are
		// only logged at fine level, and the mux returns 0 regardless.
		for (ICommProxy proxy : getAllAvailableComms()) {
			int ret = proxy.startSyncService();
			if (ret < 0)
				LOGGER.fine("StartSyncService error result: " + ret);
		}
		return 0;
	}

	@Override
	public int stopSyncService() {
		// Same all-children pattern as startSyncService: negative results are logged and 0 is
		// returned.
		for (ICommProxy proxy : getAllAvailableComms()) {
			int ret = proxy.stopSyncService();
			if (ret < 0)
				LOGGER.fine("StopSyncService error result: " + ret);
		}
		return 0;
	}

	@Override
	public int startLoginService() {
		// Same all-children pattern: negative results are logged and 0 is returned.
		for (ICommProxy proxy : getAllAvailableComms()) {
			int ret = proxy.startLoginService();
			if (ret < 0)
				LOGGER.fine("StartLoginService error result: " + ret);
		}
		return 0;
	}

	@Override
	public int stopLoginService() {
		// Same all-children pattern: negative results are logged and 0 is returned.
		for (ICommProxy proxy : getAllAvailableComms()) {
			int ret = proxy.stopLoginService();
			if (ret < 0)
				LOGGER.fine("StopLoginService error result: " + ret);
		}
		return 0;
	}

	@Override
	public void validateFolderStructureOnNode(INodeID node, String workingDir)
			throws NodeCommException, NodeNotResponsiveException,
			FolderStructureNotSupportedException {
		ICommProxy proxy = getCommproxyChecking4Device(node);
		proxy.validateFolderStructureOnNode(node, workingDir);
	}

	@Override
	public void identifyNode(INodeID node, boolean identify)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy proxy = getCommproxyChecking4Device(node);
		proxy.identifyNode(node, identify);
	}

	@Override
	public void updateTransferState(INodeID node, int transferState)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy proxy = getCommproxyChecking4Device(node);
		proxy.updateTransferState(node, transferState);
	}

	@Override
	public byte[] getSupportedNodesTypeCodes() {
		byte[] ret;
		int allNodeTypeCodes = 0;
		// Makes two passes over one snapshot: the first sums the lengths to size the array, the
		// second copies each child's codes at a running offset. Example: children returning {5, 2}
		// and {3} size ret to 3 and fill it as {5, 2, 3}, and the sort gives {2, 3, 5}. A code
		// supported by two children appears twice.
		List<ICommProxy> comms = getAllAvailableComms();
		for (ICommProxy proxy : comms) {
			byte[] nbtc = proxy.getSupportedNodesTypeCodes();
			allNodeTypeCodes += nbtc.length;
		}
		ret = new byte[allNodeTypeCodes];
		// The counter is reset so it can serve as the write offset for the copy pass.
		allNodeTypeCodes = 0;
		for (ICommProxy proxy : comms) {
			byte[] nbtc = proxy.getSupportedNodesTypeCodes();
			System.arraycopy(nbtc, 0, ret, allNodeTypeCodes, nbtc.length);
			allNodeTypeCodes += nbtc.length;
		}
		Arrays.sort(ret);
		return ret;
	}

	@Override
	public void startQuickPoll(INodeID node, boolean turnOn,
			boolean autoPowerDown, int qpMSPoll)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.startQuickPoll(node, turnOn, autoPowerDown, qpMSPoll);
	}

	@Override
	public void stopQuickPoll(INodeID node) throws NodeCommException,
			NodeNotResponsiveException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.stopQuickPoll(node);
	}

	@Override
	public void startMonitoring(INodeID node) throws NodeCommException,
			NodeNotResponsiveException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.startMonitoring(node);
	}

	@Override
	public void stopMonitoring(INodeID node) throws NodeCommException,
			NodeNotResponsiveException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.stopMonitoring(node);
	}

	@Override
	public void pauseNodes(INodeID node) throws NodeCommException,
			NodeNotResponsiveException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.pauseNodes(node);
	}

	@Override
	public void resumeNodes(INodeID node) throws NodeCommException,
			NodeNotResponsiveException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.resumeNodes(node);
	}

	@Override
	public int sendRobotStudentCommand(INodeID node, int robotRGBValue,
			long robotSpeedMMPerSec) throws NodeCommException,
			NodeNotResponsiveException {
		// This membership test raises NodeCommException for an unknown node. In the send*Command
		// methods, the check in getCommproxyChecking4Device therefore fails only for an unmapped
		// type code.
		if (!clients.contains(node))
			throw new NodeCommException();
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.sendRobotStudentCommand(node, robotRGBValue, robotSpeedMMPerSec);
	}

	@Override
	public int sendClearHandheldCommand(INodeID node) throws NodeCommException,
			NodeNotResponsiveException {
		if (!clients.contains(node))
			throw new NodeCommException();
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.sendClearHandheldCommand(node);
	}

	@Override
	public int sendResetCommand(INodeID node) throws NodeCommException,
			NodeNotResponsiveException {
		if (!clients.contains(node))
			throw new NodeCommException();
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.sendResetCommand(node);
	}

	@Override
	public int sendEnterPTTCommand(INodeID node,
			IPressToTestSettings pressToTestSettings, int pressToTestDuration)
			throws NodeCommException, NodeNotResponsiveException {
		// Same unknown-node rule as sendRobotStudentCommand; the settings and duration are
		// forwarded unchanged.
		if (!clients.contains(node))
			throw new NodeCommException();
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.sendEnterPTTCommand(node, pressToTestSettings,
				pressToTestDuration);
	}

	@Override
	public int sendLeavePTTCommand(INodeID node) throws NodeCommException,
			NodeNotResponsiveException {
		if (!clients.contains(node))
			throw new NodeCommException();
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.sendLeavePTTCommand(node);
	}

	@Override
	public int sendSettingsCommand(INodeID node, ISettings settings)
			throws NodeCommException, NodeNotResponsiveException {
		if (!clients.contains(node))
			throw new NodeCommException();
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.sendSettingsCommand(node, settings);
	}

	@Override
	public int sendTestErrCodesCommand(INodeID node, int testCode, int errorCode)
			throws NodeCommException, NodeNotResponsiveException {
		if (!clients.contains(node))
			throw new NodeCommException();
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.sendTestErrCodesCommand(node, testCode, errorCode);
	}

	/**
	 * Forwards each child's node request as the mux's own event.
	 */
	private class NodeRequestListener implements INodeRequestListener {

		@Override
		public void requestFromDevice(NodeRequestEvent e) {
			fireNodeRequestEvent(e);
		}

	}

	/**
	 * Re-fires class-session found and lost notifications from any child unchanged.
	 */
	private class ClassSessionListener implements ICommClassSessionListener {

		@Override
		public void classSessionFound(String classSessionId,
				String classSessionDescription, INodeID source) {
			fireClassSessionFound(classSessionId, classSessionDescription,
					source);
		}

		@Override
		public void classSessionLost(String classSessionId,
				String classSessionNames, INodeID source) {
			fireClassSessionLost(classSessionId, classSessionNames, source);
		}
	}

	/**
	 * Re-fires response changes and submissions from any child unchanged.
	 */
	private class ResponseChangeListener implements IResponseChangeListener {

		@Override
		public void responseChanged(INodeID source, String id, String response) {
			fireResponseChange(source, id, response);

		}

		@Override
		public void responseSubmitted(INodeID source, String id, String response) {
			fireResponseSubmit(source, id, response);
		}

	}

	private class NodeListener implements INodeConnectionListener {

		@Override
		public void nodeConnected(INodeID source) {
			// Adding before firing lets subscribers that react to nodeConnected already make
			// per-node calls that pass check4Node.
			CommProxyMux.this.clients.add(source);
			LOGGER.info("Node Connected " + source);
			fireNodeConnected(source);
		}

		@Override
		public void nodeDisconnected(INodeID source) {
			// Removing before firing means per-node calls made by disconnect subscribers fail the
			// check.
			CommProxyMux.this.clients.remove(source);
			LOGGER.info("Node Disconnected " + source);
			fireNodeDisconnected(source);
		}

		@Override
		public void unsupportedNodeConnected(IUnsupportedNodeID id) {
			// Unsupported nodes never enter clients, so per-node calls on them are rejected.
			LOGGER.info("Node Unsupported ");
			fireNodeNotSupportedConnected(id);
		}

		@Override
		public void unsupportedNodeDisconnected(IUnsupportedNodeID id) {
			LOGGER.info("Node Unsupported Disconnected");
			fireNodeNotSupportedDisconnected(id);
		}

	}

	@Override
	public synchronized boolean isDeviceStillResponsive(INodeID source) {
		// Answers true for any node without consulting a child.
		return true;
	}

	@Override
	public synchronized String getUserDataPath(INodeID source) {
		// Returns "/" for every node without consulting a child.
		return "/";
	}

	@Override
	public void getFile(INodeID node, String remoteFileAbsolutePath,
			String pathNameToSave, IProgressListener listener)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.getFile(node, remoteFileAbsolutePath, pathNameToSave, listener);
	}

	@Override
	public void copyFile(INodeID node, String srcABSPathName,
			String destABSPathName, IProgressListener listener)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.copyFile(node, srcABSPathName, destABSPathName, listener);
	}

	@Override
	public void sendFile(INodeID node, String pathNameToSend,
			String remoteFileName, IProgressListener listener)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.sendFile(node, pathNameToSend, remoteFileName, listener);
	}

	@Override
	public void rmDir(INodeID node, String remotePath)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.rmDir(node, remotePath);
	}

	@Override
	public void rename(INodeID node, String remotePath, String oldName,
			String newName) throws NodeNotResponsiveException,
			NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.rename(node, remotePath, oldName, newName);
	}

	@Override
	public <T> T getFileAttributes(INodeID node,
			String remotePathName) throws NodeNotResponsiveException,
			NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		// The caller's result type is forwarded as the child's type argument, so the mux adds no
		// conversion of its own.
		return imp.<T> getFileAttributes(node, remotePathName);
	}

	@Override
	public void installOS(INodeID node, String fileToInstall,
			IProgressListener listener) throws NodeNotResponsiveException,
			NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.installOS(node, fileToInstall, listener);
	}

	@Override
	public <T> Vector<T> enumDirectory(
			INodeID node, String directoryPathName)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		// The element type is chosen by the caller and passed straight to the child.
		return imp.<T> enumDirectory(node, directoryPathName);
	}

	@Override
	public byte[] getDeviceDisplayDataArray(INodeID node, int outputWidth,
			IProgressListener listener, Object imageReadParams)
			throws NodeNotResponsiveException, NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		return imp.getDeviceDisplayDataArray(node, outputWidth, listener,
				imageReadParams);
	}

	@Override
	public void sendNetworkNameToNode(INodeID node, String networkName)
			throws NodeNotResponsiveException {
		// The caller sees only NodeNotResponsiveException here, from the node and type-code
		// checks.
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.sendNetworkNameToNode(node, networkName);
	}

	@Override
	public void clearNetworkNameFromNode(INodeID node)
			throws NodeNotResponsiveException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		imp.clearNetworkNameFromNode(node);
	}

	@Override
	public void generateConnectionEvent(INodeID fileLocatedNode) {
		// The generate* methods look up the child by type code alone, with no clients check, so
		// they also reach nodes the mux has not yet recorded as connected.
		ICommProxy imp = getCommproxy4DeviceByteCode(fileLocatedNode
				.getNodeTypeCode());
		imp.generateConnectionEvent(fileLocatedNode);
	}

	@Override
	public void generateDisconnectionEvent(INodeID node) {
		ICommProxy imp = getCommproxy4DeviceByteCode(node.getNodeTypeCode());
		imp.generateDisconnectionEvent(node);
	}

	@Override
	public void generateLoginEvent(INodeID node) {
		ICommProxy imp = getCommproxy4DeviceByteCode(node.getNodeTypeCode());
		imp.generateLoginEvent(node);
	}

	@Override
	public void receiveFileFromNodeProgress(INodeID node, String source,
			String dest, IProgressListener listener)
			throws NodeNotResponsiveException, NodeCommException {
		// The lookup is outside the try, so a node that fails the check fires no event.
		ICommProxy imp = getCommproxyChecking4Device(node);
		String errorMessage = null;
		int error = 0;
		long current = System.currentTimeMillis();
		try {
			imp.receiveFileFromNodeProgress(node, source, dest, listener);
		} catch (NodeNotResponsiveException e) {
			errorMessage = e.getMessage();
			error = -1;
			throw e;
		} catch (NodeCommException e) {
			errorMessage = e.getMessage();
			error = -1;
			throw e;
		} finally {
			// The receive event records dest rather than source, with the kind value 2 and the
			// same success and failure convention as the sends.
			fireTransferEvent(dest, node, current, System.currentTimeMillis(),
					2, error, errorMessage);
		}
	}

	@Override
	public void deleteFileFromNodeProgress(INodeID node, String filePathName,
			IProgressListener progress) throws NodeNotResponsiveException,
			NodeCommException {
		ICommProxy imp = getCommproxyChecking4Device(node);
		String errorMessage = null;
		int error = 0;
		long current = System.currentTimeMillis();
		try {
			imp.deleteFileFromNodeProgress(node, filePathName, progress);
		} catch (NodeNotResponsiveException e) {
			errorMessage = e.getMessage();
			error = -1;
			throw e;
		} catch (NodeCommException e) {
			errorMessage = e.getMessage();
			error = -1;
			throw e;
		} finally {
			// The delete event records the node-side path with the kind value 3, timed around the
			// child call only.
			fireTransferEvent(filePathName, node, current,
					System.currentTimeMillis(), 3, error, errorMessage);
		}

	}

	/**
	 * This is not guarded by the connection check. An unmapped type code gives null.
	 */
	@Override
	public Map<Object, IStatisticalObject> getStatisticalMap(INodeID node) {
		ICommProxy imp = getCommproxy4DeviceByteCode(node.getNodeTypeCode());
		return imp == null ? null : imp.getStatisticalMap(node);
	}

}
