package com.zaldedor.xcl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class XCLProcess
{
    /**
     * The Log4J instance
     */
    static Logger logger = Logger.getLogger(XCLProcess.class);

    public XCLProcess(final String name)
    {
        this.name = name;
        this.inputs = new HashMap();
        this.variables = new HashMap();
        this.outputs = new HashMap();
    }

    /**
     * The name of the XCL to execute
     */
    private String name;

    /**
     * The XCL
     */
    private XCL xcl;

    /**
     * The default XCL input
     */
    private InputSource input;

    /**
     * The output of the XCL
     */
    private OutputSource output;

    /**
     * The inputs of the XCL
     */
    private HashMap inputs;

    /**
     * The outputs of the XCL
     */
    private HashMap outputs;
    
    /**
     * The variables of the XCL process
     */
    private HashMap variables;
    
    /**
     * A reference to the JDBC provider
     */
    private JDBCProvider jdbcProvider;

    public RuleValue getVariable(final String key)
    {
        if ((this.variables != null) && (key != null))
        {
            RuleValue value = (RuleValue) this.variables.get(key);
            if (value != null)
            {
                return value;
            }
        }
        // Missing keys and a null map yield an empty string value, never null, so rules can read
        // unset variables.
        return new StringValue("");
    }

    public void setVariable(final String key, final RuleValue value)
    {
        if ((key != null) && (value != null))
        {
            // Null keys or values are ignored rather than stored.
            this.variables.put(key, value);
        }
    }

    public void setVariables(HashMap variables)
    {
        this.variables = variables;
    }

    public void setDefaultInput(final InputSource input)
    {
        this.input = input;
    }

    public void setInput(final String name, final InputSource value)
    {
        if (name != null)
        {
            // A null value can be stored here; getInput then treats that name as undefined.
            this.inputs.put(name, value);
        }
    }

    public void setOutput(final OutputSource out)
    {
        this.output = out;
    }

    public InputSource getDefaultInput()
    {
        return this.input;
    }

    public RuleValue getAdditionalOutput(String key)
    {
        if ((key != null) && this.outputs.containsKey(key))
        {
            return (RuleValue) this.outputs.get(key);
        }
        else
        {
            return new StringValue("");
        }
    }

    public void setAdditionalOutput(String key, RuleValue value)
    {
        if ((key != null) && (value != null))
        {
            // Values for one key accumulate: each is merged into the existing one, and the first
            // merge starts from an empty string value.
            this.outputs.put(key, this.getAdditionalOutput(key).mergeWith(value));
        }
    }

    public HashMap getAdditionalOutputs()
    {
        return this.outputs;
    }

    public HashMap getVariables()
    {
        return this.variables;
    }

    public InputSource getInput(final String name) throws XCLException
    {
        InputSource in = (InputSource) this.inputs.get(name);

        if (in != null)
        {
            return in;
        }
        else
        {
            String msg = "The input source: " + name + " is undefined.";
            logger.error(msg);
            throw new XCLConfigurationException(msg);
        }
    }

    public void process() throws XCLException
    {
        // if the process name is not defined throw an exception
        if (this.name == null)
        {
            // Name and output are checked before any XCL is loaded or the JDBC provider is
            // touched.
            throw new XCLConfigurationException("The XCL name is undefined.");
        }
        // if the output is not defined throw an exception
        if (this.output == null)
        {
            throw new XCLConfigurationException("Cannot process XCL, the output is not defined.");
        }
        ArrayList adOutputs = new ArrayList();
        try
        {
            // get the XCL instance
            this.xcl = XCLManager.getInstance().getXCL(this.name);
            // if the XCL is undefined, throw an exception
            if (this.xcl == null)
            {
                throw new XCLConfigurationException("The XCL: " + this.name + " is undefined.");
            }
            // process the XCL
            RuleValue value = this.xcl.process(this, new StringValue(""), 0, 0);
            Iterator ite = this.outputs.keySet().iterator();
            while (ite.hasNext())
            {
                // create the output
                String adOutputName = ite.next().toString();
                File adOutput = new File(adOutputName);
                // Recorded before the writer opens it, so a file that was created and then failed
                // to write is still deleted by the catch blocks.
                adOutputs.add(adOutput);
                FileWriter adOutputWriter = new FileWriter(adOutput);
                // Each additional output key is the path of a file that receives that value's
                // text. An existing file is overwritten. The writer is closed even when writing
                // fails.
                try
                {
                    adOutputWriter.write(this.outputs.get(adOutputName).toString());
                    adOutputWriter.flush();
                }
                finally
                {
                    adOutputWriter.close();
                }
            }
            // use the XCL output
            this.output.write(value);
            // close the outputs
            this.output.close();
            // if the JDBC provider is defined, one should commit and close
            // the DB connection
            if (getJDBCProvider() != null)
            {
                // Commit and close run after every output file and the main output is written, so
                // a failed write is still rolled back.
                getJDBCProvider().commit();
                getJDBCProvider().close();
            }

            if (logger.isDebugEnabled())
            {
                logger.debug("The XCL process: " + this.name + " has terminated successfully.");
            }
        }
        catch (XCLException xclException)
        {
            // if the JDBC provider is defined, one should rollback and close
            // the DB connection
            if (getJDBCProvider() != null)
            {
                getJDBCProvider().rollback();
                getJDBCProvider().close();
            }

            // An XCLException is rethrown as is, after deletion of the additional files already
            // written (only a failed commit comes after them).
            this.deleteAdditionalOutputs(adOutputs);
            throw xclException;
        }
        catch (IOException ioe)
        {
            // if the JDBC provider is defined, one should rollback and close
            // the DB connection
            if (getJDBCProvider() != null)
            {
                getJDBCProvider().rollback();
                getJDBCProvider().close();
            }

            this.deleteAdditionalOutputs(adOutputs);
            // I/O and other failures are rethrown as configuration exceptions after rollback and
            // deletion of the additional files.
            throw new XCLConfigurationException("An error occured during file input/output operations.", ioe);
        }
        catch (Exception e)
        {
            // if the JDBC provider is defined, one should rollback and close
            // the DB connection
            if (getJDBCProvider() != null)
            {
                getJDBCProvider().rollback();
                getJDBCProvider().close();
            }

            this.deleteAdditionalOutputs(adOutputs);
            throw new XCLConfigurationException("An error occured during the XCL process.", e);
        }
    }

    /**
     * Get the output used for the XCL process
     * @return the output used for the XCL process
     */
    public OutputSource getOutput()
    {
        return this.output;
    }

    /**
     * Delete the additional outputs
     * @param files list of files to delete
     */
    private void deleteAdditionalOutputs(List files)
    {
        Iterator ite = files.iterator();
        while (ite.hasNext())
        {
            File file = (File) ite.next();
            try
            {
                // File.delete signals failure by returning false rather than throwing. This catch
                // covers exceptions such as SecurityException.
                file.delete();
            }
            catch (Exception e)
            {
                logger.error("Cannot delete the additional output: " + file.getAbsolutePath(), e);
            }
        }
    }

    /**
     * Set the xcl related to this XCL process
     * @param xcl reference to the new xcl
     */
    public void setXCL(final XCL xcl)
    {
        this.xcl = xcl;
    }

    /**
     * Get the xcl related to this XCL process
     * @return the xcl related to this XCL process
     */
    public XCL getXCL()
    {
        return this.xcl;
    }

    /**
     * Set the JDBC Provider intance
     * @param provider the JDBC Provider instance
     */
    public void setJDBCProvider(JDBCProvider provider)
    {
        this.jdbcProvider = provider;
    }

    /**
     * Get the JDBC Provider instance
     * @return the JDBC Provider instance, or null if undefined
     */
    public JDBCProvider getJDBCProvider() throws XCLConfigurationException
    {
        return this.jdbcProvider;
    }
}
