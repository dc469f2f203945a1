/*
 * Builds a Target rule for a "target" element. Each nested rule is appended as its handler
 * finishes. The field holding the rule is named target, and getRule returns it as an XCLRule.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Target;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class TargetHandler extends VirtualRuleHandler implements XCLRuleHandler {

	// ------------------------------------------------------------------------	
	
	private Target target;
	
	// ------------------------------------------------------------------------
	
	public TargetHandler() {
		super("target");
	}
	
	// ------------------------------------------------------------------------
	
	public XCLRule getRule() {
		return target;
	}
	
	// ------------------------------------------------------------------------

	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// The child's delegate must implement XCLRuleHandler, or the cast throws; target must
		// already exist from initialize.
		target.add(((XCLRuleHandler) ((ObjectHandlerAdapter) sender).getDelegate()).getRule());
	}
	
	// ------------------------------------------------------------------------

	public void initialize(Attributes atributos) throws HandlerException {
		// Attributes are not read; a fresh Target replaces any one from an earlier element.
		target = new Target();
	}
	
	// ------------------------------------------------------------------------

}
