package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.exceptions.FolderStructureNotSupportedException;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Interface that specifies the public functionality provided by the
 * Comm Proxy.
 */
public interface ICommProxy extends IDummyActions {

	/**
	 * Transfer states passed to updateTransferState; the values 0, 1 and 2 are the only ones
	 * declared here, so a new state needs its own distinct int.
	 */
	public static final int TRANSFER_START_STATE = 0,
	                        TRANSFER_STOP_STATE = 1,
	                        TRANSFER_FINISHED_STATE = 2;

	//Listener for changes to the state of the class session.
	public void addClassSessionListener(ICommClassSessionListener listener);
	/**
	 * Removing a listener that was never added is left to the implementation; callers pair each
	 * add with one remove.
	 */
	public void removeClassSessionListener(ICommClassSessionListener listener);

	//Listener for commands that a node has requested.
	public void addNodeRequestListener(INodeRequestListener listener);
	/**
	 * Request listeners hear commands a node initiates, unlike the calls below which the proxy
	 * sends to a node.
	 */
	public void removeNodeRequestListener(INodeRequestListener listener);

	//Listener for changes to the list of connected nodes.
	public void addNodeConnectionListener(INodeConnectionListener listener);
	/**
	 * Connection listeners are the way to learn of nodes joining or leaving without polling
	 * getConnectedNodes.
	 */
	public void removeNodeConnectionListener(INodeConnectionListener listener);
	
	//Listener for changes in the state of the Response Change property in a quick poll.
	public void addReponseChangeListener(IResponseChangeListener listener);
	/**
	 * The method names keep the spelling "Reponse"; renaming them breaks every implementer and
	 * caller at once.
	 */
	public void removeReponseChangeListener(IResponseChangeListener listener);
	
	
	//Starts/stops the sync service with the nodes.
	public int startSyncService();
	/**
	 * Start and stop return an int status code rather than throwing, so callers must check the
	 * result themselves.
	 */
	public int stopSyncService();
	
	//Starts/stops the login service.
	public int startLoginService();
	/**
	 * Like the sync service, the login service reports its outcome only through the returned int.
	 */
	public int stopLoginService();
	
	//Returns an array of connected nodes that are of a supported node type.
	public INodeID[] getConnectedNodes();
	
	//Returns an array of connected nodes that are of an unsupported node type.
	public IUnsupportedNodeID[] getUnsupportedConnectedNodes();
	
