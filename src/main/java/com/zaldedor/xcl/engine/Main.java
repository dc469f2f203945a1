package com.zaldedor.xcl.engine;

import com.zaldedor.xcl.FileOutputSource;
import com.zaldedor.xcl.JDBCProvider;
import com.zaldedor.xcl.TextInputSource;
import com.zaldedor.xcl.XCLConfigurationException;
import com.zaldedor.xcl.XCLException;
import com.zaldedor.xcl.XCLManager;
import com.zaldedor.xcl.XCLProcess;
import com.zaldedor.xcl.XMLInputSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.OptionGroup;
import org.apache.commons.cli.Options;
import org.apache.log4j.Logger;

/**
 * This class processes an XCL document through the command line
 * interface.  The argument list is

 * <br/>
 * -textin &lt;file&gt; name of the flat file processed<br/>
 * -xmlin &lt;file&gt; name of the XML file processed<br/>
 * -out &lt;file&gt; output file<br/>
 * -xcl &lt;name&gt; the XCL file processed<br/>
 * <br/>
 * The XCL  directory XCL properties directories must be passed the
 * {@link Main#start(CommandLine) start} method as system properties<br/>
 * xcl.directory=&lt;directory&gt; directory containing the xcl to be processed<br/>
 * and the file input xcl.properties - used to configure various XCL behaviors such as<br/>
 *   <li>the JDBC data source.</li>
 */
public class Main
{
    private static Logger logger = Logger.getLogger(Main.class);
    public static final String XCL_DIRECTORY ="xcl.directory";
    private static final String JDBC_PROVIDER="jdbc.provider";

    /**
     * Main method called by the system.
     * @param args the collection of command arguments passed to the method.
     */
    public static void main(String args[])
    {

        Options options = new Options();

        // textin and xmlin share a group, so the parser rejects both at once. Neither is required.
        OptionGroup input = new OptionGroup();
        input.setRequired(false);
        // OptionBuilder keeps its settings in static state, so each run of calls must end in
        // create before the next option begins.
        OptionBuilder.withArgName("file");
        OptionBuilder.hasArg();
        OptionBuilder.withDescription("input text file");
        input.addOption(OptionBuilder.create("textin"));


        OptionBuilder.withArgName("file");
        OptionBuilder.hasArg();
        OptionBuilder.withDescription("input xml file");
        input.addOption(OptionBuilder.create("xmlin"));

        options.addOptionGroup(input);

        OptionBuilder.withArgName("file");
        OptionBuilder.hasArg();
        OptionBuilder.isRequired();
        OptionBuilder.withDescription("output file");
        options.addOption(OptionBuilder.create("out"));

        OptionBuilder.withArgName("name");
        OptionBuilder.hasArg();
        OptionBuilder.isRequired();
        OptionBuilder.withDescription("XCL name");
        options.addOption(OptionBuilder.create("xcl"));



        CommandLineParser parser = new BasicParser();
        // A successful start breaks out of the block and skips the help text. Any exception falls
        // through to print usage, mostly parse errors, since start handles its own checked errors.
        Run:
        {
            try
            {
                CommandLine line = parser.parse( options, args );
                new Main().start(line);
                break Run;
            }
            catch(Exception e)
            {
                logger.error("Command line error",e);
            }
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("java -D"+XCL_DIRECTORY+"=<path> [-Dxcl.properties=<path>] com.zaldedor.xcl.engine.Main\n","\n",options,"\n");
        }
    }

    /**
     * Method called by this class in order to start up execution.
     * @param cli the parsed command line.
     */
    protected void start(CommandLine cli)
    {
        try {
            FilesystemURLProvider urlProvider = new FilesystemURLProvider();
            // xcl.directory may be unset. The provider then resolves names as given.
            urlProvider.setBaseDirectory(System.getProperty(XCL_DIRECTORY));

            // The manager must be initialized before the process is built and before jdbc.provider
            // is read.
            XCLManager.getInstance().initialize(new StandaloneConfiguration(),urlProvider);

            XCLProcess process = new XCLProcess(cli.getOptionValue("xcl"));

            try
            {
                // jdbc.provider must name a class with a public no-argument constructor. A missing
                // property or class becomes a configuration error, and an instance that is not a
                // JDBCProvider is silently ignored.
                Object obj = Class.forName(XCLManager.getInstance().getProperty(JDBC_PROVIDER)).newInstance();
                if (logger.isDebugEnabled())
                {
                    logger.debug("The JDBC provider is: " + obj.getClass().getName());
                }
                if(obj instanceof JDBCProvider)
                {
                    process.setJDBCProvider((JDBCProvider) obj);
                }
            }
            catch (Exception e)
            {
                throw new XCLConfigurationException(
                    "Unable to retrieve: " +
                    XCLManager.getInstance().getProperty(JDBC_PROVIDER),e);
            }

            if(cli.hasOption("xmlin"))
            {
                String filename = cli.getOptionValue("xmlin");
                File xml = new File(filename);
                process.setDefaultInput(
                    new XMLInputSource(filename, new BufferedReader(
                    new FileReader(xml))));
            }
            // The text input would replace an XML input set just above, but the option group keeps
            // both from appearing together.
            if(cli.hasOption("textin"))
            {
                String filename = cli.getOptionValue("textin");
                File text = new File(filename);
                process.setDefaultInput(
                    new TextInputSource(filename, new BufferedReader(
                    new FileReader(text))));
            }
            // out is a required option, so its value is present here.
            process.setOutput(new FileOutputSource(new File(cli.getOptionValue("out"))));
            process.process();
        }
        catch(XCLException e)
        {
            if(e.getCause() != null)
            {
                // The cause is logged on its own as well as inside the wrapping exception.
                logger.error("main",e.getCause());
            }
            logger.error("main",e);
        }
        catch (FileNotFoundException e)
        {
            logger.error("The file does not exist",e);
        }
        catch (IOException e)
        {
            logger.error("Unable to open the given file.",e);
        }
    }

}
