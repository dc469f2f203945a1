package com.zaldedor.xcl.engine;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;

/**
 * Runs Main as the command line does, on the .xcl files and the xcl.properties kept with the tests.
 */
final class MainRun
{
    static final String XCL_DIRECTORY = "src/test/resources/xcl";
    static final String PROPERTIES = "src/test/resources/xcl.properties";

    private MainRun()
    {
    }

    /**
     * Runs Main with the test properties and returns what it logged.
     */
    static String main(String... args)
    {
        return mainWith(PROPERTIES, args);
    }

    static String mainWith(String properties, String... args)
    {
        System.setProperty(Main.XCL_DIRECTORY, XCL_DIRECTORY);
        System.setProperty(StandaloneConfiguration.XCL_PROPERTIES, properties);
        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new PatternLayout("%p %m%n"), log);
        Logger.getRootLogger().addAppender(appender);
        try
        {
            Main.main(args);
        }
        finally
        {
            Logger.getRootLogger().removeAppender(appender);
        }
        return log.toString();
    }

    /**
     * Runs the named .xcl with -textin on the given text (or with no input when it is null) and
     * returns the output file's text.
     */
    static String text(File dir, String xcl, String input) throws IOException
    {
        File out = new File(dir, xcl + ".out");
        if (input == null)
        {
            main("-xcl", xcl, "-out", out.getPath());
        }
        else
        {
            main("-xcl", xcl, "-textin", write(new File(dir, xcl + ".txt"), input).getPath(), "-out", out.getPath());
        }
        return read(out);
    }

    static File write(File file, String text) throws IOException
    {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static String read(File file) throws IOException
    {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
