/*
 * Checks CommProxyMux against two FakeCommProxy implementations that write into one shared log, so
 * calls across both show in a single ordered list. The tests cover routing by type code once a
 * node is reported connected, and the forwarding of implementation events to listeners on the mux.
 * They also cover broadcasts (class session start, supported codes, shutdown) and the logging and
 * rethrow of a failed transfer. JUnit builds a new instance per test, so each starts with an empty
 * log and a fresh mux.
 */
package com.ti.et.education.commproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ti.et.education.commproxy.events.NodeRequestEvent;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class CommProxyMuxTest {

	private final List<String> log = new ArrayList<String>();
	private final FakeCommProxy a = new FakeCommProxy(log, "A");
	private final FakeCommProxy b = new FakeCommProxy(log, "B");
	private final CommProxyMux mux = new CommProxyMux();

	/**
	 * Each call makes a new anonymous id with identity equality, so the mux finds only that same
	 * object again.
	 */
	private static INodeID node(final int code) {
		return new INodeID() {
			@Override
			public byte getNodeTypeCode() {
				return (byte) code;
			}
		};
	}

	@Test
	public void routesByTypeCodeBehindTheConnectionGate() throws Exception {
		mux.addCommProxy(a.comm, (byte) 1);
		mux.addCommProxy(b.comm, (byte) 2);
		// Code 1 is registered twice. The test expects calls for one to still reach A, which was
		// registered first for it and is the one that reports it.
		mux.addCommProxy(b.comm, (byte) 1);
		INodeID one = node(1), two = node(2), unmapped = node(9);
		try {
			// Before any connection event the mux rejects calls. getNodeInfo throws
			// NodeNotResponsiveException, and below a send*Command throws NodeCommException.
			mux.getNodeInfo(one);
			fail("a node never connected passed the gate");
		} catch (NodeNotResponsiveException expected) {
		}
		try {
			mux.sendResetCommand(one);
			fail("a send*Command for an unknown node passed the gate");
		} catch (NodeCommException expected) {
		}
		a.connection.nodeConnected(one);
		b.connection.nodeConnected(two);
		// Code 9 has no implementation, so even after this report the call on unmapped below is
		// expected to fail.
		b.connection.nodeConnected(unmapped);
		// Drops the listener registrations logged by addCommProxy, so only the routed calls
		// remain.
		log.clear();
		mux.getNodeInfo(one);
		mux.mkDir(two, "/docs");
		assertEquals(Arrays.asList("A:getNodeInfo", "B:mkDir"), log);
		try {
			mux.getNodeInfo(unmapped);
			fail("an unmapped type code was routed");
		} catch (NodeNotResponsiveException expected) {
		}
		a.results.put("sendRobotStudentCommand", -5);
		// The fake's -5 is expected back unchanged, so the mux passes the implementation's return
		// value through.
		assertEquals(-5, mux.sendRobotStudentCommand(one, 0xFF0000, 10L));
	}

	@Test
	public void eventsOfAnImplementationReachTheMuxListeners() {
		mux.addCommProxy(a.comm, (byte) 1);
		final List<String> heard = new ArrayList<String>();
		INodeID one = node(1);
		IUnsupportedNodeID odd = new IUnsupportedNodeID() {
		};
		mux.addNodeConnectionListener(new INodeConnectionListener() {
			public void nodeConnected(INodeID source) {
				heard.add("connected " + mux.isConnected(source));
			}
			public void nodeDisconnected(INodeID source) {
				heard.add("disconnected " + mux.isConnected(source));
			}
			public void unsupportedNodeConnected(IUnsupportedNodeID id) {
				heard.add("unsupported " + mux.getUnsupportedConnectedNodes().length);
			}
			public void unsupportedNodeDisconnected(IUnsupportedNodeID id) {
				heard.add("unsupported gone " + mux.getUnsupportedConnectedNodes().length);
			}
		});
		mux.addNodeRequestListener(new INodeRequestListener() {
			public void requestFromDevice(NodeRequestEvent e) {
				heard.add("request " + e.getSource());
			}
		});
		mux.addClassSessionListener(new ICommClassSessionListener() {
			public void classSessionFound(String id, String description, INodeID source) {
				heard.add("found " + id + " " + description);
			}
			public void classSessionLost(String id, String names, INodeID source) {
				heard.add("lost " + id + " " + names);
			}
		});
		mux.addReponseChangeListener(new IResponseChangeListener() {
			public void responseChanged(INodeID source, String id, String response) {
				heard.add("changed " + id + "=" + response);
			}
			public void responseSubmitted(INodeID source, String id, String response) {
				heard.add("submitted " + id + "=" + response);
			}
		});
		// A now answers true to isConnected. It would still say true on disconnect, so the
		// expected "disconnected false" shows the mux drops the node before telling its listeners.
		a.results.put("isConnected", true);
		a.connection.nodeConnected(one);
		// The expected counts of 1 and then 0 require the mux's unsupported list to change before
		// its listeners are called.
		a.connection.unsupportedNodeConnected(odd);
		a.request.requestFromDevice(new NodeRequestEvent("node 1"));
		a.session.classSessionFound("s1", "Algebra", one);
		a.session.classSessionLost("s1", "Algebra", one);
		a.response.responseChanged(one, "q1", "42");
		a.response.responseSubmitted(one, "q1", "43");
		a.connection.unsupportedNodeDisconnected(odd);
		a.connection.nodeDisconnected(one);
		assertEquals(Arrays.asList("connected true", "unsupported 1", "request node 1", "found s1 Algebra",
				"lost s1 Algebra", "changed q1=42", "submitted q1=43", "unsupported gone 0", "disconnected false"), heard);
	}

	@Test
	public void broadcastsReachEveryImplementation() {
		IAuthenticator teacher = new IAuthenticator() {
		};
		mux.startClassSession(teacher);
		mux.addCommProxy(a.comm, (byte) 1);
		mux.addCommProxy(b.comm, (byte) 2);
		assertEquals("A:startClassSession", log.get(0));
		// startClassSession came before either registration, yet each implementation logs it on
		// being added. A logs it at index 0, and B at index 6, after the six calls logged while A
		// was added.
		assertEquals("B:startClassSession", log.get(6));
		a.results.put("getSupportedNodesTypeCodes", new byte[] { 3, 1 });
		b.results.put("getSupportedNodesTypeCodes", new byte[] { 2, 1 });
		// The codes of both implementations are joined and sorted with duplicates kept: {3, 1} and
		// {2, 1} give {1, 1, 2, 3}.
		assertArrayEquals(new byte[] { 1, 1, 2, 3 }, mux.getSupportedNodesTypeCodes());
		log.clear();
		mux.shutdown();
		// Shutdown runs in reverse order of registration.
		assertEquals(Arrays.asList("B:shutdown", "A:shutdown"), log);
	}

	@Test
	public void aFailedTransferIsLoggedAndReachesTheCaller() throws Exception {
		final List<String> transfers = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				transfers.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		// Loggers are global, so the handler that catches the transfer message is removed in
		// finally to keep it out of other tests.
		Logger.getLogger(CommProxy.class.getName()).addHandler(handler);
		try {
			mux.addCommProxy(a.comm, (byte) 1);
			INodeID one = node(1);
			a.connection.nodeConnected(one);
			NodeCommException broken = new NodeCommException("link lost");
			// The fake throws any Exception found in its results map, so sendFileToNode fails with
			// this one.
			a.results.put("sendFileToNode", broken);
			try {
				mux.sendFileToNode(one, "/tmp/quiz.tns", "/quiz.tns");
				fail("the failure did not reach the caller");
			} catch (NodeCommException e) {
				// The same object must arrive, so the mux neither wraps nor replaces it.
				assertSame(broken, e);
			}
			assertEquals(1, transfers.size());
			// The pattern follows fireTransferEvent's message, where kind 1 is a send and error -1
			// a failure carrying the exception's message.
			assertTrue(transfers.get(0), transfers.get(0).matches(
					"Transfer of /tmp/quiz.tns with node .* kind 1 took \\d+ ms, error -1: link lost"));
		} finally {
			Logger.getLogger(CommProxy.class.getName()).removeHandler(handler);
		}
	}
}
