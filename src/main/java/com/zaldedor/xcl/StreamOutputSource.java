package com.zaldedor.xcl;

import java.io.File;
import java.io.IOException;

/**
 * This implementation of the OutputSource keeps the written result in memory instead of writing
 * it anywhere.
 * 
 * The results are kept in an Object[] array.
 */
public class StreamOutputSource implements OutputSource {
  private Object[] results;
  private File name;

  /**
   * The constructor for this class updates the <b>name</b> attribute from the parameter passed in.
   * In the case of this implementation, the name is a file path naming this output source.
   * 
   * @param value The file path naming this output source.
   */
  public StreamOutputSource(String value) {
    name = new File(value);
  }

  /**
   * This method returns the file name for this output source (without the path).
   * 
   * @return The basename for the Outputfile.
   */
  public String getBasename() {
    return name.getName();
  }

  /**
   * This method returns the path naming this output source.
   * 
   * @return The path naming this output source.
   */
  public String getName() {
    return name.getPath();
  }

  /**
   * Stores the results as an Object[] array. An array or a map is stored element by element, any
   * other value as a single string.
   * 
   * @param value The results to be stored.
   * @throws IOException
   */
  public void write(RuleValue value) throws IOException {
    if (value.isArray()) {
      ArrayValue array = (ArrayValue) value;
      this.results = array.toArray();
    } else if (value.isMap()) {
      MapValue map = (MapValue) value;
      this.results = map.values().toArray();
    } else {
      this.results = new String[] {value.toString()};
    }
  }

  /**
   * There is nothing to close; this is a simple stub to satisfy the interface.
   * 
   * @throws IOException
   */
  public void close() throws IOException {
  }

  /**
   * Returns the results stored by the last write.
   */
  public Object[] getResults() {
    return results;
  }
}
