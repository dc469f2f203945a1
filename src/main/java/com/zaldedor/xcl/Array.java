package com.zaldedor.xcl;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Returns the array as a tree node. This is useful when one
 * wants to convert multiple parameters or text into a single
 * parameter.
 *
 * <br><p>
 * Syntax:</p>
 * <code>
 * &lt;array&gt;<br>
 * &nbsp;&nbsp;&lt; ... XCL tags to retrieve values ... /&gt;<br>
 * &nbsp;&nbsp;&lt; ... XCL tags to retrieve values ... /&gt;<br>
 * &lt;/array&gt;<br>
 * </code>
 *
 * <br><p>
 * Examples using XCL rules.</p>
 * <p>Suppose there is a node named <b>user</b> which
 * has two child nodes; <b>firstName</b> and <b>lastName</b>.
 * To retrieve an array with the values of the firstName and
 * lastName, one needs to do do the following.</p>
 * <code>
 * &lt;rule name="userArray"&gt;<br>
 * &nbsp;&nbsp;&lt;array&gt;<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&lt;getNodeValue source="parent()" name="firstName"/&gt;<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&lt;getNodeValue source="parent()" name="lastName"/&gt;<br>
 * &nbsp;&nbsp;&lt;/array&gt;<br>
 * &lt;/rule&gt;
 * </code>
 *
 * <p>An array with keys "firstName" and "lastName" and values of the firstName
 * and lastName can be generated from the user node using the following<br>
 * <code>
 * &lt;rule name="userArray"&gt;<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&lt;array&gt;<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;text&gt;firstName&lt;/text&gt;<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;getNodeValue source="parent()" name="firstName"/&gt;<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;text&gt;lastName&lt;/text&gt;<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;getNodeValue source="parent()" name="lastName"/&gt;<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&lt;/array&gt;<br>
 * &lt;/rule&gt;<br>
 * </code>
 *
 */
public class Array implements XCLRule {
	/**
	 * Children run in order. Each result becomes exactly one element, so an array result is kept
	 * as a nested element rather than flattened.
	 */
	private RuleList rules = new RuleList();
	private static Logger logger = Logger.getLogger(Array.class);

	public void add(XCLRule rule) {
		rules.add(rule);
	}

	/**
	 * @param xclProcess
	 *            execution context
	 * @param source
	 *            current document source
	 */
	public RuleValue process(
		XCLProcess xclProcess,
		RuleValue source,
		int index,
		int lastIndex)
		throws XCLException {
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + source.toDebugString());
		}

		// With no children the result is an empty array. In the keyed example the result is a flat
		// four-element list: key, value, key, value.
		ArrayValue result = new ArrayValue();
		Iterator ite = rules.iterator();
		while(ite.hasNext()) {
			// Every child receives the same source, index and lastIndex that this rule received.
			result.add(((XCLRule)ite.next()).process(
				xclProcess,
				source,
				index,
				lastIndex));
		}

		if (logger.isDebugEnabled()) {
			logger.debug("result: " + result.toDebugString());
		}
		return result;
	}
}
