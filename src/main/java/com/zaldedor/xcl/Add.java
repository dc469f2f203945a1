package com.zaldedor.xcl;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Integer addition.
 * <br>
 * <p>
 * Syntax:</p>
 * <code>
 * &lt;add&gt;<br>
 * &nbsp;&nbsp;&lt; ... XCL tags to retrieve values to be added... /&gt;<br>
 * &nbsp;&nbsp;&lt; ... XCL tags to retrieve values to be added... /&gt;<br>
 * &lt;/add&gt;<br>
 * </code>
 */
public class Add implements XCLRule {
	/**
	 * Operands are summed in child order and each result's text must parse as a plain Java int.
	 * With no children the result is "0", and int overflow wraps silently.
	 */
	private RuleList rules = new RuleList();
	private static Logger logger = Logger.getLogger(Add.class);

	public void add(XCLRule rule) {
		rules.add(rule);
	}

	/**
	 * @param xclProcess
	 *            execution context
	 * @param source
	 *            current document source
	 * @return sum of the operands
	 **/
	public RuleValue process(XCLProcess xclProcess, RuleValue source, int index, int lastIndex) throws XCLException {
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + source.toDebugString());
		}
		String operand = null;
		int sum = 0;
		// Any exception, including an XCLException from an operand rule, is logged with its cause
		// and replaced by this one generic message.
		try {
			// Both branches compute the same sum; this one also logs each operand.
			if (logger.isDebugEnabled()) {
				Iterator ite = rules.iterator();
				while(ite.hasNext()) {
					operand = ((XCLRule)ite.next()).process(xclProcess, source, index, lastIndex).toString();
					logger.debug("operand: " + operand);
					sum += Integer.parseInt(operand);
				}
				logger.debug("result: " + sum);
			} else {
				Iterator ite = rules.iterator();
				while(ite.hasNext()) {
					operand = ((XCLRule)ite.next()).process(xclProcess, source, index, lastIndex).toString();
					sum += Integer.parseInt(operand);
				}
			}
			return new StringValue("" + sum);
 		} catch (Exception e) {
			String errorMsg = "Cannot add non numeric values.";
			logger.error(errorMsg, e);
			throw new XCLException(errorMsg);
		}
	}
}
