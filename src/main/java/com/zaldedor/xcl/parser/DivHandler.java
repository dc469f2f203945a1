package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Div;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links the div XML to its <code>Div</code> rule.
 */
@SuppressWarnings("deprecation")
public class DivHandler extends VirtualRuleHandler implements XCLRuleHandler
{
	private Div rule;
	
	/**
	 * Constructor
	 */
	public DivHandler()
	{
		super("div");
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
	 * Links a numerical rule with the <code>Div</code> rule.
	 *
	 * @param handler Reference to the terminated handler.
	 *
	 * @exception HandlerException Rule does not qualify.
	 */
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Operands are added in the order their elements close. A child not backed by an
		// XCLRuleHandler delegate throws ClassCastException.
		rule.add(((XCLRuleHandler)((ObjectHandlerAdapter)handler).getDelegate()).getRule());
	}

	/**
	 * Creates the sub tree.
	 *
	 * @param attributes Unused
	 *
	 * @exception HandlerException never
	 */
	
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// A new Div per element. Calling subHandlerTerminated before this would throw
		// NullPointerException.
		rule = new Div();
	}
}
