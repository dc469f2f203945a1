package com.zaldedor.xcl;

import com.zaldedor.gtp.interfaces.core.EntityResolveHandler;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * This class writes XML content as SAX events to the configured
 * ContentHandler.
 */
public class XMLOutputSource implements OutputSource
{

    private static final String XMLNS="xmlns";
    private static final String HANDLER_ERROR="The XML output handler raised an error.";
    private ContentHandler handler;
    private EntityResolveHandler entityHandler;


    /**
     * The info argument is not kept. The handler must be set through setHandler before any write,
     * and the entity handler through setEntityHandler before entityResolved.
     */
    public XMLOutputSource(String info)
    {
    }

    public void close() throws IOException
    {
    }

    public String getBasename()
    {
        return null;
    }

    public String getName()
    {
        return null;
    }

    public void write(RuleValue value) throws IOException
    {
        // An empty value sends no events at all, not even startDocument and endDocument.
        if(value.intLength() == 0)
        {
            return;
        }
        char[] data = value.toString().toCharArray();

        try
        {
            // The whole value goes out as one characters call wrapped in its own document, so each
            // call produces a complete document.
            handler.startDocument();
            handler.characters(data,0,data.length);
            handler.endDocument();
        }
        catch(SAXException se)
        {
            throw new IOException();
        }
    }

    public void write(Document doc) throws IOException
    {
        try
        {
            handler.startDocument();
            // Each document starts with an empty prefix map. Declarations are added to it as
            // elements are visited.
            write(doc.getDocumentElement(), new TreeMap());
            handler.endDocument();
        }
        catch (SAXException e)
        {
            e.printStackTrace();
            if(e.getException() != null)
            {
                e.getException().printStackTrace();
            }
            throw new IOException();
        }
    }

    private void write(Node node, Map nsMap) throws IOException
    {
        try
        {
            // Only element and text nodes produce events. Comments, processing instructions, CDATA
            // sections and other node types are skipped.
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                // Declarations made on this element are seen by it and its descendants only.
                nsMap = new TreeMap(nsMap);
                AttributesImpl atts = new AttributesImpl();
                if (node.hasAttributes())
                {
                    NamedNodeMap natts = node.getAttributes();
                    for (int i = 0; i < natts.getLength(); i++)
                    {
                        String name = natts.item(i).getNodeName();
                        String value = natts.item(i).getNodeValue();
                        // A plain xmlns default declaration is recorded under the empty prefix and
                        // dropped from the attributes.
                        if (XMLNS.equals(name))
                        {
                            nsMap.put("", value);
                            continue;
                        }
                        // A prefixed declaration is recorded and still passed on as an ordinary
                        // attribute.
                        if(name.startsWith("xmlns:"))
                        {
                            // xmlns:a="u" maps the key a to u.
                            nsMap.put(name.substring(XMLNS.length() + 1), value);
                        }
                        int idx;
                        String namespace;
                        String lname;
                        // For a:b the local name is b and the namespace is what a maps to on this
                        // element, whichever attribute declares it, or else so far. An unknown
                        // prefix, such as xmlns itself, gives null.
                        if ((idx = name.indexOf(':')) != -1)
                        {
                            lname = name.substring(idx+1);
                            String prefix = name.substring(0,idx);
                            Node declaration = natts.getNamedItem(XMLNS + ':' + prefix);
                            namespace = declaration != null ? declaration.getNodeValue() : (String) nsMap.get(prefix);
                        }
                        else
                        {
                            lname = name;
                            namespace = null;
                        }
                        atts.addAttribute(namespace, lname, name, "CDATA", value);
                    }
                }
                String name = node.getNodeName();
                String namespace;
                String lname;
                int idx;
                // Attributes were scanned first, so prefixes declared on this same element already
                // resolve here. An unprefixed name takes the default namespace, if any.
                if ((idx = name.indexOf(':')) != -1)
                {
                    lname = name.substring(idx+1);
                    namespace = (String) nsMap.get(name.substring(0,idx));
                }
                else
                {
                    lname = name;
                    namespace = (String) nsMap.get("");
                }
                handler.startElement(namespace, lname, name, atts);
                write(node.getChildNodes(), nsMap);
                handler.endElement(namespace, lname, name);
            }
            else if (node.getNodeType() == Node.TEXT_NODE)
            {
                char[] data = node.getNodeValue().toCharArray();
                handler.characters(data,0,data.length);
            }
        }
        catch (Exception e)
        {
            // Any failure, including a SAXException from the handler, becomes an IOException that
            // carries no message.
            throw new IOException();
        }
    }

    private void write(NodeList nodes, Map nsMap) throws IOException
    {
        for (int i = 0; i < nodes.getLength(); i++)
        {
            write(nodes.item(i), nsMap);
        }
    }


    /**
     * @return Returns the handler.
     */
    public ContentHandler getHandler()
    {
        return handler;
    }

    /**
     * @param handler The handler to set.
     */
    public void setHandler(ContentHandler handler)
    {
        this.handler = handler;
    }



    public void startElement(String name) throws XCLException
    {
        try
        {
            // These methods send the name as local and qualified name, with no namespace and no
            // attributes, and pass SAX errors on to the caller.
            handler.startElement(null,name,name,new AttributesImpl());
        }
        catch(SAXException se)
        {
            throw new XCLException(HANDLER_ERROR, se);
        }

    }

    public void endElement(String name) throws XCLException
    {
        try
        {
            handler.endElement(null,name,name);
        }
        catch(SAXException se)
        {
            throw new XCLException(HANDLER_ERROR, se);
        }
    }

    public void characters(String chars) throws XCLException
    {
        try
        {
            char[] data = chars.toCharArray();
            handler.characters(data,0,data.length);
        }
        catch(SAXException e)
        {
            throw new XCLException(HANDLER_ERROR, e);
        }
    }

    public void startDocument() throws XCLException
    {
        try
        {
            handler.startDocument();
        }
        catch(SAXException se)
        {
            throw new XCLException(HANDLER_ERROR, se);
        }
    }

    public void endDocument() throws XCLException
    {
        try
        {
            handler.endDocument();
        }
        catch(SAXException se)
        {
            throw new XCLException(HANDLER_ERROR, se);
        }
    }

    public void entityResolved(String systemID) throws XCLException
    {
        try
        {
            entityHandler.entityResolved(systemID);
        }
        catch (SAXException e)
        {
            throw new XCLException(HANDLER_ERROR, e);
        }
    }

    public EntityResolveHandler getEntityHandler()
    {
        return entityHandler;
    }

    public void setEntityHandler(EntityResolveHandler resolver)
    {
        entityHandler = resolver;
    }

}
