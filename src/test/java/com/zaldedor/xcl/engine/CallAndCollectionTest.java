/*
 * Runs the calls and collections scripts through MainRun.text. MainRun.text writes the given lines
 * to a temporary input file, runs Main with -textin, and returns the output file's whole text for
 * an exact comparison.
 */
package com.zaldedor.xcl.engine;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Named rules and calls, and collections.
 */
public class CallAndCollectionTest
{
    /**
     * A new folder for each test keeps one run's input and output files from reaching another.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void callsARuleOverAStringAnArrayAndAMap() throws Exception
    {
        assertEquals("0/0=one;\n0/2=alpha;1/2=beta;2/2=gamma;\n0/2=a;1/2=b;2/2=c;\nhi!0/0=back;",
                MainRun.text(dir.getRoot(), "calls", "alpha\nbeta\ngamma\n"));
    }

    @Test
    public void buildsAndReadsArraysAndMaps() throws Exception
    {
        assertEquals("1,2,false,true,false,true,banana,apple+cherry,apple,cherry,x+banana",
                MainRun.text(dir.getRoot(), "collections", "apple\nbanana\ncherry\n"));
    }
}
