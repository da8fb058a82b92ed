package com.torlarix.nparchive.viking.parser;

import com.torlarix.nparchive.viking.parser.metaData.Environment;
import com.torlarix.nparchive.viking.parser.statements.Keys;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * A table name of up to three parts, catalog.schema.table, with the version directory and the
 * URL that the archive layout gives it. Its string form is parseable again by getTableRef.
 */
public class TableName implements TableRef {

    protected static final Pattern BARE_NAME = Pattern.compile("_*[a-z][a-z0-9_#$]*", Pattern.CASE_INSENSITIVE);

    protected String catalogName;
    protected String schemaName;
    protected final String tableName;
    protected String url = null;
    /**
     * The table's directory: the table name, then T_001, T_002 ... as versions are added.
     */
    protected String tableVersion;

    /**
     * @param parts catalog, schema and table; the leading parts may be null
     */
    public TableName(String[] parts) {
        catalogName = parts[0];
        schemaName = parts[1];
        tableName = parts[2];
        tableVersion = tableName;
    }

    public static TableName getTableRef(String name) {
        return getTableRef(name, null, null);
    }

    /**
     * Parses the name and fills a missing catalog or schema with the defaults given.
     */
    public static TableName getTableRef(String name, String defaultCatalog, String defaultSchema) {
        TableName3Parser parser = TableName3Parser.create(name);
        TableName ref;
        try {
            ref = (TableName) parser.qualified_table();
        } catch (Exception e) {
            throw new RuntimeException("Invalid table name: " + name, e);
        }
        if (ref.catalogName == null) {
            ref.catalogName = defaultCatalog;
        }
        if (ref.schemaName == null) {
            ref.schemaName = defaultSchema;
        }
        return ref;
    }

    /**
     * Double-quotes a name that NParchive DDL would not take bare: one that is not a plain
     * identifier, or is one of its keywords.
     */
    public static String protect(String name) {
        if (BARE_NAME.matcher(name).matches()
            && !Arrays.asList(NParchive3Parser.tokenNames).contains("'" + name.toLowerCase() + "'")) {
            return name;
        }
        return "\"" + name + "\"";
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * The schema-change DDL names no catalog: schema.table.
     */
    public String toSchemaChangeTableRefString() {
        return join(null, schemaName, tableName);
    }

    public String toTableRefString() {
        return join(catalogName, schemaName, tableName);
    }

    protected static String join(String catalog, String schema, String table) {
        StringBuffer b = new StringBuffer();
        if (catalog != null) {
            b.append(protect(catalog)).append('.');
        }
        if (schema != null) {
            b.append(protect(schema)).append('.');
        }
        return b.append(protect(table)).toString();
    }

    public String toString() {
        return toTableRefString();
    }

    public boolean isFullyQualified() {
        return catalogName != null && schemaName != null;
    }

    /**
     * A defined table takes the active user as its schema when it names none, and is entered in
     * the table lookup under its table name.
     */
    public void define(Environment env) {
        if (schemaName == null) {
            schemaName = (String) env.get(Keys.activeUser);
        }
        env.getMap(Keys.tableLookup).put(tableName, this);
    }

    /**
     * A reference without a schema takes the catalog and schema of the table defined under its
     * name; a table not defined here takes the active user and catalog.
     */
    public void resolve(Environment env) {
        TableRef defined = (TableRef) env.getMap(Keys.tableLookup).get(tableName);
        if (defined == null) {
            if (schemaName == null) {
                schemaName = (String) env.get(Keys.activeUser);
            }
            if (catalogName == null) {
                catalogName = (String) env.get(Keys.activeCatalog);
            }
        } else if (schemaName == null && (catalogName == null || catalogName.equals(defined.getCatalogName()))) {
            schemaName = defined.getSchemaName();
            catalogName = defined.getCatalogName();
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTableVersion(String tableVersion) {
        this.tableVersion = tableVersion;
    }

    public String getTableVer() {
        return tableVersion;
    }

    /**
     * T gives T_001, T_001 gives T_002.
     */
    public void incrementTableVersion() {
        int version = 0;
        if (tableVersion.length() > tableName.length()) {
            version = Integer.parseInt(tableVersion.substring(tableName.length() + 1));
        }
        tableVersion = String.format("%s_%03d", tableName, version + 1);
    }
}
