package com.torlarix.nparchive.viking.layout;

import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.parser.TableRef;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Class to represent a lookup of table names to rows, reserved, data,
 *  index, text and unused sizes.
 */
public class TableSizes {


    /** Mapping of table names to rows, reserved, data, index, text and unused values */
    protected Map sizes = new HashMap();  // mapping table names to arrays

	protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger("Viking");

    /** Parse a single sizes file. The first two lines are a header; each
     *  following non-blank line holds a table name and six numbers.
     */
    public boolean parse(File csv) {
        boolean ok = false;
        try {
            BufferedReader r = new BufferedReader(new FileReader(csv));
            // skip first 2 lines
            r.readLine();
            r.readLine();

            String line = null;
            int count = 2;
            Pattern p = Pattern.compile(" *([^ ]+) +([0-9]+) +([0-9]+) +([0-9]+) +([0-9]+) +([0-9]+) +([0-9]+) *");
            ok = true;
            while ((line = r.readLine()) != null) {
                count++;
                if ("".equals(line.trim())) {
                    continue;
                }
                Matcher m = p.matcher(line);
                if (!m.matches()) {
                    logger.error(null, null, "Failed to parse size info on line + " + count + ": " + line);
                    ok = false;
                    continue;
                }
                String name = m.group(1);
                String [] fields = new String[6];
                for (int i = 0; i < fields.length; ++i) {
                    fields[i] = m.group(i + 2);
                }
                sizes.put(name, fields);
            }
            r.close();
        } catch (Exception e) {
            logger.error(null, null, "Caught: " + e);
            e.printStackTrace();
            ok = false;
        }
        return ok;
    }


    /** Write the information from the parse to the given file */
    public boolean write(TableRef ref, File output) {
        boolean ok = true;
        if (ref.getSchemaName() == null) {
            logger.error(null, ref.toString(), "No user qualifier for " + ref); // this should not happen
        } else {
            ref.getSchemaName();
            String table_name = ref.getTableName();
            String [] data = (String [])sizes.get(table_name);
            if (data != null) {
                try {
                    PrintWriter w = new PrintWriter(new FileWriter(output));
                    w.println("rows,reserved,data,index,text,unused");
                    for (int i = 0; i < data.length; ++i) {
                        if (i != 0) {
                            w.print(",");
                        }
                        w.print(data[i]);
                    }
                    w.println();
                    w.close();
                } catch (Exception e) {
                    logger.error(null, ref.toString(), "Caught: " + e);
                    e.printStackTrace();
                    ok = false;
                }
            }
        }
        return ok;
    }
}
