package com.zaldedor.gtp.interfaces.core;

import org.xml.sax.SAXException;

/**
 * Told by an XMLOutputSource of the namespace that the document it starts next resolves to. The
 * caller of the XMLOutputSource hands one in.
 */
public interface EntityResolveHandler {
    public void entityResolved(String systemID) throws SAXException;
}
