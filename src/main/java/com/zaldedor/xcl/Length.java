package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/** 
 * Returns the length of the input.
 * <br>Here is an example with and without specifying an input
 * <br>   &lt;length/&gt;
 * <br>   &lt;length&gt;
 * <br>    &lt;DefaultInput /&gt;
 * <br>   &lt;/length&gt;
 * <br>
 */
public class Length implements XCLRule {
	static Logger logger = Logger.getLogger(Length.class);

	private RuleList rules = new RuleList();

	public Length() {
	}

	/**
	 * Method add.
	 * @param rule XCLRule
	 */
	public void add(XCLRule rule) {
		rules.add(rule);
	}

	/**
	 * Method process.
	 * @param source RuleValue
	 * @param position int
	 * @param lastPosition int
	 * @param xclProcess
	 * @return RuleValue
	 */
	public RuleValue process(XCLProcess xclProcess, RuleValue source, int position, int lastPosition)
		throws XCLException {
		StringValue result;
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + source.toDebugString());
		}
		if (rules.isEmpty()) {
			result = new StringValue(source.length());
		} else {
			result = new StringValue(rules.process(xclProcess, source, position, lastPosition).length());
		}
		if (logger.isDebugEnabled()) {
			logger.debug("result: " + result.toDebugString());
		}
		return result;
	}
}
