/*
 * Reads an XML document from a character reader on first use, keeps the parsed DOM, and answers
 * XPath queries against it or writes it back out. parse and dump both call buildDOM lazily when no
 * DOM is cached, so the reader is consumed once and later calls reuse the cached document.
 * buildDOM also records the namespace declarations of the document element, which the XPath
 * namespace context in parse resolves prefixes against. The dump overloads write the DOM either
 * directly to an XMLOutputSource or as escaped text fragments to any other output.
 */
package com.zaldedor.xcl;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.TreeMap;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLInputSource implements InputSource
{
    private static Logger logger = Logger.getLogger(XMLInputSource.class);

    private static final String XML_PI = "<?xml version=\"1.0\"?>";

    private String name;

    /**
     * Consumed and closed by the first buildDOM call.
     */
    private Reader source;

    /**
     * Parsed document; null until buildDOM succeeds, and the flag that parse and dump test to
     * decide whether to build it.
     */
    private Document cache;
    
    /**
     * Prefix-to-URI and URI-to-prefix maps filled by buildDOM from the document element's xmlns
     * attributes; null until then, which the namespace context treats as no bindings.
     */
    private TreeMap namespacesURI;
    private TreeMap prefixes;

    public XMLInputSource(final String name, final Reader source)
    {
        this.name = name;
        this.source = source;
    }

    public RuleValue parse(String path) throws XCLException
    {
        if (this.cache == null)
        {
            this.buildDOM();
        }
        if (this.cache != null)
        {
            try
            {
            	try
            	{
            		javax.xml.xpath.XPath xpath = XPathFactory.newInstance().newXPath();
            		// Prefixes in path resolve only through the declarations collected from the
            		// document element, e.g. with xmlns:a="urn:x" on the root, the path /a:doc
            		// resolves a to urn:x; declarations on inner elements are not consulted.
            		xpath.setNamespaceContext(new NamespaceContext(){
						public String getNamespaceURI(String prefix)
						{
							return namespacesURI != null ? (String) namespacesURI.get(prefix) : null;
						}
						
						public String getPrefix(String namespaceURI)
						{
							return prefixes != null ? (String) prefixes.get(namespaceURI) : null;
						}

						public Iterator getPrefixes(String namespaceURI)
						{
							return null;
						}
            		});
            		Object value = xpath.evaluate(path, this.cache);
            		if (value instanceof String)
            		{
            			return new StringValue((String) value);
            		}
            		else
            		{
            			return new StringValue(value.getClass().getName());
            		}
				}
            	catch (XPathExpressionException ee)
				{
					// An invalid expression is printed and then falls through to the configuration
					// exception thrown below.
					ee.printStackTrace();
				}
            }
            catch (DOMException e)
            {
                logger.error("Unable to build the Document instance.", e);
            }
        }
        // Reached only after an XPath or DOM failure; both end with the same message.
        String msg = "Unable to read the source.";
        logger.error(msg);
        throw new XCLConfigurationException(msg);
    }

    public String getName()
    {
        return this.name;
    }

    /* (non-Javadoc)
     * @see com.zaldedor.xcl.InputSource#dump()
     */
    public void dump(OutputSource output) throws IOException
    {
        // check if the cache of this input is defined
        // if not, build it before dumping the DOM
        if (this.cache == null)
        {
            try
            {
                this.buildDOM();
            }
            catch (XCLConfigurationException e)
            {
                // A parse failure is logged here and reaches the caller as an IOException that
                // carries no cause.
                logger.error("", e);
                throw new IOException();
            }
        }
        if (output instanceof XMLOutputSource)
        {
            ((XMLOutputSource) output).write(this.cache);
        }
        else
        {
            // Non-XML outputs receive the processing instruction followed by the element tree as
            // separate text writes.
            this.dump(this.cache, output);
        }
    }

    public void dump(Document document, OutputSource output) throws IOException
    {
        output.write(new StringValue(XMLInputSource.XML_PI));
        this.dump(document.getDocumentElement(), output);
    }

    public void dumpFragment(Node node, OutputSource output) throws IOException
    {
        this.dump(node, output);
    }

    /**
     * Recursive writer: each element emits its start tag with its attributes in one write, then
     * its children, then its end tag, so <a x="1">t</a> becomes three writes; an element with no
     * children still gets a separate end tag, never a self-closing one. Any exception, including
     * one from output.write, is rethrown as an IOException without its cause.
     */
    private void dump(Node node, OutputSource output) throws IOException
    {
        try
        {
            // Only element and text nodes are written; comments, CDATA and processing instructions
            // are skipped. Text and attribute values are escaped.
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                StringBuffer buf = new StringBuffer();
                buf.append('<').append(node.getNodeName());
                if (node.hasAttributes())
                {
                    NamedNodeMap attrs = node.getAttributes();
                    for (int i = 0; i < attrs.getLength(); i++)
                    {
                        buf.append(' ').append(attrs.item(i).getNodeName()).append("=\"").append(
                                XMLNode.escape(attrs.item(i).getNodeValue())).append("\"");
                    }
                }
                buf.append('>');
                output.write(new StringValue(buf.toString()));
                this.dump(node.getChildNodes(), output);
                buf.setLength(0);
                buf.append("</").append(node.getNodeName()).append('>');
                output.write(new StringValue(buf.toString()));
            }
            else if (node.getNodeType() == Node.TEXT_NODE)
            {
                output.write(new StringValue(XMLNode.escape(node.getNodeValue())));
            }
        }
        catch (Exception e)
        {
            throw new IOException();
        }
    }

    private void dump(NodeList nodes, OutputSource output) throws IOException
    {
        for (int i = 0; i < nodes.getLength(); i++)
        {
            this.dump(nodes.item(i), output);
        }
    }

    private void buildDOM() throws XCLConfigurationException
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Namespace awareness lets the prefixes bound in parse match qualified names in the
            // document.
            dbf.setNamespaceAware(true);
            dbf.setValidating(false);
            // do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            // The reader is closed whether the parse succeeds or fails.
            try (Reader reader = this.source)
            {
                this.cache = builder.parse(new org.xml.sax.InputSource(reader));
            }
            if (this.cache.getDocumentElement() != null)
            {
                NamedNodeMap attrs = this.cache.getDocumentElement().getAttributes();
                // The maps are rebuilt on each successful parse, so they always match the cached
                // document.
                this.namespacesURI = new TreeMap();
                this.prefixes = new TreeMap();
                for (int i = 0; i < attrs.getLength(); i++)
                {
                    String prefix = attrs.item(i).getNodeName();
                    // Only namespace declarations are kept: "xmlns:a" binds prefix a, plain
                    // "xmlns" binds the empty prefix; if two prefixes share one URI, the later one
                    // in attribute-map order wins in prefixes.
                    if (prefix.startsWith("xmlns"))
                    {
                        if (prefix.indexOf("xmlns:") != -1)
                        {
                            prefix = prefix.substring("xmlns:".length());
                        }
                        else
                        {
                            prefix = "";
                        }
                        String nsURI = attrs.item(i).getNodeValue();
                        this.namespacesURI.put(prefix, nsURI);
                        this.prefixes.put(nsURI, prefix);
                    }
                }
            }
        }
        catch (Exception e)
        {
            String msg = "Unable to read the source.";
            logger.error(msg, e);
            throw new XCLConfigurationException(msg, e);
        }
    }
}
