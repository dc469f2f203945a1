package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.GetVariable;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler linking a getVariable XML node to its <code>GetVariable</code> rule.
 */
@SuppressWarnings("deprecation")
public class GetVariableHandler extends VirtualRuleHandler implements XCLRuleHandler
{
	private GetVariable		rule;
	/**
	 * Registered as a child handler. subHandlerTerminated makes no reference check, so it goes
	 * through the same path as every other child.
	 */
	private RuleListHandler	nameHandler = new RuleListHandler("name");
	
	/**
	 * Constructor
	 */
	public GetVariableHandler()
	{
		super("getVariable");
		addSubHandler(nameHandler);
	}
	
	/**
	 * Initializes the rule with its attribute part.
	 *
	 * @param attributes Attributes associated with the getVariable tag.
	 *
	 * @exception HandlerException Never.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		rule = new GetVariable();
		// The name attribute is null when absent. Child rules added later are kept separately
		// through addRuleName.
		rule.setAttributeName(attributes.getValue("name"));
	}
	
	/**
	 * Retrieve the rule of the terminated child handler and add it to the variable name rules.
	 *
	 * @param handler Reference to the terminated child handler.
	 *
	 * @exception HandlerException Cannot find the named rule.
	 */
	
	
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Every terminated child is appended in closing order. Both casts must hold, or
		// ClassCastException is thrown.
		rule.addRuleName(((XCLRuleHandler)((ObjectHandlerAdapter)handler).getDelegate()).getRule());
	}
	
	/**
	 * Return the built rule.
	 *
	 * @return The generated rule.
	 */
	
	public XCLRule getRule()
	{
		return rule;
	}
}
