/*
 * Turns a "split" element into a Split rule. The rule takes a predicate list and a value list,
 * each filled from its own registered child handler when that child finishes. Unlike the handlers
 * built on VirtualRuleHandler, it extends ObjectHandlerAdapter directly and has no fallback
 * branch, so completions from any other sender change nothing.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.Split;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class SplitHandler extends ObjectHandlerAdapter implements XCLRuleHandler {
	private Split rule;
	
	// ------------------------------------------------------------------------
	
	private RuleListHandler predicateHandler  = new RuleListHandler("predicate");
	private RuleListHandler valueHandler = new RuleListHandler("value");
	
	// ------------------------------------------------------------------------
	
	public SplitHandler() {
		super("split");
		
		addSubHandler(predicateHandler);
		addSubHandler(valueHandler);
	}
	
	// ------------------------------------------------------------------------
	
	public void initialize(Attributes atr) throws HandlerException {
		rule = new Split();
		// Null when the attribute is absent, which the null check below guards before toUpperCase.
		String value = atr.getValue("includeSeparator");
		// Only a case-insensitive "no" turns the separator off. "No" becomes "NO" and matches,
		// while "false", "0" or a missing attribute leave Split's own default.
		if (value != null && "NO".equals(value.toUpperCase()))
			rule.setIncludeSeparator(false);		
	
	}
	
	// ------------------------------------------------------------------------
	
	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// Both lists are cast to RuleList; senders other than these two instances are ignored.
		if (sender == predicateHandler)
			rule.setPredicate((RuleList) predicateHandler.getRule());
		else if (sender == valueHandler)
			rule.setValue((RuleList) valueHandler.getRule());
	}
	
	// ------------------------------------------------------------------------
	
	public XCLRule getRule() {
		return rule;
	}
	
	// ------------------------------------------------------------------------
	
}
