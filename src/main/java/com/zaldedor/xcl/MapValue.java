package com.zaldedor.xcl;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class implements Map functions.
 *
 */
public class MapValue extends HashMap implements RuleValue {
	public MapValue() {
	}

	public MapValue(int size) {
		super(size);
	}
	public String toString() { // a Map returns all its values
		StringBuffer result = new StringBuffer();
		Iterator ite = values().iterator();
		while (ite.hasNext()) {
			result.append(ite.next());
		}
		return result.toString();
	}

	/**
	 * Method appendTo.
	 * @param source
	 * @return RuleValue
	 */
	public RuleValue appendTo(ArrayValue source) {
		ArrayValue result = new ArrayValue(source.size() + 1);
		result.addAll(source);
		result.add(this);
		return result;
	}

	//       We append this to previous Map
	/**
	 * Method appendTo.
	 * @param source
	 * @return RuleValue
	 */
	public RuleValue appendTo(MapValue source) {
		MapValue result = new MapValue(source.size() + size());
		result.putAll(source); // copy what we already had
		result.putAll(this);
		return result;
	}

	//       We append this to String    	
	/**
	 * Method appendTo.
	 * @param source
	 * @return RuleValue
	 */
	public RuleValue appendTo(StringValue source) {
		if (source.toString().length() > 0) {
			ArrayValue result = new ArrayValue(2);
			result.add(source);
			result.add(this);
			return result;
		} else {
			return this;
		}
	}

	//		We append this to JavaInstanceValue so we have ourselves a ArrayValue
	/**
	 * Method appendTo.
	 * @param source
	 * @return RuleValue
	 */
	public RuleValue appendTo(JavaInstanceValue source) {
		ArrayValue result = new ArrayValue(2);
		result.add(source);
		result.add(this);
		return result;
	}

	/**
	 * Method mergeWith.
	 * @param source
	 * @return RuleValue
	 */
	public RuleValue mergeWith(RuleValue source) {

		//       merge this to the source RuleValue
		return source.appendTo(this);
	}

	/**
	 * Method length.
	 * @return String
	 */
	public String length() {
		return "" + size();
	}

	/**
	 * Method getElementAt.
	 * @param position
	 * @return RuleValue
	 */
	public RuleValue getElementAt(int position) throws XCLException {
		throw new XCLException("Cannot get an element from a Map and an index.");
	}

	/**
	 * Method isArray.
	 * @return boolean
	 */
	public boolean isArray() {
		return false;
	}

	/**
	 * Method isMap.
	 * @return boolean
	 */
	public boolean isMap() {
		return true;
	}

	/**
	 * Method toDebugString.
	 * @return String
	 */
	public String toDebugString() {
		StringBuffer result = new StringBuffer("{ ");
		Iterator ite = keySet().iterator();
		while (ite.hasNext()) {
			String key = ite.next().toString();
			result.append(key).append(":").append(((RuleValue) get(key)).toDebugString());
			if (ite.hasNext()) {
				result.append("; ");
			}
		}
		result.append(" }");
		return result.toString();
	}

	public int intLength() {
		return size();
	}
}
