/*
 * Hands CommProxyMux one reflective ICommProxy for type code 7, then acts as that implementation.
 * It reports two nodes as connected through the listener the mux registered, and drives calls
 * through the mux that the handler prints. It also asks about one unreported node, and prints
 * values parsed from the dummy settings data.
 */
import com.ti.et.education.commproxy.CommProxyMux;
import com.ti.et.education.commproxy.ICommProxy;
import com.ti.et.education.commproxy.INodeConnectionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;
import com.ti.et.education.commproxy.mhh.utils.PressToTestSettingsParser;
import com.ti.et.education.commproxy.mhh.utils.SettingsParser;
import com.ti.et.education.commproxy.utils.CommproxyUtils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A caller's part: it hands the mux one ICommProxy for the type code 7 and drives two nodes
 * through it. Run after the build: java -cp target/classes examples/CommProxyExample.java
 */
public class CommProxyExample {

	/**
	 * As a record, Node takes equals and hashCode from both name and code, so new Node("calc-1",
	 * (byte) 7) equals first.
	 */
	record Node(String name, byte code) implements INodeID {
		public byte getNodeTypeCode() {
			return code;
		}
	}

	public static void main(String[] args) throws Exception {
		List<INodeConnectionListener> listeners = new ArrayList<>();
		List<INodeID> connected = new ArrayList<>();
		ICommProxy calculators = (ICommProxy) Proxy.newProxyInstance(ICommProxy.class.getClassLoader(),
				new Class<?>[] { ICommProxy.class }, (proxy, method, arguments) -> {
					System.out.println("implementation got " + method.getName()
							+ (arguments == null ? "" : Arrays.toString(arguments)));
					if (method.getName().equals("addNodeConnectionListener"))
						listeners.add((INodeConnectionListener) arguments[0]);
					// The handler answers getConnectedNodes with the nodes added below and every
					// other method with null, after keeping the connection listener the mux hands
					// over.
					return method.getName().equals("getConnectedNodes") ? connected.toArray(new INodeID[0]) : null;
				});
		CommProxyMux mux = new CommProxyMux() {
		};
		mux.addCommProxy(calculators, (byte) 7);
		Node first = new Node("calc-1", (byte) 7), second = new Node("calc-2", (byte) 7);
		for (Node node : List.of(first, second)) {
			connected.add(node);
			// listeners.get(0) is the connection listener the mux added in addCommProxy, and the
			// node joins connected before the mux hears of it.
			listeners.get(0).nodeConnected(node);
		}
		mux.sendFileToNode(first, "/tmp/quiz.tns", "/quiz.tns");
		System.out.println("node info: " + mux.getNodeInfo(second));
		System.out.println("connected: " + Arrays.toString(mux.getConnectedNodes()));
		try {
			// The name differs from both reported nodes, so this id was never announced and the
			// call throws instead of reaching the handler.
			mux.getNodeInfo(new Node("never-seen", (byte) 7));
		} catch (NodeNotResponsiveException e) {
			System.out.println("never connected: " + e);
		}
		PressToTestSettingsParser ptt = new PressToTestSettingsParser(CommproxyUtils.getDummyPTTSettingsData());
		System.out.printf("press-to-test restrictions 0x%X, angle format %d%n", ptt.getRestrictionsValue(), ptt.getAngleFormat());
		System.out.println("settings bytes: "
				+ Arrays.toString(new SettingsParser(CommproxyUtils.getDummySettingsData()).getSettingsCommand()));
	}
}
