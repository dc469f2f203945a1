/*
 * Builds a SourceValue rule from a "sourceValue" element. The position can come from the position
 * attribute, read in initialize, or from a nested "position" list. A nested "value" list becomes
 * the source, and any other nested rule is added directly. Which setter runs depends on which
 * registered handler instance reports completion.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.SourceValue;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class SourceValueHandler extends VirtualRuleHandler {
	private SourceValue rule;
	
	// ------------------------------------------------------------------------
	
	private RuleListHandler nodeIndex = new RuleListHandler("position");
	/**
	 * Content of the nested value element ends up in setSource, not in a value setter.
	 */
	private RuleListHandler nodeValue = new RuleListHandler("value");
	
	// ------------------------------------------------------------------------
	
	public SourceValueHandler() {
		super("sourceValue");
		
		addSubHandler(nodeIndex);
		addSubHandler(nodeValue);
	}
	
	// ------------------------------------------------------------------------

	public void initialize(Attributes atts) throws HandlerException {
		rule = new SourceValue();
		// Kept as a raw string, or null when absent; the nested position list is stored separately
		// by setNodeIndex.
		rule.setIndex(atts.getValue("position"));
	}
	
	// ------------------------------------------------------------------------
	
	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// Matching is by instance identity. Anything other than the two list handlers is unwrapped
		// through its delegate and added with add.
		if (sender == nodeIndex)
			rule.setNodeIndex((RuleList) nodeIndex.getRule());
		else if (sender == nodeValue)
			rule.setSource((RuleList) nodeValue.getRule());
		else
			rule.add(((XCLRuleHandler) ((ObjectHandlerAdapter) sender).getDelegate()).getRule());
	}

	// ------------------------------------------------------------------------

	public XCLRule getRule() {
		return rule;
	}
	
	// ------------------------------------------------------------------------
	
}
