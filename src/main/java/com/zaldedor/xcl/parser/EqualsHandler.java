package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Equals;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links equals XML node to its corresponding <code>Equals</code> rule.
 */
@SuppressWarnings("deprecation")
public class EqualsHandler extends VirtualRuleHandler implements XCLRuleHandler
{
	private Equals rule;
	
	/**
	 * Constructor
	 */
	public EqualsHandler()
	{
		super("equals");
	}
	
	/**
	 * Return the generated tree.
	 *
	 * @return The generated rule
	 */
	public XCLRule getRule()
	{
		return rule;
	}
	
	/**
	 * Links the child XCL rules with the local rule.
	 *
	 * @param handler Reference to the terminating handler.
	 *
	 * @exception HandlerException Cannot find a rule.
	 */
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Compared rules are added in the order their elements close. Either cast throws
		// ClassCastException for a handler of another kind.
		rule.add(((XCLRuleHandler)((ObjectHandlerAdapter)handler).getDelegate()).getRule());
	}

	/**
	 * Creates the <code>Equals</code> rule.
	 *
	 * @param attributes Unused.
	 *
	 * @exception HandlerException Never.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// A new Equals per element. Until this runs, getRule returns null and subHandlerTerminated
		// would throw NullPointerException.
		rule = new Equals();
	}
}
