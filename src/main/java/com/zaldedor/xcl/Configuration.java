package com.zaldedor.xcl;

/**
 * Interface to get properties for xcl processor.
 *
 */
public interface Configuration {
	/**
	 * Returns the property for specified name.
	 * @param name name to get property for
	 * @return property for specified name
	 */
	public String getProperty(String name);
}
