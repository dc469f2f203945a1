/*
 * Returns the base name reported by the process's current output source; a null name becomes the
 * text "null" through the string concatenation.
 */
package com.zaldedor.xcl;

import org.apache.log4j.Logger;

public class OutputBasename extends Object implements XCLRule {
	static Logger logger = Logger.getLogger(OutputBasename.class);
	/**
	 * Constructor for OutputBasename
	 */
	public OutputBasename() {
		super();
	}
	
	public RuleValue process(XCLProcess xcl,RuleValue source,int index,int lastIndex) throws XCLException {
		String result = xcl.getOutput().getBasename();
		if (logger.isDebugEnabled())
			logger.debug("result: " + result);
		return new StringValue("" + result);
	}
}
