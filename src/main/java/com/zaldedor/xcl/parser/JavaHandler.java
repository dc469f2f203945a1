package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Java;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links java XML node to its <code>Java</code> rule.
 */
@SuppressWarnings("deprecation")
public class JavaHandler extends VirtualRuleHandler
{
	private Java rule;
	
	/**
	 * Constructor
	 */
	public JavaHandler()
	{
		super("java");
	}
	
	/**
	 * Return the rule
	 *
	 * @return The generated rule.
	 */
	
	public XCLRule getRule()
	{
		return rule;
	}
	
	/**
	 * Links the child XCL rule with the <code>Java</code> rule.
	 *
	 * @param handler Reference to one of the child handler(s).
	 *
	 * @exception HandlerException Cannot get the child handler's rule.
	 */
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Child rules are added in the order their elements close. Either cast throws
		// ClassCastException for a handler of another kind.
		rule.add(((XCLRuleHandler)((ObjectHandlerAdapter)handler).getDelegate()).getRule());
	}

	/**
	 * Initializes the rule. The java class name attribute (i.e. classname="java_class") is sought. In addition
	 * the instance attribute is also captured.
	 *
	 * @param attributes Attributes associated with the java node. 
	 *
	 * @exception HandlerException Cannot initialize the rule.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		rule = new Java();
		// classname and instance are stored as given; either may be null when absent. Nothing here
		// checks that classname names a loadable class.
		rule.setClassName(attributes.getValue("classname"));
		rule.setInstance(attributes.getValue("instance"));
	}

}
