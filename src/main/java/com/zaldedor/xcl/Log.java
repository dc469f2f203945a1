package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * logs something to the log system
 * <br>   &lt;log&gt;
 * <br>    &lt;defaultinput /&gt;
 * <br>   &lt;/log&gt;
 * <br>
 *
 */
public class Log implements XCLRule {
	static Logger logger = Logger.getLogger(Log.class);

	private RuleList rules = new RuleList();

	public Log() {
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
	 * @param xclProcess
	 * @param position int
	 * @param lastPosition int
	 * @param source RuleValue
	 * @return RuleValue
	 */
	public RuleValue process(XCLProcess xclProcess, RuleValue source, int position, int lastPosition)
		throws XCLException {
		RuleValue str = rules.process(xclProcess, source, position, lastPosition);
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + source.toDebugString());
			logger.debug("result: " + str.toDebugString());
		} else {
			logger.info(str);
		}
		return new StringValue("");
	}
}
