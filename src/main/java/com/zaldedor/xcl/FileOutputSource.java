/*
 * Writes rule values as text to a file through a buffered writer, and keeps the file's path so
 * callers can read it back in full or as its last segment. Each constructor opens the file at once
 * and, unless append is true, truncates it.
 */
package com.zaldedor.xcl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileOutputSource implements OutputSource {

    protected BufferedWriter output;
    protected File name;

    public FileOutputSource(String name) throws IOException {
        output = new BufferedWriter(new FileWriter(name));
        this.name = new File(name);
    }

    public FileOutputSource(String name, boolean append) throws IOException {
        output = new BufferedWriter(new FileWriter(name, append));
        this.name = new File(name);
    }

    public FileOutputSource(File output) throws IOException {
        this.output = new BufferedWriter(new FileWriter(output));
        this.name = output;
    }

    public String getBasename() {
        // Returns only the last path segment, so "out/a.xml" gives "a.xml".
        return name.getName();
    }

    public String getName() {
        return name.getPath();
    }

    public void close() throws IOException {
        output.close();
    }

    public void write(RuleValue source) throws IOException {
        // The text stays buffered, and may not reach the file until close() is called.
        output.write(source.toString());
    }
}
