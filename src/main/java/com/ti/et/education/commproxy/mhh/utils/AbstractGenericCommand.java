package com.ti.et.education.commproxy.mhh.utils;

import com.ti.education.utils.spacer.TimingEvent;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeID;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the super class for all DeviceManager commands
 */
public abstract class AbstractGenericCommand implements
		ICommDeviceCmdRunnable 
{

	/**
	 * Logging goes through one logger named after this base class, so every subclass writes under
	 * the same logger name.
	 */
	private static final Logger LOG = Logger.getLogger(AbstractGenericCommand.class.getName());
	//Code for successful actions
	protected static final int TI_NN_SUCCESS = 1;
	/**
	 * Enumeration finishing counts as success, so a command that walks nodes does not fail on its
	 * last step.
	 */
	protected static final int TI_NN_ENUM_DONE = 2;
	
	//Private Codes to define in MHH Level
	protected static final int TI_NN_ERR_INVALID_CONNECTION = -257;
	/**
	 * These two codes mean the device answered with an error. supportedError maps them to a
	 * retryable failure.
	 */
	protected static final int TI_NN_ERR_MHH_DEVICE_ERROR = -289;
	protected static final int TI_NN_ERR_MHH_NETWORK_ERROR = -290;
	/**
	 * This code and TI_NN_ERR_INVALID_CONNECTION are treated as not supported, and requests for
	 * the node stop.
	 */
	protected static final int TI_NN_ERR_MHH_NOT_SUPPORTED_ERROR = -291;
	
	//The current node Identification
	protected INodeID nodeID;
	
	//The internal comm
	protected ICommProxy comm;
	
	//Shared status of all nodes handled by the device manager
	protected DeviceManagerStatus deviceManagerStatus;
	
	//A flag to don't request again
	protected boolean stopRequesting = false;
	
	//Milliseconds to sleep after a failure
	protected int waitTime;
	
	//The operation result status retrieved from the MH
	protected OperationResult operationResult;
	
	//For all commands this will calculate the time spent to successfully complete 
	//an operation in order to report the operation result for the user
	protected TimingEvent timeEvent;
	
	//Indication whether the Node replies and it is connected.
	// this variable detect if the command is for a device which is disconnected or not.
	protected boolean isNodeAvailable = false;
	
	/**
	 * Create a new AbstractGenericCommand object. 
	 * @param deviceManagerStatus
	 * @param nodeID
	 * @param comm
	 * @param waitTime
	 */
	public AbstractGenericCommand(DeviceManagerStatus deviceManagerStatus,
			INodeID nodeID, ICommProxy comm, int waitTime) 
	{
		this.deviceManagerStatus = deviceManagerStatus;
		this.nodeID = nodeID;
		this.comm =comm;
		this.waitTime = waitTime;
		// The timer is only created here. It starts in changeNodesToWorkingList and stops in
		// success, so a command that never reaches the working state reports no length.
		this.timeEvent = new TimingEvent(this.getClass().getName());
	}

	@Override
	public abstract void run();
	
	/** 
	 * updates the status of the node when the command was successfully done.
	 * */
	@Override
	public void success() {
		// The status is set to SUCCESS before the timing is recorded, so other readers see the
		// node succeed slightly before its median times are added.
		deviceManagerStatus.setStatus2Node(nodeID, NodeStatus.SUCCESS);
		LOG.log(Level.INFO,"Node " + nodeID + " was configured successfully");
		
		timeEvent.stop();
		this.deviceManagerStatus.medianDeviceTimeAdded(timeEvent.getEventLength());

		//After the device processed the all commands, time counting will stop.
		this.deviceManagerStatus.stopTimeCounting(nodeID);
		//Store the device processing the all commands.in the medianDevicesTimeListSinceNodeConnected
		this.deviceManagerStatus.medianDevicesTimeListSinceNodeConnectedTimeAdded(this.deviceManagerStatus.getTimeEventLength(nodeID));
	}
	
	/** 
	 * Performs the next steps when the command was not able to success.
	 * 
	 * A working node is moved to the failed list, otherwise the retries of an
	 * available node are updated; after that the thread sleeps for waitTime.
	 * */
	@Override
	public void failure() {
		// A null node means the node is no longer in the list. The retry bookkeeping is then
		// skipped, but the sleep still happens.
		IMHHNodeID node = deviceManagerStatus.getNodeInList(nodeID);
		//1.- update the operationResult for this node
		if(node != null)
		{
			node.updateFailureCommand(operationResult);
			
			// Only a WORKING node moves to FAILURE; the first test is redundant with the second. A
			// node in any other state counts a retry only when it has answered, isNodeAvailable
			// being set by supportedError.
			if (node.getStatus() != NodeStatus.FAILURE && node.getStatus() == NodeStatus.WORKING) {
					deviceManagerStatus.setStatus2Node(node, NodeStatus.FAILURE);
			}else if(this.isNodeAvailable)
			{
				//update how many times we try to reconnect the node
				deviceManagerStatus.updateRetries(node);
			}
		}

		// The sleep also runs when the node is gone, so waitTime is a pause on every failure.
		sleepThread(waitTime);
	}

	/** look if the process was interrupted...
	 * 
	 */
	@Override
	public boolean shouldStop() {
		return this.deviceManagerStatus.getShutdown();
	}
	
	/**
	 * Flag the node for not supported error
	 * @param notSupported
	 */
	protected void notSupportedError(boolean notSupported)
	{
		LOG.log(Level.WARNING,"Not supported error for node " + nodeID);
		// This stops further requests before failure() runs, so the retry loop does not call this
		// node again.
		stopRequesting = true;
		if(notSupported)
		{
			operationResult = OperationResult.UNSUPPORTED_REQUEST;
		}
		else
		{
			operationResult = OperationResult.HHOLDSW;
		}
		failure();
	}
	
	/***
	 * Process a supported error
	 * @param code
	 */
	protected void supportedError(int code)
	{
		// An error code proves the node replied, so failure() will count a retry instead of
		// dropping the node.
		isNodeAvailable = true;
		// Codes other than the two handled ones do nothing here, not even a failure.
		if (code == TI_NN_ERR_MHH_NETWORK_ERROR) {
			LOG.log(Level.INFO,"There was a network error with node " + nodeID);
			operationResult = OperationResult.NETWORK_ERROR;
			failure();
		} else if (code == TI_NN_ERR_MHH_DEVICE_ERROR) {

			LOG.log(Level.WARNING,"There was a device error with node " + nodeID);
			operationResult = OperationResult.HANDHELD_ERROR;
			failure();
		}
	}

	
	/**
	 * Sleep the thread in milliseconds for given waitTime
	 * @param waitTime, milliseconds to sleep the thread
	 */
	protected void sleepThread(long waitTime) 
	{
		try {
			Thread.sleep(waitTime);
		} catch (InterruptedException e) {
			// The interrupt is logged and swallowed and the thread's interrupt flag is not
			// restored, so the caller goes on as if the full wait had passed.
			LOG.log(Level.INFO,"Interrupted thread: NODE "+ nodeID);
		}
	}
	
	/**
	 * Push nodeId to working map
	 * 
	 * @param status
	 * @param id
	 */
	protected void changeNodesToWorkingList(DeviceManagerStatus status, INodeID id) 
	{
		// The status is set before the timer starts, and success() depends on the timer having
		// been started here.
		status.setStatus2Node(id, NodeStatus.WORKING);
		this.timeEvent.start();
	}
	
	/**
	 * Say if a code is successful code or not?
	 * @param code
	 * @return
	 */
	protected boolean isCodeSuccessful(int code)
	{
		boolean result = false;
		if(code == TI_NN_SUCCESS ||
				code == TI_NN_ENUM_DONE)
		{
			result = true;
		}
		return result;
	}
	
	/**
	 * Say if a code is not supported?
	 * @param code
	 * @return
	 */
	protected boolean isCodeNotSupported(int code)
	{
		boolean result = false;
		if(code == TI_NN_ERR_MHH_NOT_SUPPORTED_ERROR || 
				code == TI_NN_ERR_INVALID_CONNECTION)
		{
			result = true;
		}
		return result;
	}
	
	/**
	 * Say if a code is at least supported
	 * @param code
	 * @return
	 */
	protected boolean isCodeSupported(int code)
	{
		boolean result = false;
		if(code == TI_NN_ERR_MHH_DEVICE_ERROR ||
				code == TI_NN_ERR_MHH_NETWORK_ERROR)
		{
			result = true;
		}
		return result;
	}
}
