package com.zaldedor.xcl;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * A TextInputSource is a text stream which can be read multiple times.
 */
public class TextInputSource implements InputSource {
  private static Logger logger = Logger.getLogger(TextInputSource.class);

  /** This is the name of the InputSource and is used by the <var>name</var> rule **/
  private String name;

  /** This attribute holds a reference to the Reader associated with the stream **/
  private Reader source;

  /**
   * This attribute caches the first RuleValue parsed by the TextInputSource as an ArrayValue. This
   * avoids having to read the stream again; later calls return it whatever the delimiter.
   */
  private ArrayValue cache;

  /**
   * The constructor for this class leaves the <var>cache</var> attribute <code>null</code>.
   * It is populated later when the parse method is executed.
   * 
   * @param name A label associated with the TextInputSource instance, typically a filename.
   * @param source A Reader instance for which the content must be parsed.
   */
  public TextInputSource(String name, Reader source) {
    this.name = name;
    this.source = source;
  }

  /**
   * Reads the text stream linked to this InputSource line by line, appending the delimiter passed
   * to each line, and closes the stream.
   *
   * @param delimiter The string appended to each line read
   * @return A RuleValue containing the result of the extraction
   */
  public RuleValue parse(String delimiter) throws XCLException {
    if (this.cache != null) {
      return (this.cache);
    } else {
      // The stream is closed whether reading succeeds or fails.
      try (Reader reader = this.source) {
        ArrayValue result = new ArrayValue();
        String line = null;

        LineNumberReader lnr = new LineNumberReader(reader);
        while ((line = lnr.readLine()) != null) {
          result.add(new StringValue(line + delimiter));
        }
        this.cache = result;
        return (result);
      } catch (Exception e) {
        String reason = "Unable to read the source.";
        logger.error(reason, e);
        throw new XCLConfigurationException(reason);
      }
    }
  }

  /**
   * This method returns the name of the source as set by the parameter in the constructor.
   *
   * @return The name of the source stream.
   */
  public String getName() {
    return (this.name);
  }

  /**
   * When used as the final target in the pipeline, it writes the lines read by parse to the output
   * source.
   *
   * @param os The output source to write the text to.
   * @throws IOException
   */
  public void dump(OutputSource os) throws IOException {
    os.write(this.cache);
  }

  /**
   * Writes the document passed in, wrapped in a JavaInstanceValue, to the output source.
   *
   * @param document The document to be written.
   * @param os The output source to write the document to.
   * @throws IOException
   */
  public void dump(Document document, OutputSource os) throws IOException {
    os.write(new JavaInstanceValue(document));
  }
}
