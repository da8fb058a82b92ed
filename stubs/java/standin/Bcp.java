/*
 * Stand-in for Sybase's bcp client, the copy-out use of it that BCPProcess makes:
 *   bcp <db.owner.table> out <file> -S<server> -U<user> -P<password> -c -t<sep> -r<sep>
 * It reads the table from the server through the jTDS stand-in, so from the H2 server there, and
 * writes its rows with the given terminators, quotes around them dropped. -S<host:port> names the
 * server itself; any other name is looked up, as name=host:port, in the properties file that the
 * environment variable BCP_SERVERS names.
 */
package standin;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;

public class Bcp {

    static String unquote(String s) {
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    public static void main(String[] args) throws Exception {
        long start = System.currentTimeMillis();
        String[] name = args[0].split("\\.");
        String server = null, user = "", password = "", field = "\t", row = "\n";
        for (int i = 3; i < args.length; i++) {
            String value = unquote(args[i].substring(2));
            if (args[i].startsWith("-S")) server = value;
            else if (args[i].startsWith("-U")) user = value;
            else if (args[i].startsWith("-P")) password = value;
            else if (args[i].startsWith("-t")) field = value;
            else if (args[i].startsWith("-r")) row = value;
        }
        if (server.indexOf(':') < 0) {
            Properties servers = new Properties();
            FileInputStream in = new FileInputStream(System.getenv("BCP_SERVERS"));
            servers.load(in);
            in.close();
            server = servers.getProperty(server);
        }
        Class.forName("net.sourceforge.jtds.jdbc.Driver");
        Properties p = new Properties();
        p.setProperty("user", user);
        p.setProperty("password", password);
        Connection con = DriverManager.getConnection("jdbc:jtds:sybase://" + server, p);
        con.setCatalog(name[0]);
        ResultSet rs = con.createStatement().executeQuery("SELECT * FROM " + name[1] + "." + name[2]);
        int columns = rs.getMetaData().getColumnCount();
        Writer out = new OutputStreamWriter(new FileOutputStream(args[2]), "UTF-8");
        System.out.println("Starting copy...");
        int rows = 0;
        while (rs.next()) {
            for (int i = 1; i <= columns; i++) {
                Object value = rs.getObject(i);
                out.write((value == null ? "" : value.toString()) + (i < columns ? field : row));
            }
            if (++rows % 1000 == 0) {
                System.out.println(rows + " rows successfully bulk-copied to host-file. Total received: " + rows);
            }
        }
        out.close();
        con.close();
        System.out.println();
        System.out.println(rows + " rows copied.");
        System.out.println("Clock Time (ms.): total = " + (System.currentTimeMillis() - start));
    }
}
