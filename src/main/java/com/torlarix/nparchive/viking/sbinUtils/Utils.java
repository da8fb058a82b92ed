/*
 * Reads and writes the sbin stream. readHeader checks the magic number, and readSbinCommand
 * dispatches on the code byte to each command class's read, returning null at a clean end. The
 * writers mirror the readers field for field, and calculateLength predicts what writeStringList
 * emits, so a command's length can be written ahead of its body. commonLists is static, so it is
 * shared by every read in the process and grows with each distinct list.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The sbin encoding shared by the command classes. A command is its code byte, a 4-byte length
 * and its body; a string is a 4-byte big-endian length (-1 for null) and its bytes; a string list
 * is a null flag byte and a 4-byte count before its strings. A file starts with a header of
 * HEADER_INTS ints, the first of them MAGIC.
 */
public class Utils
{
    /**
     * readHeader rejects any stream whose first int differs from this.
     */
    public static final int MAGIC = 0x5342494E;
    public static final int VERSION = 1;
    /**
     * readHeader and copyHeader read exactly this many ints, and writeTomahawkHeader writes MAGIC,
     * VERSION and 0 to match.
     */
    public static final int HEADER_INTS = 3;

    /**
     * Field lists repeat on every command, so equal lists are shared.
     */
    protected static Map<String, String[]> commonLists = new HashMap<String, String[]>();

    public static int readLength(DataInputStream in) throws IOException
    {
        return in.readInt();
    }

    public static void writeLength(DataOutputStream out, int length) throws IOException
    {
        out.writeInt(length);
    }

    public static String readString(DataInputStream in) throws IOException
    {
        int length = in.readInt();
        // Any negative length reads as null, not only the -1 that writeString writes.
        if (length < 0)
            return null;
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        // ISO-8859-1 maps each byte to the char of the same value, which reverses writeString's
        // low-byte write for chars up to 255.
        return new String(bytes, "ISO-8859-1");
    }

    /**
     * As RewriteState writes strings: the length, then the low byte of each char.
     */
    public static void writeString(DataOutputStream out, String value) throws IOException
    {
        if (value == null)
        {
            out.writeInt(-1);
        }
        else
        {
            // The length counts chars, and writeBytes writes one byte per char, dropping the high
            // byte, so the two agree. A char above 255 does not read back as itself.
            out.writeInt(value.length());
            out.writeBytes(value);
        }
    }

    public static String[] readStringList(DataInputStream in) throws IOException
    {
        // The count is read even for a null list, because writeStringList always writes it (as 0);
        // this keeps the stream aligned.
        boolean is_null = in.readByte() != 0;
        int count = in.readInt();
        if (is_null)
            return null;
        String[] list = new String[count];
        for (int i = 0; i < count; i++)
            list[i] = readString(in);
        return list;
    }

    public static String[] readCommonStringList(DataInputStream in) throws IOException
    {
        String[] list = readStringList(in);
        // The key is toString's bracketed join. Callers get the cached array, so they must not
        // change it in place. A null list keys as "null" and comes back null.
        String key = toString(list);
        String[] common = commonLists.get(key);
        if (common == null)
        {
            commonLists.put(key, list);
            common = list;
        }
        return common;
    }

    public static void writeStringList(DataOutputStream out, String[] list) throws IOException
    {
        out.writeByte(list == null ? 1 : 0);
        out.writeInt(list == null ? 0 : list.length);
        if (list != null)
            for (int i = 0; i < list.length; i++)
                writeString(out, list[i]);
    }

    /**
     * The bytes of a string list: 5 of its own, and 4 plus the length of each string.
     */
    public static int calculateLength(String[] list)
    {
        // Example: ["ab", null] gives 5 + (4+2) + (4+0) = 15, matching the flag byte, the count
        // int, and each string's length int plus its bytes.
        int length = 5;
        if (list != null)
            for (int i = 0; i < list.length; i++)
                length += 4 + (list[i] == null ? 0 : list[i].length());
        return length;
    }

    public static String toString(String[] list)
    {
        if (list == null)
            return "null";
        StringBuffer b = new StringBuffer("[");
        for (int i = 0; i < list.length; i++)
        {
            if (i > 0)
                b.append(',');
            b.append(list[i]);
        }
        return b.append(']').toString();
    }

