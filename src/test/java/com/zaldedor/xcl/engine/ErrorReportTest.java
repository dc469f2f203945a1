/*
 * Runs Main through MainRun with bad arguments or bad properties and checks only that the expected
 * messages appear in the log it captures.
 */
package com.zaldedor.xcl.engine;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Command-line and configuration errors are reported, and nothing runs.
 */
public class ErrorReportTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void reportsCommandLineErrors() throws Exception
    {
        String out = new File(dir.getRoot(), "out.txt").getPath();
        // Neither an input nor -out is given.
        assertTrue(MainRun.main("-xcl", "text").contains("Command line error"));
        // Giving both -textin and -xmlin at once is also a command line error.
        assertTrue(MainRun.main("-xcl", "text", "-textin", "a.txt", "-xmlin", "b.xml", "-out", out).contains("Command line error"));
        // A missing input file gets its own message.
        assertTrue(MainRun.main("-xcl", "text", "-textin", new File(dir.getRoot(), "none.txt").getPath(), "-out", out)
                .contains("The file does not exist"));
    }

    @Test
    public void reportsConfigurationErrors() throws Exception
    {
        String out = new File(dir.getRoot(), "out.txt").getPath();
        // An undefined script name logs both a failed load of nowhere.xcl and an undefined XCL.
        String log = MainRun.main("-xcl", "nowhere", "-out", out);
        assertTrue(log, log.contains("Unable to load the XCL resource: nowhere.xcl"));
        assertTrue(log, log.contains("The XCL: nowhere is undefined."));

        // A properties path that does not exist is reported, and the retrieval then fails with
        // null as the name.
        log = MainRun.mainWith(new File(dir.getRoot(), "none.properties").getPath(), "-xcl", "text", "-out", out);
        assertTrue(log, log.contains("none.properties does not exist."));
        assertTrue(log, log.contains("Unable to retrieve: null"));

        // A jdbc.provider that names a class that does not exist is reported by that class name.
        File properties = MainRun.write(dir.newFile("bad.properties"), "jdbc.provider=com.zaldedor.xcl.NoSuchPool\n");
        log = MainRun.mainWith(properties.getPath(), "-xcl", "text", "-out", out);
        assertTrue(log, log.contains("Unable to retrieve: com.zaldedor.xcl.NoSuchPool"));
    }
}
