package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Call;
import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler in charge of linking a call XML node to its <code>Call</code> rule.
 */
@SuppressWarnings("deprecation")
public class CallHandler extends VirtualRuleHandler implements XCLRuleHandler
{
	/**
	 * The three marker handlers are compared by reference in subHandlerTerminated, so they must
	 * stay the same instances that the constructor registers.
	 */
	private RuleListHandler	nameHandler = new RuleListHandler("name");
	private RuleListHandler	sourceHandler = new RuleListHandler("source");
	private RuleListHandler	xclHandler = new RuleListHandler("xcl");
	private Call				call;
	
	/**
	 * Constructor
	 */
	public CallHandler()
	{
		super("call");
		addSubHandler(nameHandler);
		addSubHandler(sourceHandler);
		addSubHandler(xclHandler);
	}
	
	/**
	 * Initializes the call sequence.
	 *
	 * @param attributes Attributes associated with the call node. "name" and "xcl" are sought.
	 *
	 * @exception HandlerException Never
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		call = new Call();
		
		// Attribute values are null when absent. They are kept apart from the rules built from any
		// name or xcl child element.
		call.setAttributeName(attributes.getValue("name"));
		call.setAttributeXCL(attributes.getValue("xcl"));
	}
	
	/**
	 * Called by child handlers upon their termination. The name, source, xcl are
	 * saved in their corresponding markers. The actual source rules are chained.
	 *
	 * @param handler Reference to the terminating handler.
	 *
	 * @exception HandlerException Thrown by the child handler or by the rule linking the child
	 * rule to the local one.
	 */	
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		if (handler == nameHandler)
		{
			// The marker rule is cast to RuleList. Any other rule type throws ClassCastException.
			call.setNodeName((RuleList) nameHandler.getRule());
		}
		else if (handler == sourceHandler)
		{
			call.setSource((RuleList) sourceHandler.getRule());
		}
		else if (handler == xclHandler)
		{
			call.setNodeXCL((RuleList) xclHandler.getRule());
		}
		else
		{
			// Any child other than the three markers is appended as an additional source, in
			// closing order.
			call.addSource(((XCLRuleHandler)((ObjectHandlerAdapter)handler).getDelegate()).getRule());
		}
	}

	/**
	 * Return the generated XCL rule.
	 *
	 * @return The generated rule.
	 */
	
	public XCLRule getRule()
	{
		return call;
	}
}
