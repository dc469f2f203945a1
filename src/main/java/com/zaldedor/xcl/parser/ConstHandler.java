package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Const;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that links const XML node to its <code>Const</code> rule.
 */
@SuppressWarnings("deprecation")
public class ConstHandler extends ObjectHandlerAdapter implements XCLRuleHandler
{
	private Const rule;
	
	/**
	 * Constructor
	 */
	
	public ConstHandler()
	{
		// The value comes from the element text, not from attributes or child rules.
		super("const");
	}
	
	/**
	 * Return the rule
	 *
	 * @return The XCL rule.
	 */
	public XCLRule getRule()
	{
		return rule;
	}
	
	/**
	 * Create the <code>Const</code> rule.
	 *
	 * @param attributes Unused.
	 *
	 * @exception HandlerException Never
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// terminate relies on this having run; otherwise rule is null and setValue throws
		// NullPointerException.
		rule = new Const();
	}	
	
	/**
	 * Grabs the text and assigns the value to the constant element
	 *
	 * @param text Text that is located right after the "const" tag.
	 *
	 * @exception HandlerException Thrown when the value cannot be set.
	 */
	
	public void terminate(String text)
	throws HandlerException
	{
		// The text after the const tag becomes the value as received. No trimming or conversion
		// happens here.
		rule.setValue(text);
	}

}
