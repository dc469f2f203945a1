/*
 * Builds a Trim rule for a "trim" element. The side attribute goes to the constructor and the
 * token attribute to a setter, both as raw strings that are null when absent. Every nested rule is
 * then appended as its handler finishes.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Trim;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class TrimHandler extends VirtualRuleHandler implements XCLRuleHandler {
	private Trim rule;
	
	// ------------------------------------------------------------------------
	
	public TrimHandler() {
		super("trim");
	}
	
	// ------------------------------------------------------------------------

	public void initialize(Attributes atts) throws HandlerException {
		rule = new Trim(atts.getValue("side"));
		rule.setToken(atts.getValue("token"));
	}
	
	// ------------------------------------------------------------------------
	
	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// Unwraps the sender's delegate as an XCLRuleHandler; any other kind of child throws
		// ClassCastException.
		rule.add(((XCLRuleHandler) ((ObjectHandlerAdapter) sender).getDelegate()).getRule());
	}
	
	// ------------------------------------------------------------------------
	
	public XCLRule getRule() {
		return rule;
	}
	
	// ------------------------------------------------------------------------
	
}
