/*
 * Inverts a boolean held as text: the nested rules are processed as one list and its string result
 * must be exactly "TRUE" or "FALSE".
 */
package com.zaldedor.xcl;

import org.apache.log4j.Logger;

public class Not extends Object implements XCLRule {
	static Logger logger = Logger.getLogger(Not.class);
	private RuleList rules = new RuleList();

	/**
	 * Constructor for Not
	 */
	public Not() {
		super();
	}

	public void add(XCLRule rule) {
		rules.add(rule);
	}

	public RuleValue process(XCLProcess xcl,RuleValue value,int index,int lastIndex) throws XCLException {
		if (logger.isDebugEnabled())
			logger.debug("source: " + value.toDebugString());
		
		String result = rules.process(xcl,value,index,lastIndex).toString();
		
		// The comparison is case-sensitive, so "true" or an empty result falls through to the
		// exception.
		if ("TRUE".equals(result)) {
			if (logger.isDebugEnabled())
				logger.debug("result: FALSE");
				
			return new StringValue("FALSE");
		} else if ("FALSE".equals(result)) {
			if (logger.isDebugEnabled())
				logger.debug("result: TRUE");
			return new StringValue("TRUE");
		} else 
			throw new XCLException("Cannot return the opposite of a non boolean value: " + result);
	}
}
