/*
 * Logical OR over nested rules whose results are the strings "TRUE" and "FALSE", evaluated in
 * order on the same value.
 */
package com.zaldedor.xcl;

import org.apache.log4j.Logger;

public class Or extends Object implements XCLRule {
	static Logger logger = Logger.getLogger(Or.class);
	private RuleList rules = new RuleList();

	/**
	 * Constructor for Or
	 */
	public Or() {
		super();
	}

	public void add(XCLRule rule) {
		rules.add(rule);
	}

	public RuleValue process(XCLProcess xcl,RuleValue value,int index,int lastIndex) throws XCLException {
		if (logger.isDebugEnabled())
			logger.debug("source: " + value.toDebugString());
			
		// An empty rule list counts as true.
		if (rules.isEmpty()) {
			if (logger.isDebugEnabled()) 
				logger.debug("result: TRUE");
				
			return new StringValue("TRUE");
		}	
		
		// Stops at the first rule returning exactly "TRUE", so later rules are not run; any other
		// text, e.g. "true" or "yes", counts as false.
		for(int i=0;i<rules.size();i++) {
			if ("TRUE".equals(((XCLRule) rules.get(i)).process(xcl,value,index,lastIndex).toString())) {
				if (logger.isDebugEnabled()) 
					logger.debug("result: TRUE");
				return new StringValue("TRUE");
			}
		}
		
		if (logger.isDebugEnabled())
			logger.debug("result: FALSE");
			
		return new StringValue("FALSE");
	}
}
