/*
 * Tests MultiplexingOutputStream by handing it recording Sink streams, whose log strings capture
 * every write, flush and close in order. Comparing logs checks that each call reaches each sink,
 * and sinks set to fail show which exception is thrown and whether later sinks still ran.
 */
package com.brasanex.util.io;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.OutputStream;
import org.junit.Test;

public class MultiplexingOutputStreamTest
{
    /** Logs what reaches it; throws IOException(fail) on every call when fail is set. */
    static class Sink extends OutputStream
    {
        final String fail;
        String log = "";

        Sink(String fail) { this.fail = fail; }

        void log(String s) throws IOException
        {
            // The call is logged before the throw, so a failing sink still shows that the call
            // reached it.
            log += s;
            if (fail != null)
                throw new IOException(fail);
        }

        public void write(int b) throws IOException { log("" + (char) b); }
        /**
         * Brackets mark one array write, so "[bc]" is told apart from two single-byte writes
         * logged as "bc".
         */
        public void write(byte[] b, int off, int len) throws IOException { log("[" + new String(b, off, len) + "]"); }
        public void flush() throws IOException { log("f"); }
        public void close() throws IOException { log("c"); }
    }

    interface Op { void run(OutputStream out) throws IOException; }

    @Test
    public void everySinkGetsEveryWriteFlushAndClose() throws IOException
    {
        Sink a = new Sink(null), b = new Sink(null);
        OutputStream out = new MultiplexingOutputStream(new OutputStream[] { a, b });
        out.write('a');
        out.write("bc".getBytes());
        out.write("xdex".getBytes(), 1, 2);
        out.flush();
        out.close();
        // From "xdex", offset 1 and length 2 give "de"; the single byte 'a' carries no brackets.
        assertEquals("a[bc][de]fc", a.log);
        assertEquals(a.log, b.log);
    }

    @Test
    public void failingSinkDoesNotStopLaterOnesAndFirstFailureIsRethrown()
    {
        // One operation for each of the five calls, so every entry point is checked for going on
        // past a failure.
        Op[] ops = { o -> o.write(1), o -> o.write(new byte[1]), o -> o.write(new byte[1], 0, 1),
                     OutputStream::flush, OutputStream::close };
        for (Op op : ops) {
            Sink good = new Sink(null), second = new Sink("second");
            // Both the first and last sinks fail, so getting the message "first" checks that the
            // earliest failure is the one rethrown.
            OutputStream out = new MultiplexingOutputStream(new OutputStream[] { new Sink("first"), good, second });
            IOException e = assertThrows(IOException.class, () -> op.run(out));
            assertEquals("first", e.getMessage());
            assertFalse(good.log.isEmpty());
            assertFalse(second.log.isEmpty());
        }
    }

    @Test
    public void nullSinkIsRefusedAndArrayIsCopied() throws IOException
    {
        assertThrows(IllegalArgumentException.class,
            () -> new MultiplexingOutputStream(new OutputStream[] { new Sink(null), null }));

        Sink a = new Sink(null);
        OutputStream[] sinks = { a };
        OutputStream out = new MultiplexingOutputStream(sinks);
        // The slot is replaced after construction, so the write still reaching a shows the stream
        // holds its own copy of the array.
        sinks[0] = new Sink("replaced");
        out.write('x');
        assertEquals("x", a.log);
    }
}
