package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * Tests if rules produce the same results.
 * <br>
 * <p>
 * Syntax:</p>
 * <code>
 * &lt;equals&gt;<br>
 * &lt; ... XCL tags to retrieve first result to test... /&gt;<br>
 * &lt; ... XCL tags to retrieve second result to test... /&gt;<br>
 * &lt; ... XCL tags to retrieve N result to test... /&gt;<br>
 * &lt;/equals&gt;
 * </code>
 *
 */
public class Equals implements XCLRule {
	private RuleList rules = new RuleList();
	private static Logger logger = Logger.getLogger(Equals.class);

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
		// Zero or one operand is trivially "TRUE", and a lone operand is never evaluated.
		if (rules.size() <= 1) {
			if (logger.isDebugEnabled()) {
				logger.debug("result: TRUE");
			}
			return new StringValue("TRUE");
		}
		// Comparison is by case-sensitive text, so values of different types with the same text
		// count as equal. The first result is computed once.
		String temp = ((XCLRule) rules.get(0)).process(
			xclProcess,
			source,
			index,
			lastIndex).toString();
		for (int i = 1; i < rules.size(); i++) {
			// Stops at the first mismatch, so later rules never run.
			if (!temp.equals(
				((XCLRule) rules.get(i)).process(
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
