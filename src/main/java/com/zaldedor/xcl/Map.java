package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This class returns an empty Map.
 *
 */
public class Map implements XCLRule {
	static Logger logger = Logger.getLogger(Map.class);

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
		if (logger.isDebugEnabled()) {
			logger.debug("return an empty Map");
		}
		return new MapValue(); // return an empty map, whatever the source
	}
}
