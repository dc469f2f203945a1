/*
 * Creates a SystemProperty rule from the name attribute of a "systemProperty" element. No
 * sub-handlers are registered and subHandlerTerminated is not overridden, so no nested content is
 * collected here.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.SystemProperty;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class SystemPropertyHandler extends ObjectHandlerAdapter implements XCLRuleHandler {
	
	// ------------------------------------------------------------------------
	
	private SystemProperty rule;
	
	// ------------------------------------------------------------------------
	
	public SystemPropertyHandler() {
		super("systemProperty");
	}
	
	// ------------------------------------------------------------------------

	public void initialize(Attributes attributes) throws HandlerException {
		// The name goes straight to the constructor and is null when the attribute is missing.
		rule = new SystemProperty(attributes.getValue("name"));
	}
	
	// ------------------------------------------------------------------------

	public XCLRule getRule() {
		// Returns null until initialize has run for the first element.
		return rule;
	}
	
	// ------------------------------------------------------------------------

}
