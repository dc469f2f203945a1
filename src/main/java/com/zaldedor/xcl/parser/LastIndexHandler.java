package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.LastIndex;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links lastIndex XML node to its <code>LastIndex</code> rule.
 */
@SuppressWarnings("deprecation")
public class LastIndexHandler extends ObjectHandlerAdapter implements XCLRuleHandler
{
	private LastIndex rule;
	
	/**
	 * Constructor
	 */
	
	public LastIndexHandler()
	{
		super("lastIndex");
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
	
	/**
	 * Creates the last index rule.
	 *
	 * @param attributes Attributes associated with the lastIndex tag. No attribute is necessary.
	 *
	 * @exception HandlerException Never.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// lastIndex needs no attributes or children. Each element yields a new LastIndex, and
		// getRule returns null until this runs.
		rule = new LastIndex();
	}
}
