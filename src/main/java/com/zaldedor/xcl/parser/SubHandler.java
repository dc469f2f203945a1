/*
 * Collects the nested rules of a "sub" element into a Sub rule. The rule is created without
 * reading any attributes, and every finished child handler contributes its rule through add, in
 * document order.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Sub;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class SubHandler extends VirtualRuleHandler implements XCLRuleHandler {

	// ------------------------------------------------------------------------
	
	private Sub rule;
	
	// ------------------------------------------------------------------------
	
	public SubHandler() {
		super("sub");
	}
	
	// ------------------------------------------------------------------------
	
	public XCLRule getRule() {
		return rule;
	}
	
	// ------------------------------------------------------------------------

	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// Unwraps the sender's delegate as an XCLRuleHandler; a child of another kind throws
		// ClassCastException.
		rule.add(((XCLRuleHandler) ((ObjectHandlerAdapter) sender).getDelegate()).getRule());
	}
	
	// ------------------------------------------------------------------------

	public void initialize(Attributes atributos) throws HandlerException {
		// Attributes are ignored; this only replaces any rule left from a previous element, and
		// must run before children complete.
		rule = new Sub();
	}
	
	// ------------------------------------------------------------------------

}
