/*
 * Runs the text script on three lines. The expected text mixes the platform line separator with \n
 * and \r\n, so each line ending is checked as written.
 */
package com.zaldedor.xcl.engine;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Transforming a text file given with -textin.
 */
public class TextInputTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void transformsTheLinesOfATextFile() throws Exception
    {
        String out = MainRun.text(dir.getRoot(), "text", "alpha\nbeta\ngamma\n");
        assertEquals("alpha,beta,gamma" + System.lineSeparator() + "beta\n3:5\r\ngamma", out);
    }
}
