/*
 * Runs AbstractGenericCommand through AnswerCommand, which maps one fixed answer code onto the
 * base class's outcome methods. Each test checks what that outcome leaves in the shared
 * DeviceManagerStatus: the node's status, retries and last failure, the two time lists and the
 * stop flags.
 */
package com.ti.et.education.commproxy.mhh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ti.et.education.commproxy.INodeID;

import org.junit.Test;

public class AbstractGenericCommandTest {

	private final DeviceManagerStatus status = new DeviceManagerStatus();
	private final INodeID node = new INodeID() {
		@Override
		public byte getNodeTypeCode() {
			return 7;
		}
	};

	/**
	 * A command as a device manager writes one: it puts the node to work and then hands the code
	 * that the node answered to the base class.
	 */
	private class AnswerCommand extends AbstractGenericCommand {

		private final int answer;

		AnswerCommand(int answer) {
			super(status, node, null, 0);
			this.answer = answer;
		}

		@Override
		public void run() {
			changeNodesToWorkingList(deviceManagerStatus, nodeID);
			// The branches are tried in order: success, then not supported, then supported errors,
			// and any other code fails.
			if (isCodeSuccessful(answer)) {
				success();
			} else if (isCodeNotSupported(answer)) {
				// Only the MHH not-supported code passes true.
				notSupportedError(answer == TI_NN_ERR_MHH_NOT_SUPPORTED_ERROR);
			} else if (isCodeSupported(answer)) {
				supportedError(answer);
			} else {
				failure();
			}
		}
	}

	private MHHNodeID entry() {
		// The status stores MHHNodeID entries, so the cast holds and gives access to getRetries
		// and getLastFailure. getNodeInList gives null until the node has a status.
		return (MHHNodeID) status.getNodeInList(node);
	}

	@Test
	public void aSuccessfulCommandRecordsItsTimes() {
		new AnswerCommand(AbstractGenericCommand.TI_NN_ENUM_DONE).run();
		assertEquals(NodeStatus.SUCCESS, entry().getStatus());
		assertEquals(1, status.getMedianDeviceTimeList().size());
		// One success adds one sample to each time list.
		assertEquals(1, status.getMedianDevicesTimeListSinceNodeConnected().size());
	}

	@Test
	public void aWorkingNodeFailsAndANodeThatAnsweredIsRetried() {
		new AnswerCommand(0).run();
		assertEquals(NodeStatus.FAILURE, entry().getStatus());
		assertEquals(0, entry().getRetries());
		assertNull(entry().getLastFailure());

		AnswerCommand retry = new AnswerCommand(AbstractGenericCommand.TI_NN_ERR_MHH_NETWORK_ERROR);
		// supportedError is called without run, on the entry the first command left. The network
		// error adds a retry and keeps the command requesting.
		retry.supportedError(AbstractGenericCommand.TI_NN_ERR_MHH_NETWORK_ERROR);
		assertEquals(NodeStatus.FAILURE, entry().getStatus());
		assertEquals(1, entry().getRetries());
		assertEquals(OperationResult.NETWORK_ERROR, entry().getLastFailure());
		assertFalse(retry.stopRequesting);
	}

	@Test
	public void errorCodesSetTheirResults() {
		AnswerCommand command = new AnswerCommand(AbstractGenericCommand.TI_NN_ERR_MHH_NOT_SUPPORTED_ERROR);
		command.run();
		assertTrue(command.stopRequesting);
		assertEquals(OperationResult.UNSUPPORTED_REQUEST, entry().getLastFailure());
		// An invalid connection is recorded as HHOLDSW and a device error as HANDHELD_ERROR.
		new AnswerCommand(AbstractGenericCommand.TI_NN_ERR_INVALID_CONNECTION).run();
		assertEquals(OperationResult.HHOLDSW, entry().getLastFailure());
		new AnswerCommand(AbstractGenericCommand.TI_NN_ERR_MHH_DEVICE_ERROR).run();
		assertEquals(OperationResult.HANDHELD_ERROR, entry().getLastFailure());
		assertEquals(NodeStatus.FAILURE, entry().getStatus());
		// An unknown code given as a supported error changes nothing.
		new AnswerCommand(0).supportedError(-1);
		assertEquals(OperationResult.HANDHELD_ERROR, entry().getLastFailure());
		// None of these codes added a retry, and the fresh status per test keeps the count at 0.
		assertEquals(0, entry().getRetries());
	}

	@Test
	public void aCommandShouldStopAfterShutdown() {
		AnswerCommand command = new AnswerCommand(0);
		assertFalse(command.shouldStop());
		status.setShutdown(true);
		// shouldStop follows the shutdown flag of the status passed to the constructor.
		assertTrue(command.shouldStop());
	}
}
