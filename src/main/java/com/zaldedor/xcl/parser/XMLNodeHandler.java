/*
 * Builds an XMLNode rule from an "xmlNode" element. Name, root and xmlns can each be given as an
 * attribute, read once in initialize, or as a nested list stored through a separate setter when
 * that child finishes. Attributes and value come only as nested lists, and escape only as an
 * attribute. Any other nested rule goes to addRuleValue. The five list handlers are fields, so the
 * registered instances are recognised by identity.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;
import com.zaldedor.xcl.XMLNode;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class XMLNodeHandler extends VirtualRuleHandler implements XCLRuleHandler {
	private XMLNode rule;
	
	// ------------------------------------------------------------------------
	
	private RuleListHandler nameHandler  = new RuleListHandler("name");
	private RuleListHandler rootHandler  = new RuleListHandler("root");
	private RuleListHandler xmlnsHandler = new RuleListHandler("xmlns");
	private RuleListHandler attributesHandler = new RuleListHandler("attributes");
	private RuleListHandler valueHandler = new RuleListHandler("value");
	
	// ------------------------------------------------------------------------
	
	public XMLNodeHandler() {
		super("xmlNode");
		
		// One handler per child name lets subHandlerTerminated tell the five lists apart; a
		// handler created elsewhere would not match.
		addSubHandler(nameHandler);
		addSubHandler(rootHandler);
		addSubHandler(xmlnsHandler);
		addSubHandler(attributesHandler);
		addSubHandler(valueHandler);
	}
	
	// ------------------------------------------------------------------------

	public void initialize(Attributes atts) throws HandlerException {
		// subHandlerTerminated dereferences rule, so this must run before any child reports
		// completion.
		rule = new XMLNode();
		// Name, root and xmlns are stored as raw strings, null when missing, apart from their
		// nested-list counterparts.
		rule.setAttributeName(atts.getValue("name"));
		rule.setAttributeRoot(atts.getValue("root"));
		rule.setAttributeXmlns(atts.getValue("xmlns"));
		// Escape is passed through as the raw string, null when the attribute is absent; its
		// meaning is left to XMLNode.
		rule.setEscapeMode(atts.getValue("escape"));
	}
	
	// ------------------------------------------------------------------------
	
	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// Name, root, xmlns, attributes and value each go to their own setter; anything else goes
		// to addRuleValue.
		if (sender == nameHandler)
			rule.setNodeName((RuleList) nameHandler.getRule());
		else if (sender == rootHandler)
			rule.setNodeRoot((RuleList) rootHandler.getRule());
		else if (sender == xmlnsHandler)
			rule.setNodeXmlns((RuleList) xmlnsHandler.getRule());
		else if (sender == attributesHandler)
			rule.setNodeAttributes((RuleList) attributesHandler.getRule());
		else if (sender == valueHandler)
			rule.setNodeValue((RuleList) valueHandler.getRule());
		else
			rule.addRuleValue(((XCLRuleHandler) ((ObjectHandlerAdapter) sender).getDelegate()).getRule());
	}

	// ------------------------------------------------------------------------

	public XCLRule getRule() {
		// Returns null until initialize has run.
		return rule;
	}
	
	// ------------------------------------------------------------------------
	
}
