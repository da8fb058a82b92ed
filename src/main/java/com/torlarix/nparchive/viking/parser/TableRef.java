package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.Environment;

/**
 * A table reference split into catalog, schema and table name, plus a URL and a version string;
 * only the table name has no setter.
 */
public interface TableRef {

    public void setCatalogName(String catalogName);

    public String getCatalogName();

    public void setSchemaName(String schemaName);

    public String getSchemaName();

    public String getTableName();

    public String toSchemaChangeTableRefString();

    public String toTableRefString();

    /**
     * @return true if the name is fully qualified
     */
    public boolean isFullyQualified();

    /**
     * Add a definition of the table reference to the environment
     * 
     * @param env
     */
    public void define(Environment env);

    /**
     * Resolve the name to its fully qualified form
     * 
     * @param env
     */
    public void resolve(Environment env);

    public void setUrl(String url);
    
    public String getUrl();

    public void setTableVersion(String tableVersion);

    public  String getTableVer();

    public void incrementTableVersion();
}
