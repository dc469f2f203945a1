/*
 * Produces a line break string: the configured mode text, or, when mode is null, the JVM's
 * line.separator property read inside a privileged action.
 */
package com.zaldedor.xcl;

import java.security.AccessController;

import org.apache.log4j.Logger;

import sun.security.action.GetPropertyAction;

public class Newline extends Object implements XCLRule {
	static Logger logger = Logger.getLogger(Newline.class);
	private String mode;

	/**
	 * Constructor for Newline
	 */
	public Newline(String mode) {
		super();
		// An empty mode string is not null, so it is returned as is.
		this.mode = mode;
	}

	public RuleValue process(XCLProcess xcl,RuleValue value,int index,int lastIndex) throws XCLException {
		if (logger.isDebugEnabled())
			logger.debug("source: " + value.toDebugString());
			
		return new StringValue(((mode==null) ? AccessController.doPrivileged(new GetPropertyAction("line.separator")) : mode));
	}
}
