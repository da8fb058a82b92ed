/*
 * Stand-in for the product's NParchiveBcpGenerateCommands, that BcpSubscribe runs: it prints what
 * it was asked to generate.
 *   NParchiveBcpGenerateCommands <bcp_file> <archive_dir> <catalog> <table> <naming_expr>
 *                                <split_expr> <field_sep> <row_sep> <date_format> <time_format>
 */
package standin;

public class NParchiveBcpGenerateCommands {

    public static void main(String[] args) {
        String[] names = {"bcp_file", "archive_dir", "catalog", "table", "naming_expr", "split_expr",
                          "field_separator", "row_separator", "date_format", "time_format"};
        for (int i = 0; i < args.length && i < names.length; i++) {
            System.out.println("generate " + names[i] + "=" + args[i]);
        }
    }
}
