package com.zaldedor.xcl;

/**
 * Rule Value class which represents a generic Java Object and define behaviors.
 *<br>This class identifies a Java Object instance.
 * It has generic methods which supports call generic object instance from
 * the XCL language.
 * 
 */
public class JavaInstanceValue implements RuleValue {
	private Object instance;

	/**
	 * Constructor JavaInstanceValue.
	 * @param newInst
	 */
	public JavaInstanceValue(Object newInst) {
		instance = newInst;
	}

	//	   String to apply when this instance is checked for a String representation
	/**
	 * Method toString.
	 * @return String
	 */
	public String toString() {
		return (instance == null) ? "" : instance.toString();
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

	//	   append to a Java Instance object, so we have ourselves a
	//	   ArrayValue of 2
	/**
	 * Method appendTo.
	 * @param source
	 */
	public RuleValue appendTo(JavaInstanceValue source) {
		ArrayValue result = new ArrayValue(2);
		result.add(source);
		result.add(this);
		return result;
	}

	/**
	 * Method appendTo.
	 * @param source
	 * @return RuleValue
	 */
	public RuleValue appendTo(MapValue source) {
		ArrayValue result = new ArrayValue(2);
		result.add(source);
		result.add(this);
		return result;
	}

	// 	   Merge the source with this Object
	/**
	 * Method mergeWith.
	 * @param source
	 * @return RuleValue
	 */
	public RuleValue mergeWith(RuleValue source) {
		return source.appendTo(this);
	}

	//	   Length of this object instance: 0 when undefined, 1 otherwise
	/**
	 * Method length.
	 * @return String
	 */
	public String length() {
		return (instance == null) ? "0" : "1";
	}

	//Method to return an index to a new RuleValue, may be weird in some case,
	// but would work
	/**
	 * Method getElementAt.
	 * @param position
	 * @return RuleValue
	 */
	public RuleValue getElementAt(int position) throws XCLException {
		return new JavaInstanceValue(instance);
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
		return false;
	}

	/**
	 * Method toDebugString.
	 * @return String
	 */
	public String toDebugString() {
		return (instance != null ? instance.getClass().getName() + ':' + instance.toString() : "undefined instance");
	}

	public int intLength() {
		return instance == null ? 0 : 1;
	}

	public Object getInstance() {
		return instance;
	}
}
