package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.InputBasename;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links inputBasename XML node to its <code>InputBasename</code> rule.
 */
@SuppressWarnings("deprecation")
public class InputBasenameHandler extends ObjectHandlerAdapter implements XCLRuleHandler
{
	private InputBasename rule;
	
	/**
	 * Constructor
	 */
	public InputBasenameHandler()
	{
		super("inputBasename");
	}
	
	/**
	 * Return the generated XCL rule.
	 *
	 * @return the generated XCL rule.
	 */
	public XCLRule getRule()
	{
		return rule;
	}
	
	/**
	 * Creates the rule and sets its source attribute.
	 *
	 * @param attributes Attributes associated with inputBasename.
	 *
	 * @exception HandlerException Never.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// A new rule is created per element, so successive inputBasename elements do not share
		// state.
		rule = new InputBasename();
		// The source value is passed as is, and is null when the attribute is absent.
		rule.setSource(attributes.getValue("source"));
	}
}
