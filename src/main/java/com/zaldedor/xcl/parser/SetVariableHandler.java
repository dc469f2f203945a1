/*
 * Assembles a SetVariable rule from a "setVariable" element. The name attribute is copied when the
 * element opens. Later a nested "name" list becomes the node name, a nested "value" list becomes
 * the value, and any other nested rule is added as a rule value. The two list handlers are fields,
 * so the instances registered in the constructor are the ones compared in subHandlerTerminated.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.SetVariable;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class SetVariableHandler extends VirtualRuleHandler implements XCLRuleHandler {
	private SetVariable rule;
	
	// ------------------------------------------------------------------------
	
	private RuleListHandler nameHandler  = new RuleListHandler("name");
	private RuleListHandler valueHandler = new RuleListHandler("value");
	
	// ------------------------------------------------------------------------
	
	public SetVariableHandler() {
		super("setVariable");
		
		addSubHandler(nameHandler);
		addSubHandler(valueHandler);
		
	}
	
	// ------------------------------------------------------------------------

	public void initialize(Attributes attrs) throws HandlerException {
		rule = new SetVariable();
		// Stored as the raw attribute string, or null when it is missing; a nested name list is
		// kept separately through setNodeName.
		rule.setAttributeName(attrs.getValue("name"));
	}
	
	// ------------------------------------------------------------------------

	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// Senders are matched by reference against the two registered list handlers. Only when
		// neither matches is the sender unwrapped, and its delegate must implement XCLRuleHandler.
		if (sender == nameHandler)
			rule.setNodeName((RuleList) nameHandler.getRule());
		else if (sender == valueHandler)
			rule.setValue((RuleList) valueHandler.getRule());
		else
			rule.addRuleValue(((XCLRuleHandler) ((ObjectHandlerAdapter) sender).getDelegate()).getRule());
	}

	// ------------------------------------------------------------------------
	
	public XCLRule getRule() {
		return rule;
	}

	// ------------------------------------------------------------------------
	
}
