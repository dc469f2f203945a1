/*
 * Multiplies the integer values of all nested rules, each evaluated on the same value, and returns
 * the product as a string.
 */
package com.zaldedor.xcl;

import java.util.Iterator;

import org.apache.log4j.Logger;

public class Mult extends Object implements XCLRule {
	static Logger logger = Logger.getLogger(Mult.class);
	private RuleList rules = new RuleList();

	/**
	 * Constructor for Mult
	 */
	public Mult() {
		super();
	}
	
	public void add(XCLRule rule) {
		rules.add(rule);
	}	

	public RuleValue process(XCLProcess xcl,RuleValue value,int index,int lastIndex) throws XCLException {
		if (logger.isDebugEnabled())
			logger.debug("source: " + value.toDebugString());
		
		// Starting at 1 makes an empty rule list yield "1"; the int product wraps on overflow.
		int res = 1;
		try {
			Iterator i = rules.iterator();
			while(i.hasNext()) {
				String arg = ((XCLRule) i.next()).process(xcl,value,index,lastIndex).toString();
				if (logger.isDebugEnabled())
					logger.debug("operand: " + arg);
				res *= Integer.parseInt(arg);
			}
			if (logger.isDebugEnabled())
				logger.debug("result: " + res);
			return new StringValue("" + res);
		} catch (XCLException x) { 
			throw x;
		} catch (Exception e) {
			throw new XCLException("Cannot multiply non numeric values.",e);
		}	
	}
}
