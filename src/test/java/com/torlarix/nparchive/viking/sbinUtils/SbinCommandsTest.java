/*
 * Writes sbin commands to in-memory streams and reads them back: bytes joins the written form of
 * several commands, and in wraps bytes for reading. The tests check the length field of data
 * commands and that Utils.readSbinCommand rebuilds each command with an equal toString. They also
 * check that bad codes and headers throw, and how BasicTransaction wraps a FastUpdaterOpen.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

public class SbinCommandsTest {

    static byte[] bytes(SbinCommand... commands) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(b);
        for (SbinCommand c : commands) c.write(out);
        return b.toByteArray();
    }

    static DataInputStream in(byte[] b) {
        return new DataInputStream(new ByteArrayInputStream(b));
    }

    @Test
    public void dataCommandLengthsCountTheBodyTheyWrite() throws IOException {
        SbinCommand[] commands = {
            Insert.create(new String[] {"a", "bc"}, new Object[] {"x", null}, false),
            OrderedInsert.create(new Object[] {new byte[] {1, (byte) 255}, "q"}, false),
            SbinToolsTest.delete("1", "a").index(new String[] {"name", "other"}),
            SbinToolsTest.delete("1", "a").index(new String[] {"id"}),
        };
        for (SbinCommand c : commands) {
            byte[] b = bytes(c);
            // Each command starts with a one-byte code and a four-byte length, so the length must
            // equal the total size less those 5 bytes; readLength reads just that prefix.
            assertEquals(c.toString(), b.length - 5, readLength(b));
        }
    }

    static int readLength(byte[] b) throws IOException {
        DataInputStream in = in(b);
        in.readByte();
        return in.readInt();
    }

    @Test
    public void everyCommandReadsBackAsWritten() throws IOException {
        SbinCommand[] commands = {
            LongTimestamp.create(42L, "comment"), Timestamp.create(2026121709, "c"),
            BeginTransaction.create("tx"), CommitTransaction.create(), FastUpdaterOpen.create(new String[] {"id"}),
            new Update(0, new String[0], new String[] {"1"}, new String[] {"n"}, new String[] {null}, true),
            FastUpdaterClose.create(), EndSbin.create(),
        };
        DataInputStream in = in(bytes(commands));
        for (SbinCommand c : commands) assertEquals(c.toString(), Utils.readSbinCommand(in).toString());
        // After the last command the stream is empty, and readSbinCommand must return null rather
        // than throw.
        assertNull(Utils.readSbinCommand(in));
    }

    @Test
    public void unknownCodesAndForeignHeadersAreRefused() {
        try {
            // Code byte 14 followed by a zero length must be refused because of its code, with the
            // message naming that code.
            Utils.readSbinCommand(in(new byte[] {14, 0, 0, 0, 0}));
            fail();
        } catch (IOException e) {
            assertEquals("Unknown sbin code: 14", e.getMessage());
        }
        try {
            // Twelve zero bytes are not a valid header; the test checks only that some IOException
            // is thrown.
            Utils.readHeader(in(new byte[12]));
            fail();
        } catch (IOException e) {
        }
    }

    @Test
    public void aWrappedOpenGivesTheSqueezerItsIndex() throws IOException {
        DataInputStream in = in(bytes(FastUpdaterOpen.create(new String[] {"id"}), FastUpdaterClose.create()));
        State state = new State();
        Transaction open = BasicTransaction.read(in);
        assertEquals(1, open.getOpCount());
        // Processing the open returns 0 and leaves its index fields in the shared State.
        assertEquals(0, open.process(state));
        assertArrayEquals(new String[] {"id"}, state.index);
        assertEquals("FastUpdaterClose()", BasicTransaction.read(in).toString());
        assertNull(BasicTransaction.read(in));
    }
}
