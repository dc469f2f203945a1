/*
 * Runs XCL scripts from Java through XCLManager and XCLProcess. Each test builds an XCLProcess,
 * sets its inputs, variables and output, calls process, and then reads the results back. One test
 * collects text results from a StreamOutputSource. The other passes an XMLOutputSource whose SAX
 * and entity events go to a Recorder, so their order can be checked as one string.
 */
package com.zaldedor.xcl.engine;

import static org.junit.Assert.assertEquals;

import com.zaldedor.gtp.interfaces.core.EntityResolveHandler;
import com.zaldedor.xcl.JavaInstanceValue;
import com.zaldedor.xcl.StreamOutputSource;
import com.zaldedor.xcl.StringValue;
import com.zaldedor.xcl.TextInputSource;
import com.zaldedor.xcl.XCLManager;
import com.zaldedor.xcl.XCLProcess;
import com.zaldedor.xcl.XMLInputSource;
import com.zaldedor.xcl.XMLOutputSource;

import java.io.File;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A Java program runs XCL through XCLManager and XCLProcess.
 */
public class EmbeddingTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * XCLManager is shared through getInstance, so it is set up again before each test. The first
     * argument is a lookup that returns null for any name, and scripts are found under the test
     * script directory.
     */
    @Before
    public void initialize()
    {
        FilesystemURLProvider urlProvider = new FilesystemURLProvider();
        urlProvider.setBaseDirectory(MainRun.XCL_DIRECTORY);
        XCLManager.getInstance().initialize(name -> null, urlProvider);
    }

    @Test
    public void runsWithNamedInputsVariablesAndAStreamOutput() throws Exception
    {
        // The script gets this temporary-folder path as the side variable and writes to it as an
        // additional output, keyed by the path.
        String side = new File(dir.getRoot(), "side.txt").getPath();
        XCLProcess process = new XCLProcess("embed");
        process.setInput("names", new TextInputSource("names", new StringReader("ada\nbob\n")));
        HashMap variables = new HashMap();
        variables.put("greeting", new StringValue("hello "));
        variables.put("side", new StringValue(side));
        process.setVariables(variables);
        StreamOutputSource output = new StreamOutputSource("memory");
        process.setOutput(output);
        process.process();
        // One result is expected for each name line, made of the greeting followed by the name.
        assertEquals("[hello ada, hello bob]", Arrays.toString(output.getResults()));
        // The side output is read both from the process's map, keyed by its path, and from the
        // file itself, and both give the same text.
        assertEquals("ada+bob", process.getAdditionalOutputs().get(side).toString());
        assertEquals("ada+bob", MainRun.read(new File(side)));
    }

    @Test
    public void handsXMLEventsToTheCallersHandlers() throws Exception
    {
        XCLProcess process = new XCLProcess("embedxml");
        // The input has a default namespace and a prefixed attribute, so the Recorder shows which
        // URI each element and attribute carries.
        process.setDefaultInput(new XMLInputSource("doc",
                new StringReader("<a xmlns=\"urn:a\" p:x=\"1\" xmlns:p=\"urn:p\"><b>t</b></a>")));
        Document note = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader("<note>hi</note>")));
        HashMap variables = new HashMap();
        variables.put("doc", new JavaInstanceValue(note));
        process.setVariables(variables);
        XMLOutputSource output = new XMLOutputSource("events");
        Recorder recorder = new Recorder();
        // One Recorder takes both the SAX events and the entity notices, so they appear in a
        // single string in the order they arrive.
        output.setHandler(recorder);
        output.setEntityHandler(recorder);
        process.setOutput(output);
        process.process();
        // Braces hold a namespace passed to entityResolved, and square brackets enclose one
        // document from start to end. Each element prints as its qName, then @ and its URI unless
        // that is null, and then each attribute the same way with its value.
        assertEquals("<item>a&amp;b</item>{urn:x}[<doc>c</doc>]{urn:y}[<top>d</top>]"
                + "[<a@urn:a p:x@urn:p=1 xmlns:p=urn:p><b@urn:a>t</b></a>]"
                + "[<?xml version=\"1.0\"?>][<note>][hi][</note>]", recorder.events.toString());
    }

    /**
     * A caller's SAX handler and entity handler, recording what they receive.
     */
    static class Recorder extends DefaultHandler implements EntityResolveHandler
    {
        StringBuilder events = new StringBuilder();

        public void entityResolved(String systemID)
        {
            events.append('{').append(systemID).append('}');
        }

        public void startDocument()
        {
            events.append('[');
        }

        public void endDocument()
        {
            events.append(']');
        }

        public void startElement(String uri, String localName, String qName, Attributes atts)
        {
            // A null URI adds nothing, but an empty one still adds a lone @, so the two cases
            // differ in the record.
            events.append('<').append(qName).append(uri == null ? "" : "@" + uri);
            for (int i = 0; i < atts.getLength(); i++)
            {
                events.append(' ').append(atts.getQName(i)).append(atts.getURI(i) == null ? "" : "@" + atts.getURI(i))
                        .append('=').append(atts.getValue(i));
            }
            events.append('>');
        }

        public void endElement(String uri, String localName, String qName)
        {
            events.append("</").append(qName).append('>');
        }

        public void characters(char[] ch, int start, int length)
        {
            events.append(ch, start, length);
        }
    }
}
