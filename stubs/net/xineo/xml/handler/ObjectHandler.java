/*
 * Stand-in for the xineo library's ObjectHandler, which no registry serves. Written from its
 * callers in this project: a handler of one element name, its sub-handlers by element name and
 * the calls RootHandler makes at the start and the end of each element.
 */
package net.xineo.xml.handler;

import org.xml.sax.Attributes;

public interface ObjectHandler
{
    public String getName();

    public ObjectHandler getSubHandler(String name);

    public void initialize(Attributes attributes) throws HandlerException;

    public void terminate(String text) throws HandlerException;

    public void subHandlerTerminated(ObjectHandler handler) throws HandlerException;
}
