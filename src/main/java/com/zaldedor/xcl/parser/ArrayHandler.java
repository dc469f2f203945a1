package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Array;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that creates an array XML node to its <code>Array</code> rule.
 */
@SuppressWarnings("deprecation")
public class ArrayHandler extends VirtualRuleHandler implements XCLRuleHandler
{
	private Array rule;
	
	/**
	 * Constructor
	 */
	public ArrayHandler()
	{
		super("array");
	}
	
	/**
	 * Return the generated XCL rule.
	 *
	 * @return The generated rule.
	 */
	public XCLRule getRule()
	{
		return rule;
	}
	
	/**
	 * Adds the processed child rule into the array rule.
	 *
	 * @param handler Reference to the terminated child.
	 *
	 * @exception HandlerException when the handler cannot provide a rule.
	 */
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Array entries follow the order in which child elements close. Either cast throws
		// ClassCastException for a handler of another kind.
		rule.add(((XCLRuleHandler)((ObjectHandlerAdapter)handler).getDelegate()).getRule());
	}

	/**
	 * Initializes the tree.
	 *
	 * @param attributes Unused.
	 *
	 * @exception HandlerException never.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// A new Array is created per element. Before this runs, getRule returns null and
		// subHandlerTerminated would throw NullPointerException.
		rule = new Array();
	}

}
