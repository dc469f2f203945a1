/*
 * Writes a namespaced catalog to a file, runs the xmlin script with -xmlin, and compares the
 * output file with the expected text.
 */
package com.zaldedor.xcl.engine;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Transforming an XML file given with -xmlin.
 */
public class XMLInputTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void transformsAnXMLFile() throws Exception
    {
        String catalog = "<c:catalog xmlns:c=\"urn:cat\"><c:book id=\"b1\"><c:title>Dune</c:title></c:book>"
                + "<c:book id=\"b2\"><c:title>Tom &amp; Jerry</c:title></c:book></c:catalog>";
        File in = MainRun.write(new File(dir.getRoot(), "catalog.xml"), catalog);
        File out = new File(dir.getRoot(), "xmlin.out");
        MainRun.main("-xcl", "xmlin", "-xmlin", in.getPath(), "-out", out.getPath());
        // The output starts with an XML declaration and the catalog copied as given, with its
        // entity still escaped, followed by the script's other results.
        assertEquals("<?xml version=\"1.0\"?>" + catalog
                + "\nDune\n<book id=\"b2\">Tom &amp; Jerry</book><raw><b></raw><br/>", MainRun.read(out));
    }
}
