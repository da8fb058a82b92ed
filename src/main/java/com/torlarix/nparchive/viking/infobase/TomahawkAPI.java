/*
 * Implements InfobaseAPI over tomahawk.JavaToTomahawkAPI. createTree pads the column list to at
 * least four columns and maps each column to its infobase type. It then creates and consolidates a
 * table through the library, checks that name.tree exists and deletes the companion
 * name.tree__sbin file. setDateFormat reopens an existing tree, sets both formats on it as the
 * selected database and consolidates before removing the handle. The two commit methods do nothing
 * and return false.
 */
package com.torlarix.nparchive.viking.infobase;

import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.parser.metaData.AliasDataType;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.DataType;
import com.torlarix.nparchive.viking.parser.metaData.IntDataType;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import tomahawk.JavaToTomahawkAPI;

public class TomahawkAPI implements InfobaseAPI {

    static protected TorlarixLogger logger = TorlarixLoggerFactory.getLogger("Viking");

    public boolean initialise() {
        boolean ok = false;
        try {
            // Constructing the bridge object is the whole check; any Throwable yields false.
            new JavaToTomahawkAPI();
            ok = true;
        }
        catch(Throwable t) {
            logger.error(null,null,"NPBaseAPI failed to initialise: " + t);
            t.printStackTrace();
        }
        return ok;
    }

    public boolean setDateFormat(File tree, String date_format, String time_format) {
        JavaToTomahawkAPI api = new JavaToTomahawkAPI();

        int handle=api.openDatabase(tree.getAbsolutePath(), false, null);

        // An open failure (handle -1) is thrown as a RuntimeException rather than returned, so a
        // normal return is always true.
        if(handle==-1) {
            throw new RuntimeException("Failed to open tree: " + tree.getAbsolutePath());
        }

        // The format setters act on the currently selected database, so the handle is selected
        // first; consolidate runs before removeDatabase releases the handle.
        api.makeCurrentlySelectedDatabase(handle);
        api.setDateFormat(date_format);
        api.setTimeFormat(time_format);

        api.consolidate(0);
        api.removeDatabase(handle);

        return true;

    }

    public File createTree(String catalog, String schema, String name, List<ColumnData> fields) {

        // Pad the table with integer columns until it has at least four

        int count=1;
        // The caller's list is changed in place: integer columns _np_archive_padding_1, _2 and so
        // on are appended, e.g. a two-column list gains _np_archive_padding_1 and
        // _np_archive_padding_2.
        while(fields.size()<4) {
            ColumnData col = new ColumnData("_np_archive_padding_" + count, new IntDataType(), false, false, false, new Integer(0));
            logger.info(null,name,"Adding to table " + name + " column: " + col);

            fields.add(col);
            count++;
        }

        JavaToTomahawkAPI api = new JavaToTomahawkAPI();

        int size = fields.size();
        String[] names         = new String[size];
        String[] types         = new String[size];
        double[] cardinalities = new double[size];
        String[] defaults      = new String[size];

        int index = 0;

        StringBuffer b = new StringBuffer();

        for(Iterator<ColumnData> i=fields.iterator(); i.hasNext(); ) {
            ColumnData data = i.next();
            names[index] = data.getName();

            DataType type = data.getType();

            // Every column gets the same fixed cardinality estimate of 50.
            cardinalities[index] = 50.0;   // estimated number of distinct values
            defaults[index]      = null;   // no default for this column

            // An unresolved alias type aborts creation with null before the library is called, and
            // the padding already added stays in the caller's list.
            if(type instanceof AliasDataType) {
                logger.error(null,name,"Table '" + name + "' -- Could not resolve type: " + type);
                return null;
            }
            types[index] = type.infobaseType();

            if(index!=0) {
                b.append(',');
            }
            // Builds "name:type" pairs joined by commas, used only in the log line below.
            b.append(names[index]).append(':').append(types[index]);

            index++;
        }

        logger.info(null,name,"Creating empty table for " + name + "=" + b.toString());

        // The date format "MMM d yyyy" and time format "h:mm:ss.SSSa" are set at creation;
        // setDateFormat can replace them on the finished tree.
        int handle = api.createTable(name, names, types, cardinalities, defaults, "MMM d yyyy", "h:mm:ss.SSSa", false);

        api.makeCurrentlySelectedDatabase(handle);
        if(!api.consolidate(0)) {
            logger.error(null,name,"Failed to consolidate!");
        }
        api.removeDatabase(handle);

        File result = new File(name + ".tree");
        if(!result.exists()) {
            logger.error(null,name,"Failed to create " + name + ".tree!");
            logger.error(null,name,"Looked in directory: " + new File(".").getAbsolutePath());
            return null;
        }

        // Remove the sbin file created alongside the tree; failure is only logged

        File sbin = new File(name + ".tree__sbin");
        // A failed delete is logged, but the tree is still returned.
        if(!sbin.delete()) {
            logger.error(null,name,"Failed to delete " + name + ".tree__sbin!");
        }
        logger.info(null,name,"Finished.");
        return result;
    }

    public boolean setCommitLevelForDb(String path) {
        return false;
    }

    public boolean commitDbTree(String path, String parentUrl) {
        return false;
    }
}
