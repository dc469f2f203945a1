/*
 * Rule that turns a name and a content value into one XML element. process picks the mode from the
 * process's output: with an XMLOutputSource, outputXML writes start, characters and end events
 * straight to that output and returns an empty value; otherwise outputText builds the element as
 * markup text and returns it for the caller to place. The name, content, root and xmlns each come
 * from a fixed string or, when a sub-rule is set, from running that rule on the incoming value,
 * and escapeMode decides which parts pass through escape.
 */
package com.zaldedor.xcl;

import java.util.Iterator;

import org.apache.log4j.Logger;

public class XMLNode implements XCLRule
{
    static Logger logger = Logger.getLogger(XMLNode.class);

    public static final String ESCAPE_MODE_ALL = "all";
    public static final String ESCAPE_MODE_CONTENT = "content";
    public static final String ESCAPE_MODE_ATTRIBUTES = "attributes";

    /**
     * Fixed values set from the rule's attributes; each is overridden at process time by the
     * matching node rule when that is set.
     */
    private String attributeName;
    private String attributeRoot;
    private String attributeXmlns;

    /**
     * Sub-rules evaluated against the incoming value; null means the fixed attribute is used, and
     * nodeAttributes is read only by outputText.
     */
    private XCLRule nodeName;
    private XCLRule nodeRoot;
    private XCLRule nodeXmlns;
    private XCLRule nodeAttributes;

    /**
     * Child rules producing the content; when the list is empty, the element content is the
     * incoming value itself.
     */
    private RuleList value = new RuleList();

    /**
     * Compared with equals against the three ESCAPE_MODE constants, so case matters; null or any
     * other string means nothing is escaped.
     */
    private String escapeMode;

    public void addRuleValue(final XCLRule value)
    {
        this.value.add(value);
    }

    public RuleValue process(XCLProcess xclProcess, RuleValue value, int index, int lastIndex) throws XCLException
    {
        // Any other output, including null, takes the text path.
        if (xclProcess.getOutput() instanceof XMLOutputSource)
        {
            return this.outputXML(xclProcess, value, index, lastIndex);
        }
        else
        {
            return this.outputText(xclProcess, value, index, lastIndex);
        }
    }

    public RuleValue outputXML(XCLProcess xclProcess, RuleValue value, int index, int lastIndex) throws XCLException
    {
        XMLOutputSource output = (XMLOutputSource) xclProcess.getOutput();
        String name = this.attributeName;
        if (this.nodeName != null)
        {
            // The name rule gets the same value and indices as this rule, so a name can depend on
            // the current item.
            name = this.nodeName.process(xclProcess, value, index, lastIndex).toString();
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("source: " + value.toDebugString());
            logger.debug("name: " + name);
        }

        // add the new node name
        if ((name != null) && (name.length() != 0))
        {
            String val;
            if (this.value.isEmpty())
            {
                // With no child rules, an incoming value "42" and name "id", the element written
                // is id with the text 42.
                val = value.toString();
            }
            else
            {
                val = this.value.process(xclProcess, value, index, lastIndex).toString();
            }
            // A root or xmlns sub-element overrides the attribute of the same name.
            String root = this.attributeRoot;
            if (this.nodeRoot != null)
            {
                root = this.nodeRoot.process(xclProcess, value, index, lastIndex).toString();
            }
            String xmlns = this.attributeXmlns;
            if (this.nodeXmlns != null)
            {
                xmlns = this.nodeXmlns.process(xclProcess, value, index, lastIndex).toString();
            }
            // With a root set, the content is wrapped in its own document whose root element is
            // root. The computed name is only checked for emptiness, not written.
            if (root != null)
            {
                // xmlns is handed to the output before the document starts.
                output.entityResolved(xmlns);
                // The nested document brackets the single root element, so the output sees a full
                // start/end document pair for each such node.
                output.startDocument();
                output.startElement(root);
                // Content is escaped for "all" or "content"; attributes are never written in this
                // mode.
                if (XMLNode.ESCAPE_MODE_ALL.equals(this.escapeMode)
                        || XMLNode.ESCAPE_MODE_CONTENT.equals(this.escapeMode))
                {
                    output.characters(escape(val));
                }
                else
                {
                    output.characters(val);
                }
                output.endElement(root);
                output.endDocument();
            }
            else
            {
                output.startElement(name);
                if (XMLNode.ESCAPE_MODE_ALL.equals(this.escapeMode)
                        || XMLNode.ESCAPE_MODE_CONTENT.equals(this.escapeMode))
                {
                    output.characters(escape(val));
                }
                else
                {
                    output.characters(val);
                }
                output.endElement(name);
            }
        }
        else
        {
            // A null or empty name, fixed or computed, stops the process with an XCLException
            // instead of writing an element.
            throw new XCLException("Cannot create a XML node from an empty name.");
        }

        // The element went to the output stream, so the returned value adds no text to the
        // caller's result.
        return new StringValue("");
    }

