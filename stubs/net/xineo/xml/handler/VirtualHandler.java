/*
 * Stand-in for the xineo library's VirtualHandler, which no registry serves. Written from its
 * callers in this project: it creates a fresh instance of its class at the start of each element
 * it handles, forwards the element's calls and the sub-handler lookup to it, and hands it out as
 * its delegate.
 */
package net.xineo.xml.handler;

import net.xineo.xml.util.ElementName;

import org.xml.sax.Attributes;

public class VirtualHandler extends ObjectHandlerAdapter
{
    private Class handlerClass;
    private ObjectHandler delegate;

    public VirtualHandler(ElementName name, Class handlerClass)
    {
        super(name.toString());
        this.handlerClass = handlerClass;
    }

    public ObjectHandler getDelegate()
    {
        return delegate;
    }

    public ObjectHandler getSubHandler(String name)
    {
        return delegate.getSubHandler(name);
    }

    public void initialize(Attributes attributes) throws HandlerException
    {
        try
        {
            delegate = (ObjectHandler) handlerClass.getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            throw new HandlerException("Cannot create the handler: " + handlerClass.getName() + " (" + e + ")");
        }
        delegate.initialize(attributes);
    }

    public void terminate(String text) throws HandlerException
    {
        delegate.terminate(text);
    }

    public void subHandlerTerminated(ObjectHandler handler) throws HandlerException
    {
        delegate.subHandlerTerminated(handler);
    }
}
