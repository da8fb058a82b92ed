/*
 * Stand-in for the Tomahawk engine's Java binding, tomahawk.JavaToTomahawkAPI, which no engine
 * backs here. It has the members that viking.infobase.TomahawkAPI calls: tables are kept in
 * memory by handle, and consolidate writes <name>.tree (the columns and the date and time
 * formats, as text) and <name>.tree__sbin: back where an opened tree was, and in the working
 * directory for a created one.
 */
package tomahawk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class JavaToTomahawkAPI {

    protected static final List<String[]> tables = new ArrayList<String[]>();

    protected int current = -1;

    /**
     * A table: its name, date format, time format, then "name type" per column.
     */
    protected static synchronized int add(String[] table) {
        tables.add(table);
        return tables.size() - 1;
    }

    public int createTable(String name, String[] names, String[] types, double[] cardinalities,
                           String[] defaults, String date_format, String time_format, boolean exclusive) {
        String[] table = new String[3 + names.length];
        table[0] = name;
        table[1] = date_format;
        table[2] = time_format;
        for (int i = 0; i < names.length; i++) {
            table[3 + i] = names[i] + " " + types[i];
        }
        return add(table);
    }

    /**
     * The handle of the tree at path, or -1 when it can't be read.
     */
    public int openDatabase(String path, boolean exclusive, String password) {
        try {
            List<String> lines = Files.readAllLines(new File(path).toPath());
            String name = path.replaceFirst("\\.tree$", "");
            String[] table = new String[1 + lines.size()];
            table[0] = name;
            for (int i = 0; i < lines.size(); i++) {
                table[1 + i] = lines.get(i);
            }
            return add(table);
        } catch (IOException e) {
            return -1;
        }
    }

    public void makeCurrentlySelectedDatabase(int handle) {
        current = handle;
    }

    public void setDateFormat(String format) {
        tables.get(current)[1] = format;
    }

    public void setTimeFormat(String format) {
        tables.get(current)[2] = format;
    }

    public boolean consolidate(int level) {
        String[] table = tables.get(current);
        try {
            PrintWriter tree = new PrintWriter(new FileWriter(table[0] + ".tree"));
            for (int i = 1; i < table.length; i++) {
                tree.println(table[i]);
            }
            tree.close();
            new FileWriter(table[0] + ".tree__sbin").close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void removeDatabase(int handle) {
        tables.set(handle, null);
    }
}
