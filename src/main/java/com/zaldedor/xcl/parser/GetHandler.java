package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Get;
import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler in charge of linking a get XML element to its <code>Get</code> rule.
 */
@SuppressWarnings("deprecation")
public class GetHandler extends VirtualRuleHandler implements XCLRuleHandler
{
	/**
	 * Set in initialize; null until the get element starts.
	 */
	private Get					rule;
	/**
	 * The three marker handlers are compared by reference in subHandlerTerminated, so they must be
	 * the instances registered in the constructor.
	 */
	private RuleListHandler	nameHandler = new RuleListHandler("name");
	private RuleListHandler	valueHandler = new RuleListHandler("value");
	private RuleListHandler predicateHandler = new RuleListHandler("predicate");
	
	/**
	 * Constructor
	 */
	public GetHandler()
	{
		super("get");
		addSubHandler(nameHandler);
		addSubHandler(valueHandler);
		addSubHandler(predicateHandler);
	}
	
	/**
	 * Initializes the rule with the name and mode attributes.
	 *
	 * @param attributes Attributes associated with the get element. name and mode are sought.
	 *
	 * @exception HandlerException Cannot retrieve attributes.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		rule = new Get();
		// name and mode are stored as given, and are null when the attributes are absent.
		rule.setAttributeName(attributes.getValue("name"));
		rule.setAttributeMode(attributes.getValue("mode"));
	}
	
	/**
	 * This is called back by child elements upon their termination. The name, value or predicate markers are captured.
	 *
	 * @param handler Reference to the terminating handler.
	 *
	 * @exception HandlerException Handler did not provide a rule.
	 */
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		if (handler == nameHandler)
		{
			// Marker rules are cast to RuleList. Any other rule type throws ClassCastException.
			rule.setNodeName((RuleList) nameHandler.getRule());
		}
		else if (handler == valueHandler)
		{
			rule.setValue((RuleList) valueHandler.getRule());
		}
		else if (handler == predicateHandler)
		{
			rule.setNodePredicate((RuleList) predicateHandler.getRule());
		}
		else
		{
			// Any child other than the three markers is appended as a rule value, in closing
			// order.
			rule.addRuleValue(((XCLRuleHandler)((ObjectHandlerAdapter)handler).getDelegate()).getRule());
		}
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
}
