/*
 * Builds a Substring rule from a "substring" element. Start and number can each arrive as an
 * attribute, read in initialize, or as a nested list stored through its own setter. A nested
 * "value" list becomes the node value, and any other nested rule goes to addRuleValue. The three
 * list handlers are fields, so the registered instances can be recognised by identity.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.Substring;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class SubstringHandler extends VirtualRuleHandler implements XCLRuleHandler {
	private Substring rule;
	
	// ------------------------------------------------------------------------
	
	private RuleListHandler nodeStart  = new RuleListHandler("start");
	private RuleListHandler nodeNumber = new RuleListHandler("number");
	private RuleListHandler nodeValue  = new RuleListHandler("value");
	
	// ------------------------------------------------------------------------
	
	public SubstringHandler() {
		super("substring");
		
		addSubHandler(nodeStart);
		addSubHandler(nodeNumber);
		addSubHandler(nodeValue);
	}
	
	// ------------------------------------------------------------------------

	public void initialize(Attributes atts) throws HandlerException {
		rule = new Substring();
		// Start and number are kept as raw strings, null when missing; nested start and number
		// elements go through setNodeStart and setNodeNumber instead.
		rule.setAttrStart(atts.getValue("start"));
		rule.setAttrNumber(atts.getValue("number"));
	}
	
	// ------------------------------------------------------------------------
	
	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// The start and number lists are passed without a RuleList cast, while the value list is
		// cast. Senders other than the three registered handlers are unwrapped through their
		// delegate and added as rule values.
		if (sender == nodeStart)
			rule.setNodeStart(nodeStart.getRule());
		else if (sender == nodeNumber)
			rule.setNodeNumber(nodeNumber.getRule());
		else if (sender == nodeValue)
			rule.setNodeValue((RuleList) nodeValue.getRule());
		else
			rule.addRuleValue(((XCLRuleHandler) ((ObjectHandlerAdapter) sender).getDelegate()).getRule());
	}

	// ------------------------------------------------------------------------

	public XCLRule getRule() {
		return rule;
	}
	
	// ------------------------------------------------------------------------
	
}
