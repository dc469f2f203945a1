package com.zaldedor.xcl;

import bsh.EvalError;
import bsh.Interpreter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Translator text to Java.
 *  <br>Here is an example of the instruction:
 * <br>   &lt;java classname="com.zaldedor.xcl.Java" /&gt;
 * <p>
 * From:  classname
 * <br>This the class name of the Class that will be invoke.
 * The code invoked must meet Java certain rules, like that it must have a public
 * run method and a public non argument constructor.
 * <p>
 * This class can also executed any Java code. The rules are executed which is the
 * Java code is executed. This is the default when no classname is specified.
 * The BeanShell generic language is used to invoke the Java code.
 * Here is an example:
 * <br>      &lt;java&gt;
 * <br>       &lt;DefaultInput&gt;
 * <br>        &lt;tokenize nexttoken="|"&gt;
 * <br>         &lt;DefaultInput /&gt;
 * <br>        &lt;/tokenize&gt;
 * <br>       &lt;/DefaultInput&gt;
 * <br>      &lt;/java&gt;
 * <br>This generic code is translated to:
 * <br>      tokenize( DefaultInput, "|" )
 * <p>
 * Beside that statement substitution if defined in XCL this class implements
 * automatic conversion from RuleValue to JDK type and to convert back to RuleValue
 * as described below:
 * <br>  StringValue --&gt; JDK String, and back
 * <br>  ArrayValue --&gt; JDK Array, and back from a List
 * <br>  MapValue --&gt;  JDK Map, and back
 * <br>  anything else --&gt; JDK Object (same object)
 * <br>
 * <br>Variable are also automatic converted to JDK type as defined above. To
 * return new variables there must be a variable called "newVars" which must be a Map.
 * Any key/value pair present in this Map will be imported back to the XCLProcess.
 * <p>
 * From: instance
 * <br>This identifies the instance of a Java class that will be called.
 * The value must be the name of a variable in the XCLProcess class which variable
 * must be of JavaInstanceValue. The rules give the name of the method without
 * arguments that is invoked on that instance.
 * <br>
 * <br>the example below  perform "get" on captured value.
 * <br>   &lt;java instance="productVersion" /&gt;
 * <br>   &lt;java classname="com.zaldedor.xcl.Java"&gt;
 * <br>    &lt;java instance="currentInput"&gt;
 * <br>     &lt;stringvalue value="get" /&gt;
 * <br>    &lt;/java&gt;
 * <br>   &lt;/java&gt;
 * <br>
 *
 */
public class Java implements XCLRule {
	private static final String ERROR_PREFIX = "Cannot invoke the Java component: ";

	static Logger logger = Logger.getLogger(Java.class);
	private static Interpreter bsh;

	private String className;
	private String instance;

	private RuleList rules = new RuleList();

	public Java() {
	}

	/**
	 * Method add.
	 * @param rule
	 */
	public void add(XCLRule rule) {
		rules.add(rule);
	}

	/**
	 * Method process.
	 * @param source
	 * @param position
	 * @param lastPosition
	 * @param xclProcess
	 * @return RuleValue
	 */
	public RuleValue process(XCLProcess xclProcess, RuleValue source, int position, int lastPosition)
		throws XCLException {
		RuleValue src = source;

		if (!rules.isEmpty()) {
			src = rules.process(xclProcess, source, position, lastPosition);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + (src == null ? null : src.toDebugString()));
		}