    public static int[] readHeader(DataInputStream in) throws IOException
    {
        int[] header = new int[HEADER_INTS];
        for (int i = 0; i < header.length; i++)
            header[i] = in.readInt();
        // Only the magic number is checked; the version and the third int go back to the caller
        // unchecked.
        if (header[0] != MAGIC)
            throw new IOException("Not an sbin file: header starts " + Integer.toHexString(header[0]));
        return header;
    }

    /**
     * The header is validated and passed through unchanged, so the output keeps the input's
     * version and third int.
     */
    public static int[] copyHeader(DataInputStream in, DataOutputStream out) throws IOException
    {
        int[] header = readHeader(in);
        for (int i = 0; i < header.length; i++)
            out.writeInt(header[i]);
        return header;
    }

    public static void writeTomahawkHeader(DataOutputStream out) throws IOException
    {
        out.writeInt(MAGIC);
        out.writeInt(VERSION);
        out.writeInt(0);
    }

    /**
     * The next command, or null at the end of the file.
     */
    public static SbinCommand readSbinCommand(DataInputStream in) throws IOException
    {
        // read() is used rather than readByte so that an end of stream between commands gives -1,
        // and so null, instead of an EOFException.
        int code = in.read();
        switch (code)
        {
            case -1:
                return null;
            case SbinCommand.EndSbin:
                return EndSbin.read(in);
            case SbinCommand.Timestamp:
                return Timestamp.read(in);
            case SbinCommand.LongTimestamp:
                return LongTimestamp.read(in);
            case SbinCommand.BeginTransaction:
                return BeginTransaction.read(in);
            case SbinCommand.CommitTransaction:
                return CommitTransaction.read(in);
            case SbinCommand.Insert:
            // Each plain and fast pair shares one reader, which is told whether the code was the
            // fast form.
            case SbinCommand.FastInsert:
                return Insert.read(in, code == SbinCommand.FastInsert);
            case SbinCommand.OrderedInsert:
            case SbinCommand.FastOrderedInsert:
                return OrderedInsert.read(in, code == SbinCommand.FastOrderedInsert);
            case SbinCommand.Delete:
            case SbinCommand.FastDelete:
                return Delete.read(in, code == SbinCommand.FastDelete);
            case SbinCommand.Update:
            case SbinCommand.FastUpdate:
                return Update.read(in, code == SbinCommand.FastUpdate);
            case SbinCommand.FastUpdaterOpen:
                return FastUpdaterOpen.read(in);
            case SbinCommand.FastUpdaterClose:
                return FastUpdaterClose.read(in);
            default:
                throw new IOException("Unknown sbin code: " + code);
        }
    }

    public static void showStats(String label, int count, long start)
    {
        // Elapsed time is floored at 1 ms so the rate never divides by zero. For example, 5000
        // commands in 2500 ms prints 2.5s and 2000/s.
        long millis = Math.max(1, System.currentTimeMillis() - start);
        System.out.println(label + " " + count + " in " + (millis / 1000.0) + "s (" + (count * 1000L / millis) + "/s)");
    }

    public static String codeToLabel(int code)
    {
        switch (code)
        {
            case SbinCommand.EndSbin: return "EndSbin";
            case SbinCommand.Timestamp: return "Timestamp";
            case SbinCommand.LongTimestamp: return "LongTimestamp";
            case SbinCommand.BeginTransaction: return "BeginTransaction";
            case SbinCommand.CommitTransaction: return "CommitTransaction";
            case SbinCommand.Insert: return "Insert";
            case SbinCommand.OrderedInsert: return "OrderedInsert";
            case SbinCommand.Delete: return "Delete";
            case SbinCommand.Update: return "Update";
            case SbinCommand.FastUpdaterOpen: return "FastUpdaterOpen";
            case SbinCommand.FastUpdaterClose: return "FastUpdaterClose";
            case SbinCommand.FastInsert: return "FastInsert";
            case SbinCommand.FastOrderedInsert: return "FastOrderedInsert";
            case SbinCommand.FastDelete: return "FastDelete";
            case SbinCommand.FastUpdate: return "FastUpdate";
            // Unlike readSbinCommand, this labels an unknown code instead of rejecting it.
            default: return "Unknown(" + code + ")";
        }
    }
}
