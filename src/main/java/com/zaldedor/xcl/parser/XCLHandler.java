/*
 * Handles the root "xcl" element and builds an XCL object named by its name attribute. Nested
 * "target" and "rule" elements are parsed by the two registered handlers. On each completion, a
 * rule is added to the XCL and a target is set on it.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Rule;
import com.zaldedor.xcl.XCL;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class XCLHandler extends ObjectHandlerAdapter implements XCLRuleHandler {
	private XCL xcl;
	
	// ------------------------------------------------------------------------
	
	private TargetHandler targetHandler = new TargetHandler();
	/**
	 * One RuleHandler instance serves every rule child; each completion reads its current rule and
	 * adds it.
	 */
	private RuleHandler ruleHandler = new RuleHandler();
	
	// ------------------------------------------------------------------------

	public XCLHandler() {
		super("xcl");
	
		// agrego los handlers que reconoceré		
		addSubHandler(targetHandler);
		addSubHandler(ruleHandler);
		
	}
	
	// ------------------------------------------------------------------------
	
	public XCLRule getRule() {
		return xcl;
	}
	
	// ------------------------------------------------------------------------

	public void initialize(Attributes atts) throws HandlerException {
		// Null is passed as the name when the attribute is missing.
		xcl = new XCL(atts.getValue("name"));
	}
	
	// ------------------------------------------------------------------------
	
	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// These are two independent ifs rather than else-if. A sender is a single instance, so at
		// most one matches, and other senders are ignored. The rule is cast to Rule before
		// addRule.
		if (sender == ruleHandler)
			xcl.addRule((Rule) ruleHandler.getRule());
		
		// Every finished target element calls setTarget again with that element's rule.
		if (sender == targetHandler)
			xcl.setTarget(targetHandler.getRule());

	}
	
	// ------------------------------------------------------------------------
	
}