		try {
			if (className != null) {
				// ok, cool, let's try to run the action via the Java Class
				// provided
				Object jobj = Class.forName(className).newInstance();
				try {
					Method meth =
						jobj.getClass().getMethod("run", new Class[] {
							RuleValue.class,
							XCLProcess.class });
					RuleValue result = (RuleValue) meth.invoke(jobj, new Object[] { src, xclProcess });
					if (logger.isDebugEnabled()) {
						logger.debug("result: " + result.toDebugString());
					}
					return result;
				} catch (NoSuchMethodException nsme) {
					// try with just with one argument, the case where the
					// class has no XCLProcess argument.
					Method meth = jobj.getClass().getMethod("run", new Class[] { RuleValue.class });
					RuleValue result = (RuleValue) meth.invoke(jobj, new Object[] { src });
					if (logger.isDebugEnabled()) {
						logger.debug("result: " + result.toDebugString());
					}
					return result;
				}
			} else if (instance != null) {
				if ((xclProcess.getVariable(instance) == null) || !(xclProcess.getVariable(instance) instanceof JavaInstanceValue)) {
					throw new XCLException("The variable: " + instance + " is undefined.");
				}
				if (logger.isDebugEnabled()) {
					Object jobj = ((JavaInstanceValue) xclProcess.getVariable(instance)).getInstance();
					logger.debug("instance: " + jobj.getClass().getName() + ':' + jobj);
					Method meth = jobj.getClass().getMethod(src.toString());
					logger.debug("method: " + src.toString());
					Object res = meth.invoke(jobj);
					RuleValue r;
					if (res == null) {
						r = new StringValue("");
					} else if (res instanceof String) {
						r = new StringValue((String) res);
					} else {
						r = new JavaInstanceValue(res);
					}
					logger.debug("result: " + r.toDebugString());
					return r;
				} else {
					// ok, cool, let's perform the requested method...

					Object jobj = ((JavaInstanceValue) xclProcess.getVariable(instance)).getInstance();
					Method meth = jobj.getClass().getMethod(src.toString());
					Object res = meth.invoke(jobj);
					RuleValue result;
					if (res == null) {
						result = new StringValue("");
					} else if (res instanceof String) {
						result = new StringValue((String) res);
					} else {
						result = new JavaInstanceValue(res);
					}
					return result;
				}
			} else {
				try {
					if (src != null) { // null is a possible condition, error
									   // if not supported by the rules (eg.
									   // isnull)
						if (bsh == null) {
							bsh = new Interpreter();
						}
						Iterator ite = xclProcess.getVariables().keySet().iterator();
						while (ite.hasNext()) {
							String currentKey = ite.next().toString();
							bsh.set(currentKey, getValue(xclProcess.getVariable(currentKey)));
						}
						if (logger.isDebugEnabled()) {
							logger.debug("About to invoke the BeanShell script: " + src.toDebugString());
						}
						bsh.set("sourceValue", getValue(source));
						HashMap newVars = new HashMap();
						bsh.set("newVars", newVars);
						Object retVal =bsh.eval(src.toString());
						if (newVars.size() > 0) {
							HashMap xclVars = xclProcess.getVariables();
							Iterator varIterator = newVars.keySet().iterator();
							while (varIterator.hasNext()) {
								Object currentKey = varIterator.next();
								xclVars.put(currentKey.toString(), newValue(newVars.get(currentKey)));
							}
						}
						if (retVal == null) {
							return new StringValue("");
						} else if (retVal instanceof String) {
							return new StringValue(retVal.toString());
						} else if (retVal instanceof Object[]) {
							ArrayValue arrayValue = new ArrayValue();
							Object[] objArr = (Object[]) retVal;
							for (int currentObj = 0; currentObj < objArr.length; currentObj++) {
								arrayValue.add(new JavaInstanceValue(objArr[currentObj]));
							}
							if (logger.isDebugEnabled()) {
								logger.debug("Result: " + arrayValue.toDebugString());
							}
							return arrayValue;
						} else {
							if (logger.isDebugEnabled()) {
								logger.debug("Result: " + retVal);
							}
							return new JavaInstanceValue(retVal);
						}
					}
				} catch (EvalError ee) {
					throw new XCLException("BeanShell raised an error", ee);
				}
			}
			return new StringValue("");
		} catch (SecurityException se) {
			throw new XCLException(
				ERROR_PREFIX + className + ", a Java security exception has occured.",
				se);
		} catch (IllegalArgumentException iae) {
			throw new XCLException(
				ERROR_PREFIX + className + ", check arguments.",
				iae);
		} catch (InstantiationException ie) {
			throw new XCLException(
				ERROR_PREFIX + className + ", there is no public non argument constructor available.",
				ie);
		} catch (IllegalAccessException iae) {
			throw new XCLException(ERROR_PREFIX + className + ", cannot access class member.", iae);
		} catch (ClassNotFoundException cnfe) {
			throw new XCLException(ERROR_PREFIX + className + ", cannot find the target class.", cnfe);
		} catch (NoSuchMethodException nsme) {
			throw new XCLException(
				ERROR_PREFIX + className + ", the run method does not exist.",
				nsme);
		} catch (InvocationTargetException ite) {
			throw new XCLException(
				ERROR_PREFIX + className + ", cannot invocate class member.",
				ite);
		}
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	/**
	 * Returns the JDK equivalent 
	 * @param xclValue
	 */
	private Object getValue(RuleValue xclValue) {
		if (xclValue instanceof StringValue) {
			return xclValue.toString();
		} else if (xclValue instanceof ArrayValue) {
			ArrayValue xclArrayValue = (ArrayValue) xclValue;
			Object[] objectArray = new Object[xclArrayValue.size()];
			for (int currentElement = 0; currentElement < xclArrayValue.size(); currentElement++) {
				objectArray[currentElement] = getValue((RuleValue) xclArrayValue.get(currentElement));
			}
			return objectArray;
		} else if (xclValue instanceof MapValue) {
			MapValue mapValue = (MapValue) xclValue;
			HashMap hash = new HashMap();
			Iterator ite = mapValue.keySet().iterator();
			while (ite.hasNext()) {
				String currentKey = ite.next().toString();
				hash.put(currentKey, getValue((RuleValue) mapValue.get(currentKey)));
			}
			return hash;
		} else if (xclValue instanceof JavaInstanceValue) {
			return ((JavaInstanceValue) xclValue).getInstance();
		} else {
			return null;
		}
	}

	private RuleValue newValue(Object jdkValue) {
		if (jdkValue instanceof java.util.Map) {
			java.util.Map jdkMap = (java.util.Map) jdkValue;
			MapValue xclMap = new MapValue(jdkMap.size());
			Iterator ite = jdkMap.keySet().iterator();
			while (ite.hasNext()) {
				Object currentJDKKey = ite.next();
				xclMap.put(currentJDKKey.toString(), newValue(jdkMap.get(currentJDKKey)));
			}
			return xclMap;
		} else if (jdkValue instanceof List) {
			List jdkArray = (List) jdkValue;
			ArrayValue xclArray = new ArrayValue(jdkArray.size());
			Iterator varIterator = jdkArray.iterator();
			while (varIterator.hasNext()) {
				xclArray.add(newValue(varIterator.next()));
			}
			return xclArray;
		}
		return new StringValue(jdkValue == null ? "" : jdkValue.toString()); // null gives ""
	}
}
