/*
 * Common contract through which parent handlers fetch the rule a finished child built.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.XCLRule;

public interface XCLRuleHandler {	
	public XCLRule getRule();
}
