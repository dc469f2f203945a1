package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Dump;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Links a dump XML node to its <code>Dump</code> rule.
 */
@SuppressWarnings("deprecation")
public class DumpHandler extends ObjectHandlerAdapter implements XCLRuleHandler
{
	private Dump rule;
	
	/**
	 * Constructor
	 */	
	public DumpHandler()
	{
		super("dump");
		addSubHandler(new RuleListHandler("source"));
	}
	
	/**
	 * Return the generated XCL tree.
	 *
	 * @return The generated XCL rule.
	 */
	public XCLRule getRule()
	{
		return rule;
	}
	
	/**
	 * Creates the <code>Dump</code> rule.
	 *
	 * @param attributes No attributes
	 *
	 * @exception HandlerException Never.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// dump takes no attributes, so its content comes only from child elements.
		rule = new Dump();
	}
	
	/**
	 * Implements the abstract method subHandlerTerminated of the base class.
	 *
	 * @param handler Reference to the subHandler that just terminated.
	 *
	 * @exception HandlerException thrown by the sub Handler.
	 */	
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Children go through addSource rather than add, in closing order. A child without an
		// XCLRuleHandler delegate throws ClassCastException.
		rule.addSource(((XCLRuleHandler)((ObjectHandlerAdapter)handler).getDelegate()).getRule());
	}
}
