package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/** 
 * This class always returns the last index given to the rule.
 *
*/
public class LastIndex implements XCLRule {
	static Logger logger = Logger.getLogger(LastIndex.class);

	/**
	 * Method process.
	 * @param source RuleValue
	 * @param xclProcess XCLProcess
	 * @param position int
	 * @param lastPosition int
	 * @return RuleValue
	 */
	public RuleValue process(XCLProcess xclProcess, RuleValue source, int position, int lastPosition)
		throws XCLException {
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + source.toDebugString());
			logger.debug("result: " + lastPosition);
		}
		return new StringValue(lastPosition + "");
	}
}
