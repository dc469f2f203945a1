package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that generates the <code>Error</code> rule.
 */
@SuppressWarnings("deprecation")
public class ErrorHandler extends VirtualRuleHandler
{
	/**
	 * Fully qualified because the simple name Error would otherwise mean java.lang.Error.
	 */
	private com.zaldedor.xcl.Error rule;
	
	/**
	 * Constructor
	 */
	public ErrorHandler()
	{
		super("error");
	}
	
	/**
	 * Creates the rule
	 *
	 * @param attributes Unused.
	 *
	 * @exception HandlerException never.
	 */
	
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// A new rule per error element. getRule returns null before this runs.
		rule = new com.zaldedor.xcl.Error();
	}
	
	/**
	 * Implements the abstract method subHandlerTerminated of the base class.
	 *
	 * @param handler Reference to the terminated handler.
	 *
	 * @exception HandlerException Cannot get the embedded rule.
	 */
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Child rules are added in closing order. A child not backed by an XCLRuleHandler delegate
		// throws ClassCastException.
		rule.add(((XCLRuleHandler)((ObjectHandlerAdapter)handler).getDelegate()).getRule());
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
