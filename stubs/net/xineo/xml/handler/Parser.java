/*
 * Stand-in for the xineo library's Parser, which no registry serves. Written from its callers in
 * this project: it feeds a reader's SAX events to a RootHandler.
 */
package net.xineo.xml.handler;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class Parser
{
    private XMLReader reader;

    public Parser(XMLReader reader, RootHandler handler)
    {
        this.reader = reader;
        reader.setContentHandler(handler);
    }

    public void parse(InputSource source) throws SAXException, IOException
    {
        reader.parse(source);
    }
}
