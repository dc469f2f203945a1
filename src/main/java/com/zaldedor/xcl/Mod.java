/*
 * Reduces integer operands left to right with the remainder operator, each operand coming from one
 * nested rule evaluated on the same value.
 */
package com.zaldedor.xcl;

import org.apache.log4j.Logger;

public class Mod extends Object implements XCLRule {
	static Logger logger = Logger.getLogger(Mod.class);
	private RuleList rules = new RuleList();
	/**
	 * Constructor for Mod
	 */
	public Mod() {
		super();
	}

	public void add(XCLRule rule) {
		rules.add(rule);
	}
	
	public RuleValue process(XCLProcess xcl,RuleValue value,int index,int lastIndex) throws XCLException {
		if (logger.isDebugEnabled())
			logger.debug("source: " + value.toDebugString());
			
		// With no nested rules the result is "0".
		if (rules.isEmpty()) {
			if (logger.isDebugEnabled()) 
				logger.debug("result: 0");
				
			return new StringValue("0");
		}
		
		try {
			String arg = ((XCLRule) rules.get(0)).process(xcl,value,index,lastIndex).toString();
			if (logger.isDebugEnabled())
				logger.debug("operand: " + arg);
				
			int res = Integer.parseInt(arg);
			
			if (rules.size()==1) {
				if (logger.isDebugEnabled())
					logger.debug("result: " + res);
					
				return new StringValue("" + res);
			}
			
			for(int i=1;i<rules.size();i++) {
				arg = ((XCLRule) rules.get(i)).process(xcl,value,index,lastIndex).toString();
				if (logger.isDebugEnabled())
					logger.debug("operand: " + arg);
				// Left fold, e.g. operands 17, 5, 3 give 17%5=2, then 2%3=2.
				res = res % Integer.parseInt(arg);
			}
			
			if (logger.isDebugEnabled())
				logger.debug("result: " + res);
			return new StringValue("" + res);
		} catch (XCLException x) { 
			throw x;
		} catch (Exception e) {
			throw new XCLException("Cannot divide non numeric values.");
		}
	}
}
