package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Contains;
import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that creates a contains XML node to its <code>Contains</code> rule.
 */
@SuppressWarnings("deprecation")
public class ContainsHandler extends ObjectHandlerAdapter implements XCLRuleHandler
{
	/**
	 * Source and value markers are identified by reference in subHandlerTerminated.
	 */
	private RuleListHandler	sourceHandler = new RuleListHandler("source");
	private RuleListHandler	valueHandler = new RuleListHandler("value");	
	private Contains 		rule;

	/**
	 * Constructor
	 */
	public ContainsHandler()
	{
		super("contains");
		addSubHandler(sourceHandler);
		addSubHandler(valueHandler);
	}
	
	/**
	 * Initialize the rule.
	 *
	 * @param attributes Unused.
	 *
	 * @exception HandlerException never.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// contains takes no attributes; both operands come only from the source and value child
		// elements.
		rule = new Contains();	
	}
	
	/**
	 * Links either the source or the value with the local rule.
	 *
	 * @param handler Reference to the terminated handler.
	 *
	 * @exception HandlerException Thrown by the source or the value.
	 */
	
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Each marker rule is cast to RuleList. Any child that is neither marker is ignored.
		if (handler == sourceHandler)
		{
			rule.setSource((RuleList) sourceHandler.getRule());
		}
		else if (handler == valueHandler)
		{
			rule.setValue((RuleList) valueHandler.getRule());
		}
	}

	/**
	 * Retrieve the created rule.
	 *
	 * @return The generated rule.
	 */
	public XCLRule getRule()
	{
		return rule;
	}

}
