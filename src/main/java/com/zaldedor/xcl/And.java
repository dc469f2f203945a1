package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * Performs a logical AND of the arguments.
 * <br>
 * <p>
 * Syntax:</p>
 * <code>
 * &lt;and&gt;<br>
 * &nbsp;&nbsp;&lt; ... XCL tags to return the first value ... /&gt;<br>
 * &nbsp;&nbsp;&lt; ... XCL tags to return the second value ... /&gt;<br>
 * &nbsp;&nbsp;&lt; ... XCL tags to return the Nth value ... /&gt;<br>
 * &lt;/and&gt;
 * </code>
 *
 */
public class And implements XCLRule {
	private RuleList rules = new RuleList();
	private static Logger logger = Logger.getLogger(And.class);

	public void add(XCLRule rule) {
		rules.add(rule);
	}

	/**
	 * @param xclProcess
	 *            execution context
	 * @param source
	 *            current document source
	 * @return """TRUE"""/"""FALSE"""
	 */

	public RuleValue process(XCLProcess xclProcess, RuleValue source, int index, int lastIndex) throws XCLException {
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + source.toDebugString());
		}
		// Stops at the first operand whose text is exactly "FALSE", so later rules never run. Any
		// other text, including lowercase "false" or an empty string, counts as true. No operands
		// gives "TRUE".
		for (int i = 0; i < rules.size(); i++) {
			if ("FALSE".equals(((XCLRule) rules.get(i)).process(
				xclProcess,
				source,
				index,
				lastIndex).toString())) {
				if (logger.isDebugEnabled()) {
					logger.debug("result: FALSE");
				}
				return new StringValue("FALSE");
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("result: TRUE");
		}
		return new StringValue("TRUE");
	}
}
