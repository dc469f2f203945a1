package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Length;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler based on the length XML tag.
 */
@SuppressWarnings("deprecation")
public class LengthHandler extends VirtualRuleHandler implements XCLRuleHandler
{
	private Length rule;
	
	/**
	 * Constructor
	 */
	public LengthHandler()
	{
		super("length");
	}
	
	/**
	 * Initializes the rule. Nothing specific here.
	 *
	 * @param attributes Unused.
	 *
	 * @exception HandlerException Never.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// A new Length per element. Before this runs, subHandlerTerminated would throw
		// NullPointerException.
		rule = new Length();
	}
	
	/**
	 * Links the nested rule with the local rule.
	 *
	 * @param handler Reference to the handler of the nested rule.
	 *
	 * @exception HandlerException When nested rule is unavailable  
	 */
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Nested rules are added in closing order. A child without an XCLRuleHandler delegate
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
