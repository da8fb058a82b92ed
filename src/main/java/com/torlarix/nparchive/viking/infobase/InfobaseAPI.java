package com.torlarix.nparchive.viking.infobase;

import com.torlarix.nparchive.viking.parser.metaData.ColumnData;

import java.io.File;
import java.util.List;

/**
 *  This interface abstracts an API for accessing an infobase indexing library, e.g. NPBase or Tomahawk
 */

public interface InfobaseAPI {

    /**
     * Fully qualified class names loaded by reflection in InfobaseAPIFactory; moving or renaming
     * either implementation means updating these strings.
     */
    public final static String tomahawkAPI = "com.torlarix.nparchive.viking.infobase.TomahawkAPI";
    public final static String npbaseAPI = "com.torlarix.nparchive.viking.infobase.NPBaseAPI";

    boolean    initialise();

    File   createTree(String catalog, String schema, String name, List<ColumnData> fields);

    boolean setDateFormat(File tree, String date_format, String time_format) throws Exception;

    boolean    setCommitLevelForDb(String path);

    boolean    commitDbTree(String path, String parentUrl);

}
