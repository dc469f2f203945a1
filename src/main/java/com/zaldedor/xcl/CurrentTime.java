/*
 * Produces the current local time as a string value, ignoring the source and position arguments.
 */
package com.zaldedor.xcl;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Returns current time.
 * <br>
 * <p>
 * Syntax:</p>
 * <code>&lt;currentTime /&gt;</code>
 *
 */
public class CurrentTime implements XCLRule {
	private static Logger logger = Logger.getLogger(CurrentTime.class);

	public RuleValue process(XCLProcess xclProcess, RuleValue source, int index, int lastIndex) throws XCLException {
		// A single S prints milliseconds without zero padding, so 5 ms appears as ".5".
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
		StringValue result = new StringValue(formatter.format(new Date()));
		if (logger.isDebugEnabled()) {
			logger.debug("result: " + result.toDebugString());
		}
		return result;
	}
}