    public RuleValue outputText(XCLProcess xclProcess, RuleValue value, int index, int lastIndex) throws XCLException
    {
        String name = this.attributeName;
        if (this.nodeName != null)
        {
            name = this.nodeName.process(xclProcess, value, index, lastIndex).toString();
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("source: " + value.toDebugString());
            logger.debug("name: " + name);
        }

        // add the new node name
        if ((name != null) && (name.length() != 0))
        {
            // Defaults to an empty string so the length test below sees "0" when no attributes
            // rule is set.
            RuleValue attributes = new StringValue("");
            if (this.nodeAttributes != null)
            {
                attributes = this.nodeAttributes.process(xclProcess, value, index, lastIndex);
            }
            String val;
            if (this.value.isEmpty())
            {
                val = value.toString();
            }
            else
            {
                val = this.value.process(xclProcess, value, index, lastIndex).toString();
            }

            // length() gives the size as text. With no attributes and empty content, name "br" gives
            // "<br/>".
            if ("0".equals(attributes.length()) && (val.length() == 0))
            {
                String ruleValue = '<' + name + "/>";
                if (logger.isDebugEnabled())
                {
                    logger.debug("result: " + ruleValue);
                }

                return new StringValue(ruleValue);
            }
            else
            {
                StringBuffer result = new StringBuffer();
                result.append('<').append(name);

                // One space separates the attributes from the name; how they are written depends
                // on the value's shape.
                if (!"0".equals(attributes.length()))
                {
                    result.append(' ');
                    // Array items are taken as ready-made attribute strings joined by single
                    // spaces, e.g. [a="1", b="2"] with name p and content x gives <p a="1"
                    // b="2">x</p>; in the attribute escaping modes each whole item is escaped, so
                    // its quotes become &quot;.
                    if (attributes.isArray())
                    {
                        ArrayValue array = (ArrayValue) attributes;
                        Iterator ite = array.iterator();
                        while (ite.hasNext())
                        {
                            if (XMLNode.ESCAPE_MODE_ALL.equals(this.escapeMode)
                                    || XMLNode.ESCAPE_MODE_ATTRIBUTES.equals(this.escapeMode))
                            {
                                result.append(escape(ite.next().toString()));
                            }
                            else
                            {
                                result.append(ite.next());
                            }
                            if (ite.hasNext())
                            {
                                result.append(' ');
                            }
                        }
                    }
                    else if (attributes.isMap())
                    {
                        // Map entries become key="value" pairs in key-set order; only the values
                        // are escaped, keys are appended as they are.
                        MapValue map = (MapValue) attributes;
                        Iterator ite = map.keySet().iterator();
                        String key;
                        while (ite.hasNext())
                        {
                            key = ite.next().toString();
                            if (XMLNode.ESCAPE_MODE_ALL.equals(this.escapeMode)
                                    || XMLNode.ESCAPE_MODE_ATTRIBUTES.equals(this.escapeMode))
                            {
                                result.append(key).append("=\"").append(escape(map.get(key).toString())).append(
                                        '"');
                            }
                            else
                            {
                                result.append(key).append("=\"").append(map.get(key)).append('"');
                            }
                            if (ite.hasNext())
                            {
                                result.append(' ');
                            }
                        }
                    }
                    else
                    {
                        // Any other value is appended as its text.
                        result.append(attributes);
                    }
                }
                // With attributes present but empty content, the element is still written as a
                // start and end tag, never self-closing.
                if (XMLNode.ESCAPE_MODE_ALL.equals(this.escapeMode)
                        || XMLNode.ESCAPE_MODE_CONTENT.equals(this.escapeMode))
                {
                    result.append('>').append(escape(val)).append("</").append(name).append('>');
                }
                else
                {
                    result.append('>').append(val).append("</").append(name).append('>');
                }

                String ruleValue = result.toString();

                if (logger.isDebugEnabled())
                {
                    logger.debug("result: " + ruleValue);
                }

                return new StringValue(ruleValue);
            }
        }
        else
        {
            // Same empty-name rule as in outputXML.
            throw new XCLException("Cannot create a XML node from an empty name.");
        }
    }