	//Drops the connection with the node.
	public void releaseConnection(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;
	
	//Identifies whether the specified nodeid is connected.
	public boolean isConnected(INodeID nodeID);
	
	//Identifies the node to the user.
	public void identifyNode(INodeID nodeID, boolean identify) throws NodeNotResponsiveException, NodeCommException;
	
	//Returns the device information for the specified node.
	public INodeInfo getNodeInfo(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;
	
	//Returns the cached device information for the specified node.
	public INodeInfo getNodeInfoCached(INodeID nodeID);
	
	//Returns the screen capture of the specified node.
	//refresh tells whether a new capture should be taken instead of a cached one.
	public ICommproxyNodeScreen getScreen(INodeID nodeID, boolean refresh) throws NodeNotResponsiveException, NodeCommException;
	
	//Sends the name/password to the specified node and returns the login result code.
	public int login(INodeID nodeID, String name, String password) throws NodeNotResponsiveException, NodeCommException;
	
	//Tells the specified node to logout.
	public void logout(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;
	
	//Prepares the comm proxy to handle nodes when a session starts.
	//authenticator denotes the credentials used for creating this session.
	public void startClassSession(IAuthenticator authenticator);
	
	//Prepares the comm proxy to handle nodes when a session ends.
	public void endClassSession();
	
	//Sends a sessionEnded message to the specified node so that it knows the class session has ended.
	public void sendSessionEndMessage(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;
	
	//Sends a notification to the specified node so that it knows they have unhandled submissions.
	public void sendPendingQueuedItemsNotification(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;
	
	//Sends a notification to the specified node so that it knows this was their last unhandled submission.
	public void sendQueueEmptyNotification(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;
	
	//Sets the temporary root location used for transferred files.
	public void setTmpRootLocation(String tmpRootLocation);
	
	//Returns the temporary root location.
	public String getTmpRootLocation();
	
	//Send an event to node.
	public void sendEventToNode(INodeID nodeID, IEvent event) throws NodeNotResponsiveException, NodeCommException;
	
	//Shuts down the comm proxy.
	public void shutdown();
	
	//Reports that the response has changed.
	public void reportResponseChange(INodeID nodeID, String label, String value, boolean undo) throws NodeNotResponsiveException, NodeCommException;

	//Returns the type codes of the supported nodes.
	public byte[] getSupportedNodesTypeCodes();
	
	//Returns the maximum file size in kb that can be sent to a node.
	public int getMaxFileSize();
	
	//Sets the maximum file size in kb that can be sent to a node.
	public void setMaxFileSize(int maxSizeInKb);
	
	//Gets names of all of the elements located immediately under the given path.
	public String[] listChildren(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException;

	//Returns true if the specified path actually exists.
	public boolean doesPathExist(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException;
	
	//Returns true if the specified path actually exists and corresponds to a folder.
	public boolean isFolder(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException;
	
	//Returns true if the path corresponds to a file.
	public boolean isFile(INodeID nodeID, String path) throws NodeNotResponsiveException, NodeCommException;
	
	//Gets the file separator that the nodes expect.
	public String getDefaultFileSeparator();
	
	//Gets the default root that the nodes expect.
	public String getDefaultRoot();
	
	//Returns the max path length that the node handles.
	public int getMaxPathLength();
	
	//Returns the max folder path length that the node handles.
	public int getFolderMaxPathLength();
	
	//Creates a new directory/folder on the specified node.
	public void mkDir(INodeID nodeID, String remotePath) throws NodeNotResponsiveException, NodeCommException;

	//A recursive version of mkDir where a nested folder path can be
	//passed as a single string.
	public void mkDirs(INodeID nodeID, String remotePath) throws NodeNotResponsiveException, NodeCommException;
	
	//Sends the quick poll file specified by tmpFilename to remotePath on the node.
	public void sendQPFileToNode(INodeID nodeID, String remotePath, String tmpFilename, boolean overwrite, boolean appendSize, int fileLimitSize) throws NodeNotResponsiveException, NodeCommException;
	
	//Send the specified file to the node.
	public void sendFileToNode(INodeID nodeID, String remotePath, String tmpFilename) throws NodeNotResponsiveException, NodeCommException;
	
	//Send the specified file to the node, reporting the progress to the given listener.
	public void sendFileToNode(INodeID nodeID, String remotePath, String tmpFilename, IProgressListener progressListener) throws NodeNotResponsiveException, NodeCommException;
	
	//Copy the node file located at the path specified by nodeFilename to the temporary location
	//specified by tmpFilename.
	public void receiveFileFromNode(INodeID nodeID, String nodeFilename, String tmpFilename) throws NodeNotResponsiveException, NodeCommException;

	//Delete a file on the device at the absolute path that's specified.
	public void deleteFileFromNode(INodeID nodeID, String nodeFilename) throws NodeNotResponsiveException, NodeCommException;

	//Deletes all files from the node.
	public void deleteAllFilesFromNode(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;

    // Deletes the listed files from the node.
	public void deleteAllFilesFromNode(INodeID nodeID, List<String> filesToDelete) throws NodeNotResponsiveException, NodeCommException;

    /**
     * Checks the folder layout under rootFolderPath on the node; an unusable layout surfaces as
     * FolderStructureNotSupportedException, separate from the two comm failures.
     */
    public void validateFolderStructureOnNode(INodeID nodeID, String rootFolderPath) throws NodeNotResponsiveException, NodeCommException, FolderStructureNotSupportedException;

	/**
	 * transferState is one of TRANSFER_START_STATE, TRANSFER_STOP_STATE or TRANSFER_FINISHED_STATE
	 * declared above.
	 */
	public void updateTransferState(INodeID nodeID, int transferState) throws NodeNotResponsiveException, NodeCommException;

	//Start a quick poll with the given parameters.
	public void startQuickPoll(INodeID nodeID, boolean responseChangeMonitored, boolean showResultsOnClose, int timerDuration) throws NodeNotResponsiveException, NodeCommException;
	
	//Instruct the node to stop doing a quick poll.
	public void stopQuickPoll(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;
	
	//Start a monitor session.
	public void startMonitoring(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;
	
	//Instruct the node to stop doing a monitoring session.
	public void stopMonitoring(INodeID nodeID) throws NodeNotResponsiveException, NodeCommException;
	
	//Pause nodes during a quick poll or monitoring session.
	public void pauseNodes(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException; 
	
	//Resume nodes after a quick poll - monitor session has been paused.
	public void resumeNodes(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;
	
	//Send the network name to the device
	public void sendNetworkNameToNode(INodeID nodeID, String networkName) throws NodeNotResponsiveException;

    //Clear the network name from the device
	public void clearNetworkNameFromNode(INodeID nodeID) throws NodeNotResponsiveException;

    //Copy the node file located at the path specified by nodeFilename to the location
    //specified by tmpFilename, reporting the progress to the given listener.
    public void receiveFileFromNodeProgress(INodeID nodeID, String nodeFilename, String tmpFilename, IProgressListener progressListener) throws NodeNotResponsiveException, NodeCommException;

    //Delete a file on the device at the absolute path that's specified.
    public void deleteFileFromNodeProgress(INodeID nodeID, String nodeFilename, IProgressListener progressListener) throws NodeNotResponsiveException, NodeCommException;

    //Method for retrieving the statistical map for a particular student
    public Map<Object,IStatisticalObject> getStatisticalMap(INodeID nodeID);

    //Sends robot command to handheld
    public int sendRobotStudentCommand(INodeID nodeID, int command, long param) throws NodeCommException, NodeNotResponsiveException;

    //Sends the clear command to the handheld
    public int sendClearHandheldCommand(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;

    //Sends a Reset command
    public int sendResetCommand(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;

    //Enters the PTT mode with the given settings.
    public int sendEnterPTTCommand(INodeID nodeID, IPressToTestSettings settings, int examCode) throws NodeCommException, NodeNotResponsiveException;

    //Leaves the PTT mode
    public int sendLeavePTTCommand(INodeID nodeID) throws NodeCommException, NodeNotResponsiveException;

    //Sets the settings during a non-PTT session
    public int sendSettingsCommand(INodeID nodeID, ISettings settingsToRestore) throws NodeCommException, NodeNotResponsiveException;

    //Sets the error Codes from the last PTT session
    public int sendTestErrCodesCommand(INodeID nodeID, int functionalityErrorCode, int functionalErrorCode)  throws NodeCommException, NodeNotResponsiveException;

    //Checks if the node is still responsive.
    public boolean isDeviceStillResponsive(INodeID nodeID);

    //getDevice data path
    public String getUserDataPath(INodeID nodeID);


    //download one or more remote files to the specified local directory
    public void getFile(INodeID nodeID, String srcpath, String dstpath, IProgressListener listener) throws NodeNotResponsiveException, NodeCommException;

    //enumerates the content of a directory
    public <T> Vector<T> enumDirectory(INodeID nodeID, String vdir) throws NodeNotResponsiveException, NodeCommException;

    //copies a file from sourcePath to destinationPath
    public void copyFile(INodeID fromNodeID, String sourcePath, String destinationPath, IProgressListener listener) throws NodeNotResponsiveException, NodeCommException;

    //upload (one or more) files to a directory on the node
    public void sendFile(INodeID nodeID, String dstdir, String srcfiles, IProgressListener listener) throws NodeNotResponsiveException, NodeCommException;

    //removes one or more files and/or directories
    public void rmDir(INodeID nodeID, String files) throws NodeNotResponsiveException, NodeCommException;

    //renames a single file on the node
    public void rename(INodeID nodeID, String dstFilename, String dstPath, String srcPath) throws NodeNotResponsiveException, NodeCommException;

    //retrieves the file attributes of a single file on the node
    public <T> T getFileAttributes(INodeID nodeID, String filename) throws NodeNotResponsiveException, NodeCommException;

    //installs an OS from the given source on the node
    public void installOS(INodeID nodeID, String source, IProgressListener listener) throws NodeNotResponsiveException, NodeCommException;

    //gets the device display data array
    public byte[] getDeviceDisplayDataArray(INodeID nodeID, int type, IProgressListener listener, Object obj) throws NodeNotResponsiveException, NodeCommException;
}
