package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links byte XML node to its <code>Byte</code> rule.
 */
@SuppressWarnings("deprecation")
public class ByteHandler extends ObjectHandlerAdapter implements XCLRuleHandler
{
	/**
	 * Fully qualified so it cannot be confused with java.lang.Byte.
	 */
	private com.zaldedor.xcl.Byte rule;
	
	/**
	 * Constructor
	 */
	public ByteHandler()
	{
		super("byte");
	}
	
	/**
	 * Initialize the rule's value.
	 *
	 * @param attributes Attributes associated with the byte node.
	 *
	 * @exception HandlerException Cannot generate any 8 bit based value
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// The hexCode value is passed as is, and is null when the attribute is absent. No check on
		// its form is made here.
		rule = new com.zaldedor.xcl.Byte(attributes.getValue("hexCode"));
	}

	/**
	 * Return the generated rule.
	 *
	 * @return The generated rule. 
	 */
	public XCLRule getRule()
	{
		return rule;
	}
}