    /**
     * @param attributeName the attributeName to set
     */
    public void setAttributeName(String attributeName)
    {
        this.attributeName = attributeName;
    }

    /**
     * @param nodeName the node name
     */
    public void setNodeName(RuleList nodeName)
    {
        this.nodeName = nodeName;
    }

    /**
     * @param nodeRoot the node root
     */
    public void setNodeRoot(RuleList nodeRoot)
    {
        this.nodeRoot = nodeRoot;
    }

    /**
     * @param nodeXmlns the node xmlns
     */
    public void setNodeXmlns(RuleList nodeXmlns)
    {
        this.nodeXmlns = nodeXmlns;
    }

    /**
     * @param nodeAttributes the node attributes
     */
    public void setNodeAttributes(RuleList nodeAttributes)
    {
        this.nodeAttributes = nodeAttributes;
    }

    /**
     * @param nodeValue the nodeValue to set
     */
    public void setNodeValue(RuleList nodeValue)
    {
        // Replaces the default empty list, so the content comes from these rules instead of the
        // incoming value.
        this.value = nodeValue;
    }

    /**
     * @return the value of escapeMode
     */
    public String getEscapeMode()
    {
        return this.escapeMode;
    }

    /**
     * Set the escape mode
     * @param escapeMode the new escape mode
     */
    public void setEscapeMode(String escapeMode)
    {
        this.escapeMode = escapeMode;
    }

    /**
     * Escape a string
     */
    static String escape(String value)
    {
        // Replaces the five XML special characters, e.g. a<"b" becomes a&lt;&quot;b&quot;; every
        // other character passes through unchanged.
        StringBuffer outputString = new StringBuffer();
        // value must not be null: calling length on null throws NullPointerException.
        int len = value.length();
        char aChar;
        for (int i = 0; i < len; i++)
        {
            aChar = value.charAt(i);
            switch (aChar)
            {
                case '&':
                    outputString.append("&amp;");
                    break;
                case '<':
                    outputString.append("&lt;");
                    break;
                case '>':
                    outputString.append("&gt;");
                    break;
                case '"':
                    outputString.append("&quot;");
                    break;
                case '\'':
                    outputString.append("&#39;");
                    break;
                default:
                    outputString.append(aChar);
                    break;
            }
        }
        return (outputString.toString());
    }

    public String getAttributeRoot()
    {
        return this.attributeRoot;
    }

    public void setAttributeRoot(String attributeRoot)
    {
        // A non-null root makes outputXML wrap the content in a separate document with this root
        // element instead of an element named by the node name.
        this.attributeRoot = attributeRoot;
    }

    public String getAttributeXmlns()
    {
        return this.attributeXmlns;
    }

    public void setAttributeXmlns(String attributeXmlns)
    {
        // Passed to entityResolved before the wrapped document starts; read only when a root is
        // set.
        this.attributeXmlns = attributeXmlns;
    }
}
