/*
 * Stand-in for the product's NPArchiveBcpParser, that BCPProcess runs on bcp's output file:
 *   NPArchiveBcpParser <bcp_file> <base_dir> <catalog> <table> <field_sep> <row_sep>
 * It reads the file, counts its rows by the row terminator (quotes around it dropped), and prints
 * "parsed N rows".
 */
package standin;

import java.nio.file.Files;
import java.nio.file.Paths;

public class NPArchiveBcpParser {

    public static void main(String[] args) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
        String row = Bcp.unquote(args[5]);
        int rows = 0;
        for (int i = text.indexOf(row); i >= 0; i = text.indexOf(row, i + row.length())) {
            rows++;
        }
        System.out.println(args[2] + "." + args[3] + ": parsed " + rows + " rows");
    }
}
