package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Characters;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links characters XML node to its <code>Characters</code> rule.
 */
@SuppressWarnings("deprecation")
public class CharactersHandler extends ObjectHandlerAdapter implements XCLRuleHandler
{
	/**
	 * Marker handlers for the number and character child elements, matched by reference in
	 * subHandlerTerminated.
	 */
	private RuleListHandler		nodeNumber = new RuleListHandler("number");
	private RuleListHandler		nodeChar = new RuleListHandler("character");
	private Characters			rule;
	
	/**
	 * Constructor
	 */
	public CharactersHandler()
	{
		super("characters");
		addSubHandler(nodeNumber);
		addSubHandler(nodeChar);
	}
	
	/**
	 * Initializes the rule's attributes. Both its character number and 
	 * character attribute are sought.
	 *
	 * @param attributes Attributes associated with the characters node.
	 *
	 * @exception HandlerException Never
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		rule = new Characters();
		// The attribute forms of number and character are stored as given; either may be null when
		// absent.
		rule.setAttrNumber(attributes.getValue("number"));
		rule.setAttrChar(attributes.getValue("character"));
	}
	
	/**
	 * Links either the number or the character marker rule with the local <code>Characters</code> rule.
	 *
	 * @param handler Reference to the terminated handler.
	 *
	 * @exception HandlerException The marker rule is not available.
	 */
	public void subHandlerTerminated(ObjectHandler handler)
	throws HandlerException
	{
		// These are two independent checks, and a handler can match at most one. A child that is
		// neither marker is ignored.
		if (handler == nodeNumber)
		{
			rule.setNodeNumber(nodeNumber.getRule());
		}
		if (handler == nodeChar)
		{
			rule.setNodeChar(nodeChar.getRule());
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
