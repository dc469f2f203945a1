/*
 * Builds an STring rule from a "string" element. initialize creates the rule and stores its
 * separator attribute. Each nested rule whose handler finishes is then appended, so the children
 * stay in document order. getRule returns the result.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.STring;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class STringHandler extends VirtualRuleHandler {

	// ------------------------------------------------------------------------
	
	private STring rule;	
	
	// ------------------------------------------------------------------------
	
	public STringHandler() {
		super("string");
	}
	
	// ------------------------------------------------------------------------
	
	public XCLRule getRule() {
		return rule;
	}

	// ------------------------------------------------------------------------
	
	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// Unwraps the finished child: the sender is cast to ObjectHandlerAdapter and its delegate
		// to XCLRuleHandler. A child whose delegate lacks that interface fails here with
		// ClassCastException.
		rule.add(((XCLRuleHandler) ((ObjectHandlerAdapter) sender).getDelegate()).getRule());
	}

	// ------------------------------------------------------------------------
	
	public void initialize(Attributes atts) throws HandlerException {
		// rule stays null until this runs, so initialize must come before any child completes.
		rule = new STring();
		// SAX getValue gives null when the separator attribute is absent, and that null is stored
		// as it is.
		rule.setAttrSeparator(atts.getValue("separator"));		
	}

	// ------------------------------------------------------------------------

}
