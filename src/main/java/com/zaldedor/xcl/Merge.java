/*
 * Combines an input array into fewer lines by concatenating each run of span consecutive elements
 * through mergeWith, after first passing the value through any nested rules; any non-array input
 * yields an empty string.
 */
package com.zaldedor.xcl;

import org.apache.log4j.Logger;

public class Merge extends Object implements XCLRule {
	static Logger logger = Logger.getLogger(Merge.class);
	private String span;

	private RuleList rules;
	
	/**
	 * Constructor for Merge
	 */
	public Merge(String span) {
		super();
		this.span = span;
		rules = new RuleList();
	}

	public void add(XCLRule rule) {
		rules.add(rule);
	}
		
	public RuleValue process(XCLProcess xcl,RuleValue value,int index,int lastIndex) throws XCLException {
		if (logger.isDebugEnabled())
			logger.debug("source: " + value.toDebugString());
		RuleValue source;
		if (rules.isEmpty())
			source = value;
		else
			source = rules.process(xcl,value,index,lastIndex);
			
		RuleValue result;
		
		if (source instanceof ArrayValue) {
			// span is parsed on every call, so it must be an integer string or a
			// NumberFormatException propagates.
			int sp = Integer.parseInt(span);
			
			result = new ArrayValue();
			
			ArrayValue array = (ArrayValue) source;
			RuleValue line = new StringValue("");
			// group every "span" consecutive elements into one merged line
			for(int i=0;i<array.size();i++) {
				// The current line is flushed before element i starts a new group; e.g. span 2
				// with elements a,b,c flushes "ab" at i=2, then "c" is flushed after the loop.
				if ((i!=0) && ((i % sp) == 0)) {
					result = result.mergeWith(line);
					line = new StringValue("");
				}
				line = line.mergeWith((RuleValue) array.get(i));				
			}
			
			result = result.mergeWith(line);
		} else
			result = new StringValue("");
			
		
		if (logger.isDebugEnabled())
			logger.debug("result: " + result.toDebugString());
			
		return result;
	}
	
	/**
	 * Sets the span.
	 * @param span The span to set
	 */
	public void setSpan(String span) {
		this.span = span;
	}
}
