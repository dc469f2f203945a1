package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Greater;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links a greater XML node to its <code>Greater</code> rule.
 */
@SuppressWarnings("deprecation")
public class GreaterHandler extends VirtualRuleHandler implements XCLRuleHandler
{
	private Greater rule;
	
	/**
	 * Constructor
	 */
	public GreaterHandler()
	{
		super("greater");
	}
	
	/**
	 * Return the generated rule.
	 *
	 * @return The generated greater rule.
	 */
	public XCLRule getRule()
	{
		return rule;
	}
	
	/**
	 * Links the child XCL rule with the <code>Greater</code> rule.
	 *
	 * @param handler Reference to the terminated child handler.
	 *
	 * @exception HandlerException Cannot get the child handler's rule.
	 */
	
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Operands are added in the order their elements close. A child without an XCLRuleHandler
		// delegate throws ClassCastException.
		rule.add(((XCLRuleHandler)((ObjectHandlerAdapter)handler).getDelegate()).getRule());
	}

	/**
	 * Initializes the sub tree.
	 *
	 * @param attributes Unused.
	 *
	 * @exception HandlerException Never.
	 */
	
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// A new Greater per element. Before this runs, subHandlerTerminated would throw
		// NullPointerException.
		rule = new Greater();
	}
}
