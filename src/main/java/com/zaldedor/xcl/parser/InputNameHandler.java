package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.InputName;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links inputName XML node to its <code>InputName</code> rule.
 */
@SuppressWarnings("deprecation")
public class InputNameHandler extends ObjectHandlerAdapter implements XCLRuleHandler
{
	private InputName rule;
	
	/**
	 * Constructor
	 */
	public InputNameHandler()
	{
		super("inputName");
	}
	
	/**
	 * Return the generated XCL rule
	 *
	 * @return The generated XCL rule.
	 */
	public XCLRule getRule()
	{
		return rule;
	}
	
	/**
	 * Initializes the rule with its attributes.
	 *
	 * @param attributes Attributes associated with inputName
	 *
	 * @exception HandlerException Never.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// A new rule is created per element; getRule returns null before this runs.
		rule = new InputName();
		// The source value is stored as given, and is null when the attribute is absent.
		rule.setSource(attributes.getValue("source"));
	}

}
