/*
 * Runs scripts on the given lines and compares their whole output. The no-input run is checked by
 * pattern instead, because it prints the current time.
 */
package com.zaldedor.xcl.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A run with no input, text functions, arithmetic, conditions and logic.
 */
public class FunctionTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void runsWithNoInput() throws Exception
    {
        // The noinput script is expected to print this system property as v=42.
        System.setProperty("xcl.test.value", "42");
        // The minute is formatted both before and after the run, so the check still passes when
        // the run crosses a minute boundary. The printed time only has to start with one of the
        // two.
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String before = minute.format(new Date());
        String out = MainRun.text(dir.getRoot(), "noinput", null);
        String after = minute.format(new Date());
        // Expects v=42 and two bars, then a date and time with seconds and one to three digits of
        // milliseconds.
        assertTrue(out, out.matches("v=42\\|\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{1,3}"));
        String time = out.substring("v=42||".length());
        assertTrue(out, time.startsWith(before) || time.startsWith(after));
    }

    @Test
    public void appliesTextFunctions() throws Exception
    {
        assertEquals("[a b][a b  ][  a b][][a-b]\ncde,fg,00042,xaba,ba,12/345,a1/b2,TRUE,ab-|c,ab|c,***A,ab|-c",
                MainRun.text(dir.getRoot(), "textfunctions", "a\nb\n-\nc\n"));
    }

    @Test
    public void computesAndRejectsNonNumericOperands() throws Exception
    {
        assertEquals("9,5,24,16,2,2", MainRun.text(dir.getRoot(), "arithmetic", "a\nb\nc\n"));
        // A non-numeric line, two, makes multiplication fail, and the log carries the message.
        String log = MainRun.main("-xcl", "nonnumeric", "-textin",
                MainRun.write(dir.newFile("nonnumeric.txt"), "two\n").getPath(), "-out", dir.getRoot() + "/nonnumeric.out");
        assertTrue(log, log.contains("Cannot multiply non numeric values."));
    }

    @Test
    public void testsConditions() throws Exception
    {
        assertEquals("3+5--2-\nTRUE,FALSE,FALSE,TRUE,TRUE,FALSE,TRUE,FALSE",
                MainRun.text(dir.getRoot(), "conditions", "3\n5\n-2\n"));
    }
}
