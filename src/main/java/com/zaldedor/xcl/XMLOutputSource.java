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
                AttributesImpl atts = new AttributesImpl();
                if (node.hasAttributes())
                {
                    NamedNodeMap natts = node.getAttributes();
                    for (int i = 0; i < natts.getLength(); i++)
                    {
                        String name = natts.item(i).getNodeName();
                        // A plain xmlns default declaration is dropped from the attributes and
                        // never recorded, so unprefixed names always get a null namespace.
                        if (XMLNS.equals(name))
                        {
                            continue;
                        }
                        String value = natts.item(i).getNodeValue();
                        // A prefixed declaration is recorded and still passed on as an ordinary
                        // attribute. The map is shared by the whole walk, so a mapping stays
                        // visible to later siblings as well as descendants.
                        if(name.startsWith("xmlns:"))
                        {
                            // Six is the length of "xmlns:", so xmlns:a="u" maps the key a to u.
                            nsMap.put(name.substring(6), value);
                        }
                        int idx;
                        String namespace;
                        String lname;
                        // For a:b the local name is b and the namespace is whatever a maps to so
                        // far. An unknown prefix, such as xmlns itself, gives null.
                        if ((idx = name.indexOf(':')) != -1)
                        {
                            lname = name.substring(idx+1);
                            namespace = (String) nsMap.get(name.substring(0,idx));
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
                // resolve here.
                if ((idx = name.indexOf(':')) != -1)
                {
                    lname = name.substring(idx+1);
                    namespace = (String) nsMap.get(name.substring(0,idx));
                }
                else
                {
                    lname = name;
                    namespace = null;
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



    public void startElement(String name)
    {
        try
        {
            // These methods send only the local name, and SAX errors are discarded, so callers
            // never see a failure from them.
            handler.startElement(null,name,null,null);
        }
        catch(SAXException se)
        {

        }

    }

    public void endElement(String name)
    {
        try
        {
            handler.endElement(null,name,null);
        }
        catch(SAXException se)
        {

        }
    }

    public void characters(String chars)
    {
        try
        {
            char[] data = chars.toCharArray();
            handler.characters(data,0,data.length);
        }
        catch(SAXException e)
        {

        }
    }

    public void startDocument()
    {
        try
        {
            handler.startDocument();
        }
        catch(SAXException se)
        {

        }
    }

    public void endDocument()
    {
        try
        {
            handler.endDocument();
        }
        catch(SAXException se)
        {

        }
    }

    public void entityResolved(String systemID)
    {
        try
        {
            entityHandler.entityResolved(systemID);
        }
        catch (SAXException e)
        {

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
