/*
 * Implements InfobaseAPI over com.torlarix.infobase.InfobaseAPI, building a new library object for
 * each call and, where work is done, opening a connection and a context, then releasing the
 * context before the connection. createTree maps column metadata to key and value type strings and
 * registers the table under a catalog and schema prefixed with "viking_". It writes an empty
 * infoset to name.tree relative to the working directory, then unregisters the table again,
 * returning the file or null. setDateFormat does nothing, and no state is shared between calls
 * except the static logger.
 */
package com.torlarix.nparchive.viking.infobase;

import com.torlarix.infobase.InfobaseException;
import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.layout.LogUtils;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class NPBaseAPI implements InfobaseAPI {

    static protected TorlarixLogger logger = TorlarixLoggerFactory.getLogger("Viking");

    public boolean initialise() {
        boolean ok = false;
        try {
            // Constructing the library object is the whole check; any Throwable, including errors
            // raised while loading it, yields false.
            new com.torlarix.infobase.InfobaseAPI();
            ok = true;
        }
        catch(Throwable t) {
            logger.error(null, null, "NPBaseAPI failed to initialise: " + t);
            t.printStackTrace();
        }
        return ok;
    }

    public File createTree(String catalog, String schema, String name, List<ColumnData> fields) {
        File result = null;
        try {
            com.torlarix.infobase.InfobaseAPI api = new com.torlarix.infobase.InfobaseAPI();
            // Fixed credentials are passed; on the normal path the context and connection opened
            // here are released just before the method returns.
            long connection = api.infobaseCreateConnnection("me", "password");
            long context    = api.infobaseCreateContext(connection);

            // Map fields to internal infobase types

            int num_fields = fields.size();
            String[] keys = new String[num_fields];
            String[] values = new String[num_fields];

            int index = 0;
            for(Iterator<ColumnData> i=fields.iterator(); i.hasNext(); ) {
                ColumnData data = i.next();
                // Each column becomes a key "<name>.TYPE", and keys and values stay index-aligned
                // for the infoset call below.
                keys[index] = (data.getName() + ".TYPE");

                // The value is the upper-cased type text, replaced by BLOB when it starts with
                // TEXT, plus "/" and the upper-cased infobase type when one exists; e.g. a type
                // printing "text" with infobase type "string" gives "BLOB/STRING".
                String type = data.getType().toString().toUpperCase();
                if(type.startsWith("TEXT")) {
                    type = "BLOB";
                }

                String infType = data.getType().infobaseType();
                if (infType != null)
                {
                    type += "/" + infType.toUpperCase();
                }

                values[index] = type;

                index++;
            }

            // Path of the archive file to create

            result = new File(name + ".tree");

            // Register schema...

            catalog = "viking_" + catalog;
            // Catalog and schema are both reassigned with a "viking_" prefix, e.g. "sales" becomes
            // "viking_sales"; the error logs in the outer catch therefore also show the prefixed
            // names.
            schema = "viking_" + schema;

            // Try and unregister this table in case it's already registered...

            try {
                // Clears any earlier registration of the same table first; an InfobaseException
                // here is treated as a first registration and only logged as info.
                api.infobaseUnregister(context, catalog, schema, name );
            }
            catch(InfobaseException ie) {
                LogUtils.logInfo("createTable(" + catalog + "," + schema + "," + name + "): first table entry:" +  ie);
            }

            // Write the create statement into the infoset directly

            boolean ok = api.infobaseCreateInfoset(context, catalog, schema, name, keys, values, result.getAbsolutePath(),"TABLE", false, false);

            if(!ok) {
                // On failure the library's last error code is read; zero means no error was
                // recorded, so a generic message is logged instead, and the result becomes null in
                // both cases.
                int error = api.infobaseGetLastError(context);
                if(error != 0) {
                    LogUtils.logError("createTable(" + catalog + "," + schema + "," + name + "): error (" + error + ")=" + api.infobaseGetLastMsg(context, error));
                }
                else {
                    LogUtils.logError("createTable(" + catalog + "," + schema + "," + name + "): unknown error!" );
                }
                result = null;
            }
            else {
                // check we have the tree
                if(!result.exists()) {
                    LogUtils.logError("NPBase: failed to create tree!");
                    result=null;
                }
                else {
                    // (might as well try and) Unregister the table (rather than us have to later)
                    try {
                        // Once the tree file exists the registration is dropped again; a failed
                        // unregister is only a warning and the tree is still returned.
                        ok = api.infobaseUnregister(context, catalog, schema, name);
                        if(!ok) {
                            LogUtils.logWarning("createTable(" + catalog + "," + schema + "," + name + "): warning, failed to unregster!" );
                        }
                    }
                    catch(InfobaseException ie) {
                        LogUtils.logWarning("createTable(" + catalog + "," + schema + "," + name + "): warning, failed to unregster: " + ie);
                    }
                }
            }
            api.infobaseReleaseContext(context);
            api.infobaseReleaseConnection(connection);
        }
        catch( Exception e ) {
            LogUtils.logError("createTable(" + catalog + "," + schema + "," + name + "): caught " + e);
            LogUtils.logError("createTable(" + catalog + "," + schema + "," + name + "): fields=" + fields);
            e.printStackTrace();
            // Any exception during mapping or the library calls, including one from a null field
            // list or a column with a null type, gives null after logging the fields.
            result = null;
        }
        return result;
    }

    public boolean setDateFormat(File tree, String date_format, String time_format) {
        // Neither format is applied for this library; the tree is left unchanged and true is
        // returned.
        return true;
    }

    /**
     * Opens a fresh connection and context on every call and releases them; returns the library's
     * result, or false after an exception.
     */
    public boolean setCommitLevelForDb(String path) {
        com.torlarix.infobase.InfobaseAPI api = new com.torlarix.infobase.InfobaseAPI();
        boolean result = false;
        try {
            long connection = api.infobaseCreateConnnection("me", "password");
            long context    = api.infobaseCreateContext(connection);

            result = api.infobaseSetCommitLevel(context, path, 3);
            api.infobaseReleaseContext(context);
            api.infobaseReleaseConnection(connection);
        }
        catch(Exception e) {
            logger.error(null, null, "setCommitLevelForDb(" + path + "): caught " + e);
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public boolean commitDbTree(String path, String parentUrl) {
        logger.info(null, null, "commitDbTree(" + path + "): start ");
        com.torlarix.infobase.InfobaseAPI api = new com.torlarix.infobase.InfobaseAPI();
        boolean result = false;
        try {
            long connection = api.infobaseCreateConnnection("me", "password");
            long context    = api.infobaseCreateContext(connection);

            logger.info(null, null, "commitDbTree(" + path + "): pre ");

            // The info logs around this call bracket the commit, so a stall inside the library
            // shows up as "pre" with no matching "post".
            result = api.infobaseCommit(context, path, parentUrl);

            logger.info(null, null, "commitDbTree(" + path + "): post ");
            api.infobaseReleaseContext(context);
            api.infobaseReleaseConnection(connection);
        }
        catch(Exception e) {
            logger.error(null, null, "commitDbTree(" + path + "): caught " + e);
            e.printStackTrace();
            // An exception at any point, even after the commit itself returned true, makes the
            // result false.
            result = false;
        }
        logger.info(null, null, "commitDbTree(" + path + "): returning " + result);
        return result;
    }
}
