/*
 * Sends every write, flush and close to a fixed array of output streams, in array order. The
 * constructor rejects null entries and copies the array, so later changes to the caller's array do
 * not change which sinks receive data. Each dispatching method calls every sink even after one
 * fails. It keeps only the first IOException and rethrows it once all sinks have been tried.
 */
package com.brasanex.util.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This output stream will clone (multiplex) data to several given output streams.
 */
public class MultiplexingOutputStream extends OutputStream
{
    /**
     * Destinations.
     */
    private final OutputStream [] sinks;

    /**
     * Create a new multiplexor.
     */
    public MultiplexingOutputStream(OutputStream [] sinks)
    {
        // A null array fails here with NullPointerException when its length is read; a null entry
        // aborts construction before anything is copied.
        for (int i=0;i<sinks.length;i++)
            if (sinks[i] == null)
                throw new IllegalArgumentException("All sinks in the array must be defined.");

        this.sinks = new OutputStream[ sinks.length ];
        System.arraycopy( sinks, 0, this.sinks, 0, sinks.length );
    }

    /**
     * Dispatches a single write.
     */
    public void write(int b) throws IOException
    {
        IOException   e = null;
        for (int i=0;i<sinks.length;i++)
            try {
                sinks[i].write(b);
            } catch (IOException ex) {
                // Only the first failure is kept. For example, if sinks 0 and 2 fail, sink 0's
                // exception is thrown, and sink 1 has still received the byte.
                if (e == null)
                    e = ex;
            }
        if (e != null)
            throw e;
    }

    /**
     * Dispatches a close() call.
     */
    public void close() throws IOException
    {
        // Every sink gets its close attempt, so one failing sink does not leave the ones after it
        // open.
        IOException   e = null;
        for (int i=0;i<sinks.length;i++)
            try {
                sinks[i].close();
            } catch (IOException ex) {
                if (e == null)
                    e = ex;
            }
        if (e != null)
            throw e;
    }

        /**
     * Dispatches a flush() call.
     */
    public void flush() throws IOException
    {
        IOException   e = null;
        for (int i=0;i<sinks.length;i++)
            try {
                sinks[i].flush();
            } catch (IOException ex) {
                if (e == null)
                    e = ex;
            }
        if (e != null)
            throw e;
    }

    /** Dispatch a block write */
    public void write(byte[] b, int off, int len) throws IOException {
        // The off and len values are passed unchanged to every sink.
        IOException   e = null;
        for (int i=0;i<sinks.length;i++)
            try {
                sinks[i].write(b, off, len);
            } catch (IOException ex) {
                if (e == null)
                    e = ex;
            }
        if (e != null)
            throw e;        
    }

    /** Block write */
    public void write(byte[] b) throws IOException {
        // Each sink receives the whole array through its own write(byte[]), not byte by byte.
        IOException   e = null;
        for (int i=0;i<sinks.length;i++)
            try {
                sinks[i].write(b);
            } catch (IOException ex) {
                if (e == null)
                    e = ex;
            }
        if (e != null)
            throw e;                
    }
}
