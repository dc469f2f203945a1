package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.And;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links and XML node to its <code>And</code> rule.
 */
@SuppressWarnings("deprecation")
public class AndHandler extends VirtualRuleHandler implements XCLRuleHandler
{
	private And rule;

	/**
	 * Constructor.
	 */
	public AndHandler()
	{
		super("and");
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
	 * Links child XCL rules with the <code>And</code> rule.
	 *
	 * @param handler Reference to the child handler.
	 *
	 * @exception HandlerException If the child handler is not capable of computing its rule.
	 */
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Operands are added in the order their elements close. A child not backed by an
		// XCLRuleHandler delegate makes one of the casts throw ClassCastException.
		rule.add(((XCLRuleHandler)((ObjectHandlerAdapter)handler).getDelegate()).getRule());
	}

	/**
	 * Initializes the sub tree.
	 *
	 * @param attributes Unused.
	 *
	 * @exception HandlerException never.
	 */
	
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// Replaced on every and element, so getRule only returns the rule of the most recent
		// element.
		rule = new And();
	}
}
