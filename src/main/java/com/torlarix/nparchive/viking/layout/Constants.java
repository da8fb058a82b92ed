/*
 * Names of the directories and files that make up the archive's on-disk layout, with a few table
 * status strings, queue state strings and commit-lock wait counts, all as compile-time constants
 * used by the layout code.
 */
package com.torlarix.nparchive.viking.layout;

/**
 * Defined constants.
 */
public interface Constants
{

    /* System tables and directories - DO NOT MODIFY THESE FILE-PATH CONSTANTS */
    public static final String dirTransactions = "nparchiveTransactions";

    //
    // Base structure directories
    //
    public static final String dirTables = "tables";
    public static final String dirAudit = "audit";
    /**
     * Audit subdirectories: for each table version, addTable creates import and trees under
     * metadata/tables/<schema>/<table version>/ with mkdirs, so any missing parents are made too.
     */
    public static final String dirAuditImportSummary = "import";
    public static final String dirAuditImportTrees = "trees";

    /* Files */
    public static final String fileDPManager = "DataPumpManager.csv";
    public static final String filePrimary = "Primary.csv";

    public static final String dirRepDefs = "repdefs";
    public static final String dirSubDefs = "subdefs";

    public static final String dirSbins = "sbins";
    public static final String dirRids = "contentSnaps";
    public static final String dirPending = "nparchivePending";
    public static final String dirManager = "nparchiveManager";

    /* Default names for directories */
    public static final String dirData = "data";
    /**
     * dirData and ROOT_DATA_DEFAULT hold the same value; setBase builds base/data from dirData,
     * and addTable uses it when composing a table's URL.
     */
    public static final String ROOT_DATA_DEFAULT = "data";
    /**
     * setBase builds the metadata directory under base/data and puts a tables directory inside it;
     * setSizeInfo copies the table sizes file into the same metadata directory.
     */
    public static final String META_DATA_DEFAULT = "metadata";
    /**
     * Under the metadata root passed to initialise, setMeta creates current/<archive> and a
     * sibling directory named by securityDirectoryName.
     */
    public static final String META_DATA_CURRENT_DEFAULT = "current";
    /**
     * setQueue builds <management dir>/archives/<archive>/queue with pending, processing,
     * processed, error and locks children; a parent ID other than "0" also gets its own working
     * directory inside processing.
     */
    public static final String QUEUE_DEFAULT = "queue";
    public static final String QUEUE_ARCHIVES = "archives";
    public static final String QUEUE_PENDING = "pending";
    public static final String QUEUE_PROCESSING = "processing";
    public static final String QUEUE_PROCESSED = "processed";
    public static final String QUEUE_ERROR = "error";
    public static final String QUEUE_LOCKS = "locks";
    public static final String dirSystables = "systables";
    public static final String dirMetadata = "metadata";

    /* System library constants */
    public static final String globalLock = "nparchive.lock";
    public static final String lockDatabase = "db.lock";
    public static final String lockTable = "table.lock";

    /* System files */
    public static final String fileSQLTypes = "Types.sql";
    public static final String fileSQLDDLExt = ".ddl";
    public static final String fileBLDTemplate = "template.bld";
    public static final String fileXMLTemplate = "template.xml";
    public static final String fileBCPOutput = "BulkLoad.bcp";
    /**
     * Name under which setSizeInfo copies the sizes CSV into the metadata directory, once it has
     * parsed successfully.
     */
    public static final String fileTableSizes = "SybaseSizes.csv";
    public static final String fileTableSize = "SybaseSize.csv";
    public static final String fileIndex = "Index.csv";
    public static final String fileCaptureStats = "stats.csv";
    public static final String fileNextBin = "next_bin.txt";

    public static final String tableStatusCreating = "creating";
    public static final String tableStatusCreated = "created";
    public static final String tableStatusFailed = "failed";

    /**
     * tableExists counts a table version directory as current when any entry in it has a matching
     * commit file in base/transactions; for an entry named 00000000000000, that file is
     * transactions/00000000000000.commit.
     */
    public static final String transactionDir = "transactions";
    public static final String TRANSACTION_COMMIT_EXT = ".commit";

    /* Filename prefix and extension of per database per table permissions file */
    public static final String tablePermissionsFilePrefix = "table-acl-";
    public static final String tablePermissionsFileExtension = ".csv";
    public static final String securityDirectoryName = "security";

    public static final String queueStateFile = ".state";
    public static final String commitLockFile = "committing.lock";

    public static final String pausedStateString = "blocked paused";
    public static final String pausingStateString = "blocked pausing";

    public static final int COMMITLOCK_WAITCOUNT = 5;
    public static final int COMMITLOCK_WAITCOUNT_LOGINFO = 60;
    public static final int COMMITLOCK_WAITCOUNT_LOGERROR = 300;

}
