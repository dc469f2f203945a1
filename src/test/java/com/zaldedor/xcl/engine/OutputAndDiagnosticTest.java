/*
 * Checks a run's main output and its extra output file named after that output. It also checks
 * that a stopping error is logged while the outputs stay empty.
 */
package com.zaldedor.xcl.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * More outputs and names, and diagnostics.
 */
public class OutputAndDiagnosticTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void writesAdditionalOutputsAndNames() throws Exception
    {
        File out = new File(dir.getRoot(), "outputs.out");
        File in = new File(dir.getRoot(), "outputs.txt");
        // The main output holds the output file's name and the input's full path.
        assertEquals("outputs.out " + in.getPath(), MainRun.text(dir.getRoot(), "outputs", "x\n"));
        assertEquals("first outputs.txt", MainRun.read(new File(out.getPath() + ".extra")));
    }

    @Test
    public void logsAndEndsTheRunOnError() throws Exception
    {
        File out = MainRun.write(new File(dir.getRoot(), "stops.txt"), "first\n");
        String log = MainRun.main("-xcl", "stops", "-textin", out.getPath(), "-out", dir.getRoot() + "/stops.out");
        assertTrue(log, log.contains("INFO reading stops.txt"));
        assertTrue(log, log.contains("XCLErrorException: stopped at first"));
        // When the script stops at the first line, the main output file is left empty and the
        // .extra file is never created.
        assertEquals("", MainRun.read(new File(dir.getRoot(), "stops.out")));
        assertFalse(new File(dir.getRoot(), "stops.out.extra").exists());
    }
}
