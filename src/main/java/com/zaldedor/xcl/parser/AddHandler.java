package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Add;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links add XML node to its <code>Add</code> rule.
 */
public class AddHandler extends VirtualRuleHandler 
{
	private Add rule;
	/**
	 * Constructor
	 */
	public AddHandler()
	{
		super("add");
	}
	
	/**
	 * Return the generated XCL rule.
	 *
	 * @return The generated XCL rule.
	 */
	public XCLRule getRule()
	{
		return rule;
	}
	
	/**
	 * Implements the abstract method subHandlerTerminated of the base class.
	 *
	 * @param handler Reference to a child handler that just terminated.
	 *
	 * @exception HandlerException thrown by one of the child handler ir when adding the
	 * child handler's rule.
	 */	
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Child rules are added in the order their elements close. The handler must be an
		// ObjectHandlerAdapter whose delegate is an XCLRuleHandler, or a ClassCastException is
		// thrown.
		rule.add(((XCLRuleHandler)((ObjectHandlerAdapter)handler).getDelegate()).getRule());
	}

	/**
	 * Closes the tag initialization. Initializes the rule's instance.
	 *
	 * @param attributes Unused for this handler.
	 *
	 * @exception HandlerException never.
	 */	
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// A new Add is created for each add element. Until this runs, rule is null, so getRule
		// returns null and subHandlerTerminated would throw NullPointerException.
		rule = new Add();
	}

}
