package com.zaldedor.xcl;

import com.zaldedor.xcl.engine.URLProvider;
import com.zaldedor.xcl.parser.XCLHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.xineo.xml.handler.Parser;
import net.xineo.xml.handler.RootHandler;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class XCLManager
{
    private static Logger logger = Logger.getLogger(XCLManager.class);

    /**
     * The File extension for XCL Rules files
     */
    public static final String XCL_EXTENSION = ".xcl";

    /**
     * A reference to the inner configuration
     */
    private Configuration configuration;
    
    /**
     * A reference to the inner URLProvider
     */
    private URLProvider urlProvider;

    /**
     * The XCL Manager singleton instance
     */
    private static XCLManager instance;

    /**
     * Create the XCLManager instance
     */
    protected XCLManager()
    {
        // Cache of parsed XCLs keyed by the name each XCL declares. Only addXCL fills it.
        this.xcls = new HashMap();
    }

    /**
     * Get the XCLManager instance
     * @return the XCLManager instance
     */
    public synchronized static XCLManager getInstance()
    {
        if (instance == null)
        {
            instance = new XCLManager();
        }

        return instance;
    }

    /**
     * Get an XCL instance
     * @return a XCL instance
     */
    public synchronized XCL getXCL(String xclName)
    {
        // Return null if the XCL name is undefined
        if (xclName == null)
        {
            return null;
        }

        // If the XCL already exist, return it without loading
        if (xcls.get(xclName) != null)
        {
            return (XCL) xcls.get(xclName);
        }
        else
        {
            // Load and return the XCL instance
            this.load(xclName);
            // load stores the XCL under the name it declares, so this lookup finds it only when
            // that name equals xclName. Otherwise null is returned and the file is read again on
            // the next call.
            return (XCL) xcls.get(xclName);
        }
    }

    public void load(String xclName)
    {
        // Any failure is logged and not rethrown, including a null urlProvider before
        // initialize; getXCL then returns null. The resource is closed after it is read.
        try (InputStream is = this.urlProvider.getResourceAsStream(xclName + XCLManager.XCL_EXTENSION))
        {
            this.addXCL(is);
        }
        catch (SAXException se)
        {
        	logger.error("Unable to load the XCL resource: " + xclName + XCLManager.XCL_EXTENSION, se);
        	// The SAX exception may wrap the underlying cause, which is logged on its own and may
        	// be null.
        	logger.error("Root exception", se.getException());
        }
        catch (Exception e)
        {
            logger.error("Unable to load the XCL resource: " + xclName + XCLManager.XCL_EXTENSION, e);
        }
    }

    public synchronized void addXCL(InputStream is) throws SAXException, ParserConfigurationException, IOException
    {
        // Initialize the handlers
        XCLHandler xclHandler = new XCLHandler();

        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser = factory.newSAXParser();

        Parser theParser = new Parser(parser.getXMLReader(), new RootHandler(xclHandler));
        theParser.parse(new org.xml.sax.InputSource(is));
        XCL xcl = (XCL) xclHandler.getRule();

        if (xcl != null)
        {
            // A later file that declares the same name replaces the earlier XCL.
            this.xcls.put(xcl.getName(), xcl);
        }
    }

    /**
     * Give access to application settings using the name parameter
     * 
     * @param name the name of the setting
     * @return the value of the setting
     */
    public String getProperty(String name)
    {
        return this.configuration == null ? null : this.configuration.getProperty(name);
    }

    /**
     * Initialize the XCL Manager with settings
     * 
     * @param configuration the inner settings
     * @param urlProvider the way to access inner files
     */
    public void initialize(Configuration configuration, URLProvider urlProvider)
    {
        this.configuration = configuration;
        this.urlProvider = urlProvider;
    }

    private HashMap xcls;
}
