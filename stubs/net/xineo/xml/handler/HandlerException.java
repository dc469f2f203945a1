/*
 * Stand-in for the xineo library's HandlerException, which no registry serves. A SAXException, so
 * that it leaves the parser as one.
 */
package net.xineo.xml.handler;

import org.xml.sax.SAXException;

public class HandlerException extends SAXException
{
    public HandlerException(String message)
    {
        super(message);
    }
}
