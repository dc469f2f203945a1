package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Filter;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links a filter XML node to its <code>Filter</code> rule.
 */
@SuppressWarnings("deprecation")
public class FilterHandler extends ObjectHandlerAdapter implements XCLRuleHandler
{
	/**
	 * Predicate and value markers, matched by reference in subHandlerTerminated.
	 */
	private RuleListHandler		nodePredicate = new RuleListHandler("predicate");
	private RuleListHandler		nodeValue = new RuleListHandler("value");
	private Filter				rule;
	
	/**
	 * Constructor
	 */
	public FilterHandler()
	{
		super("filter");
		addSubHandler(nodePredicate);
		addSubHandler(nodeValue);
	}
	
	/**
	 * Initializes the rule
	 *
	 * @param attributes Attributes associated with the filter node. The mode attribute is sought.
	 *
	 * @exception HandlerException The mode attribute is missing or is neither RETAIN nor REMOVE.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// There is no default mode. A missing, empty or unrecognised mode aborts parsing with
		// HandlerException.
		String smode = attributes.getValue("mode");
		
		// The null check comes first so toUpperCase is never called on null. Matching ignores
		// case, so "retain" also yields Filter(true).
		if (smode != null && "RETAIN".equals(smode.toUpperCase()))
			rule = new Filter(true);
		else if (smode != null && "REMOVE".equals(smode.toUpperCase()))
			rule = new Filter(false);
		else
			throw new HandlerException("The filter rule must contain a non empty mode attribute.");
	}
	
	/**
	 * Link the embedded predicate or value rule with the local rule.
	 *
	 * @param handler Reference to the predicate or value's handler.
	 *
	 * @exception HandlerException Cannot retrieve the corresponding rule.
	 */
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// Any child that is neither the predicate nor the value marker is ignored.
		if (handler == nodePredicate)
		{
			rule.setPredicate(nodePredicate.getRule());
		}
		if (handler == nodeValue)
		{
			rule.setValue(nodeValue.getRule());
		}
	}
	
	/**
	 * Return the generated rule.
	 *
	 * @return The generated XCL rule.
	 */
	public XCLRule getRule()
	{
		return rule;
	}	
}
