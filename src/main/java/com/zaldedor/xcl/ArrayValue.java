/*
 * Holds the elements of a rule value as an ordered list and is itself a rule value, so array
 * results can be nested, indexed and merged. mergeWith hands control to the other value's
 * appendTo, so the runtime type of that argument picks which appendTo overload runs. Each appendTo
 * overload builds a new array with the argument's contents first and this array's elements after
 * them.
 */
package com.zaldedor.xcl;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Array of RuleValue instances.
 *
 */
public class ArrayValue extends ArrayList implements RuleValue {
	public ArrayValue() {
	}
	/**
	 * Presizes the backing list; appendTo uses this to reserve capacity for the combined result.
	 */
	public ArrayValue(int size) {
		super(size);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		Iterator ite = iterator();
		while (ite.hasNext()) {
			// Elements are concatenated by their own toString with no separator, so elements "a"
			// and "b" give "ab".
			result.append(ite.next());
		}
		return result.toString();
	}

	/**
	 * @see com.zaldedor.xcl.RuleValue#appendTo(com.zaldedor.xcl.ArrayValue)
	 */
	public RuleValue appendTo(ArrayValue source) {
		// Capacity is the exact combined size, and the source array's elements precede this
		// array's.
		ArrayValue result = new ArrayValue(source.size() + size());
		result.addAll(source);
		result.addAll(this);
		return result;
	}

	/**
	 * @see com.zaldedor.xcl.RuleValue#appendTo(com.zaldedor.xcl.StringValue)
	 */
	public RuleValue appendTo(StringValue source) {
		ArrayValue result = new ArrayValue(size());
		// An empty string source adds nothing, so merging "" into an array of two leaves two
		// elements.
		if (source.toString().length() > 0) {
			result.add(new StringValue(source.toString()));
		}
		result.addAll(this);
		return result;
	}

	/**
	 * @see com.zaldedor.xcl.RuleValue#appendTo(com.zaldedor.xcl.JavaInstanceValue)
	 */
	public RuleValue appendTo(JavaInstanceValue source) {
		ArrayValue result = new ArrayValue(size());
		result.add(source);
		result.addAll(this);
		return result;
	}

	/**
	 * @see com.zaldedor.xcl.RuleValue#appendTo(com.zaldedor.xcl.MapValue)
	 */
	public RuleValue appendTo(MapValue source) {
		ArrayValue result = new ArrayValue(size());
		result.add(source);
		result.addAll(this);
		return result;
	}

	/**
	 * @see com.zaldedor.xcl.RuleValue#mergeWith(com.zaldedor.xcl.RuleValue)
	 */
	public RuleValue mergeWith(RuleValue source) {
		// Called with an ArrayValue argument, this runs that argument's appendTo(this), so this
		// array's elements come first and the argument's follow.
		return source.appendTo(this);
	}

	/**
	 * @see com.zaldedor.xcl.RuleValue#length()
	 */
	public String length() {
		// Same count as intLength, returned as text.
		return "" + size();
	}

	public int intLength() {
		return size();
	}
	/**
	 * @see com.zaldedor.xcl.RuleValue#getElementAt(int)
	 */
	public RuleValue getElementAt(int pos) throws XCLException {
		// An index at or past the end yields an empty string value rather than an exception.
		if (pos < size()) {
			return (RuleValue) get(pos);
		} else {
			return new StringValue("");
		}
	}

	/**
	 * @see com.zaldedor.xcl.RuleValue#isArray()
	 */
	public boolean isArray() {
		return true;
	}

	/**
	 * @see com.zaldedor.xcl.RuleValue#isMap()
	 */
	public boolean isMap() {
		return false;
	}

	/**
	 * @see com.zaldedor.xcl.RuleValue#toDebugString()
	 */
	public String toDebugString() {
		// Element debug strings are joined by ", " inside brackets, as in "[ a, b ]".
		StringBuffer result = new StringBuffer("[ ");
		Iterator ite = iterator();
		while (ite.hasNext()) {
			RuleValue ruleValue = (RuleValue)ite.next();
			result.append(ruleValue.toDebugString());
			if (ite.hasNext()) {
				result.append(", ");
			}
		}
		result.append(" ]");
		return result.toString();
	}

}
