package com.ti.et.education.commproxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for a caller's ICommProxy implementation: it keeps the listeners that the mux hands it,
 * writes each call as "name:method" into a shared log, and answers from its results map, where an
 * exception is thrown instead of returned.
 */
class FakeCommProxy implements InvocationHandler {

	final Map<String, Object> results = new HashMap<String, Object>();
	final ICommProxy comm = (ICommProxy) Proxy.newProxyInstance(ICommProxy.class.getClassLoader(),
			new Class<?>[] { ICommProxy.class }, this);
	private final List<String> log;
	private final String name;
	INodeConnectionListener connection;
	INodeRequestListener request;
	ICommClassSessionListener session;
	IResponseChangeListener response;

	FakeCommProxy(List<String> log, String name) {
		this.log = log;
		this.name = name;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String m = method.getName();
		// Object's methods are answered here and not logged, so only interface calls reach the
		// log. Equality is by identity.
		if (method.getDeclaringClass() == Object.class) {
			return m.equals("equals") ? proxy == args[0] : m.equals("hashCode") ? System.identityHashCode(proxy) : name;
		}
		log.add(name + ":" + m);
		// Only the last listener of each kind is kept.
		if (m.equals("addNodeConnectionListener")) {
			connection = (INodeConnectionListener) args[0];
		} else if (m.equals("addNodeRequestListener")) {
			request = (INodeRequestListener) args[0];
		} else if (m.equals("addClassSessionListener")) {
			session = (ICommClassSessionListener) args[0];
		} else if (m.equals("addReponseChangeListener")) {
			response = (IResponseChangeListener) args[0];
		}
		Object result = results.get(m);
		// A checked exception that the interface method does not declare reaches the caller as
		// UndeclaredThrowableException.
		if (result instanceof Exception) {
			throw (Exception) result;
		}
		// Null when no entry is given. A method with a primitive return needs an entry, since null
		// there throws NullPointerException.
		return result;
	}
}
