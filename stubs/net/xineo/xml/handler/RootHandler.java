/*
 * Stand-in for the xineo library's RootHandler, which no registry serves. Written from its callers
 * in this project: it receives the parser's SAX events and hands each element to the handler that
 * its parent registered under the element's name, keeping a stack of the active handlers. An
 * element that no handler registers is skipped with everything inside it.
 */
package net.xineo.xml.handler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RootHandler extends DefaultHandler
{
    private ObjectHandler root;
    private ArrayList handlers = new ArrayList();
    private ArrayList texts = new ArrayList();
    private int skipped;

    public RootHandler(ObjectHandler root)
    {
        this.root = root;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        String name = (qName == null || qName.length() == 0) ? localName : qName;
        ObjectHandler handler;
        if (skipped > 0)
        {
            handler = null;
        }
        else if (handlers.isEmpty())
        {
            if (!root.getName().equals(name))
            {
                throw new HandlerException("The root element must be: " + root.getName() + ", not: " + name);
            }
            handler = root;
        }
        else
        {
            handler = ((ObjectHandler) handlers.get(handlers.size() - 1)).getSubHandler(name);
        }
        if (handler == null)
        {
            skipped++;
            return;
        }
        handler.initialize(attributes);
        handlers.add(handler);
        texts.add(new StringBuffer());
    }

    public void characters(char[] ch, int start, int length)
    {
        if (skipped == 0 && !texts.isEmpty())
        {
            ((StringBuffer) texts.get(texts.size() - 1)).append(ch, start, length);
        }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        if (skipped > 0)
        {
            skipped--;
            return;
        }
        ObjectHandler handler = (ObjectHandler) handlers.remove(handlers.size() - 1);
        handler.terminate(texts.remove(texts.size() - 1).toString());
        if (!handlers.isEmpty())
        {
            ((ObjectHandler) handlers.get(handlers.size() - 1)).subHandlerTerminated(handler);
        }
    }
}
