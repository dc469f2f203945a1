/*
 * Sink that accepts rule values and reports its full and base names.
 */
package com.zaldedor.xcl;

import java.io.IOException;

public interface OutputSource {

	void write(RuleValue value) throws IOException;

	void close() throws IOException;

	String getName();

	public String getBasename();

}
