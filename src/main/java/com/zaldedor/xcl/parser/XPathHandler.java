/*
 * Builds an XPath rule from an "xpath" element. Name and path can each come from an attribute,
 * read in initialize, or from a nested list, stored by its own setter when that child finishes.
 * The handler extends ObjectHandlerAdapter directly and has no fallback branch, so other nested
 * content is ignored.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;
import com.zaldedor.xcl.XPath;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class XPathHandler extends ObjectHandlerAdapter implements XCLRuleHandler {
	private XPath xpath;
	
	// ------------------------------------------------------------------------
	
	private RuleListHandler nameHandler  = new RuleListHandler("name");
	private RuleListHandler pathHandler  = new RuleListHandler("path");
	
	// ------------------------------------------------------------------------
	
	public XPathHandler() {
		super("xpath");
		
		addSubHandler(nameHandler);
		addSubHandler(pathHandler);
	}
	
	// ------------------------------------------------------------------------

	public void initialize(Attributes atts) throws HandlerException {
		xpath = new XPath();
		xpath.setAttributeName(atts.getValue("name"));
		// Both attributes are kept as raw strings and are null when the element omits them.
		xpath.setAttributePath(atts.getValue("path"));
	}
	
	// ------------------------------------------------------------------------
	
	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// Senders are compared by identity with the two registered list handlers, and each list is
		// cast to RuleList.
		if (sender == nameHandler)
			xpath.setNodeName((RuleList) nameHandler.getRule());
		else if (sender == pathHandler)
			xpath.setNodePath((RuleList) pathHandler.getRule());
	}
	
	// ------------------------------------------------------------------------
	
	public XCLRule getRule() {
		return xpath;
	}
	
	// ------------------------------------------------------------------------
	
}
