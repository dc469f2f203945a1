/*
 * Stand-in for the xineo library's ObjectHandlerAdapter, which no registry serves. Written from
 * its callers in this project: a handler that does nothing with its element unless a subclass
 * overrides the calls, keeps its sub-handlers by element name and is its own delegate.
 */
package net.xineo.xml.handler;

import java.util.HashMap;

import org.xml.sax.Attributes;

public class ObjectHandlerAdapter implements ObjectHandler
{
    private String name;
    private HashMap subHandlers = new HashMap();

    public ObjectHandlerAdapter(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * A later registration of the same element name replaces the earlier one.
     */
    public void addSubHandler(ObjectHandler handler)
    {
        subHandlers.put(handler.getName(), handler);
    }

    public ObjectHandler getSubHandler(String name)
    {
        return (ObjectHandler) subHandlers.get(name);
    }

    public ObjectHandler getDelegate()
    {
        return this;
    }

    public void initialize(Attributes attributes) throws HandlerException
    {
    }

    public void terminate(String text) throws HandlerException
    {
    }

    public void subHandlerTerminated(ObjectHandler handler) throws HandlerException
    {
    }
}
