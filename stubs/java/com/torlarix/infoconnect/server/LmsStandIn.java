/*
 * Stand-in for the archive's management server (the LMS, "SM") and its data pump manager, which
 * are hosts that can't be had here. It keeps archives, tables, tasks and log lines in memory and
 * answers the text commands of the project's tools in the shapes they read. It runs no task: a
 * scheduled task is pending, and becomes processed when it is next polled. role_authenticate
 * refuses any user but the one it was started with.
 *
 * java ... com.torlarix.infoconnect.server.LmsStandIn <port> <user>
 *          [--root DIR] [--data DIR] [--queue DIR] [--metadata DIR]
 */
package com.torlarix.infoconnect.server;

import com.torlarix.infoconnect.shared.InfoconnectClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class LmsStandIn implements Runnable {

    static final String OK = "Ok";

    protected final ServerSocket socket;
    protected final String user;
    /**
     * root, data, queue and metadata directories, null for none
     */
    protected final String[] dirs;

    /** archive name to its tables, each with its schema times */
    protected final Map<String, Map<String, List<String>>> archives = new LinkedHashMap<String, Map<String, List<String>>>();
    /** task id to {archive, id, status, command, time} */
    protected final Map<String, String[]> tasks = new LinkedHashMap<String, String[]>();
    protected final List<String> log = new ArrayList<String>();
    protected int nextTask = 1;
    /** print the log lines as they come */
    protected boolean echo = false;

    public LmsStandIn(int port, String user, String[] dirs) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.user = user;
        this.dirs = dirs;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public synchronized List<String> getLog() {
        return new ArrayList<String>(log);
    }

    public synchronized Map<String, String[]> getTasks() {
        return new LinkedHashMap<String, String[]>(tasks);
    }

    public void close() throws IOException {
        socket.close();
    }

    /**
     * Serves on a thread of its own until closed.
     */
    public LmsStandIn start() {
        Thread t = new Thread(this, "lms-stand-in");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void run() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                new Thread() {
                    public void run() {
                        serve(client);
                    }
                }.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    protected void serve(Socket client) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(client.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(client.getOutputStream()));
            InfoconnectClient.readString(in);
            InfoconnectClient.readString(in);
            String command = InfoconnectClient.readString(in);
            Object[][] answer;
            try {
                answer = answer(command);
            } catch (RuntimeException e) {
                answer = row("ERROR: " + command + ": " + e);
            }
            InfoconnectClient.writeRows(out, answer);
            client.close();
        } catch (IOException e) {
            System.err.println("LmsStandIn: " + e);
        }
    }

    static Object[][] row(String... cells) {
        return new Object[][] {cells};
    }

    /**
     * "verb a,b,"c d"": the verb, then the comma-separated values, unquoted and trimmed.
     */
    static List<String> parse(String command) {
        List<String> words = new ArrayList<String>();
        command = command.trim();
        int space = command.indexOf(' ');
        words.add(space < 0 ? command : command.substring(0, space));
        if (space < 0) {
            return words;
        }
        StringBuilder b = new StringBuilder();
        boolean quoted = false;
        String rest = command.substring(space + 1);
        for (int i = 0; i < rest.length(); i++) {
            char c = rest.charAt(i);
            if (c == '\\' && quoted && i + 1 < rest.length() && rest.charAt(i + 1) == '"') {
                b.append('"');
                i++;
            } else if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                words.add(b.toString().trim());
                b.setLength(0);
            } else {
                b.append(c);
            }
        }
        words.add(b.toString().trim());
        return words;
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    static String arg(List<String> a, int i) {
        return i < a.size() ? a.get(i) : "";
    }

    protected synchronized Object[][] answer(String command) {
        List<String> a = parse(command);
        String verb = a.get(0);
        if ("run".equals(verb)) {
            a = a.subList(5, a.size());
            verb = a.get(0);
            if ("table_status".equals(verb)) {
                return tableStatus(arg(a, 1), "0", "active");
            }
        }
        String archive = arg(a, "list_bins".equals(verb) ? 2 : 1);
        if (verb.startsWith("dpm_") || "echo".equals(verb) || "bcp_subscribe".equals(verb)
            || "sql_planner".equals(verb)) {
            return row("echo".equals(verb) ? arg(a, 1) : OK);
        } else if ("role_authenticate".equals(verb)) {
            return user.equals(archive) ? row(OK)
                : row("ERROR: user '" + archive + "' may not " + arg(a, 2) + " " + arg(a, 3));
        } else if ("server_properties".equals(verb)) {
            String[] cells = new String[15];
            Arrays.fill(cells, "<NULL>");
            cells[0] = "LmsStandIn";
            cells[1] = String.valueOf(getPort());
            for (int i = 0; i < 4; i++) {
                cells[11 + i] = dirs[i] == null ? "<NULL>" : dirs[i];
            }
            return row(cells);
        } else if ("log".equals(verb)) {
            String message = new String(Base64.getDecoder().decode(a.get(a.size() - 1)), StandardCharsets.UTF_8);
            log.add(a.get(1) + " " + message);
            if (echo) {
                System.out.println("log " + a.get(1) + " " + message);
            }
            return row(OK);
        } else if ("create_archive".equals(verb)) {
            if (archives.containsKey(archive)) {
                return row("ERROR: archive " + archive + " already exists");
            }
            archives.put(archive, new LinkedHashMap<String, List<String>>());
            return row(OK);
        }
        Map<String, List<String>> tables = archives.get(archive);
        if (tables == null) {
            return row("ERROR: no archive " + archive);
        } else if ("delete_archive".equals(verb)) {
            archives.remove(archive);
            return row(OK);
        } else if ("bcp_connect".equals(verb)) {
            return row(OK);
        } else if ("schedule".equals(verb)) {
            String id = String.valueOf(nextTask++);
            tasks.put(id, new String[] {archive, id, "pending", decode(a.get(a.size() - 1)), now()});
            return row(id);
        } else if ("task_status".equals(verb)) {
            return taskStatus(archive, arg(a, 2), arg(a, 3));
        } else if ("task_release".equals(verb)) {
            return row(tasks.remove(arg(a, 2)) == null ? "ERROR: no task " + arg(a, 2) : OK);
        } else if ("list_schema_times".equals(verb)) {
            List<String> times = tables.get(arg(a, 2));
            return times == null ? row("No Logical Time") : rows(times);
        } else if ("list_tables".equals(verb)) {
            return rows(tables.keySet());
        } else if ("list_bins".equals(verb) || "track_tasks".equals(verb)) {
            return new Object[0][];
        } else if ("table_status".equals(verb)) {
            return tableStatus(archive, "active", "0", "0", "0", "0", "0", "0");
        } else if ("queue_status".equals(verb)) {
            return row(archive, "blocked drained");
        } else if ("count_remaining_tasks".equals(verb)) {
            String[] kinds = arg(a, 2).split("\\|");
            Object[][] result = new Object[kinds.length][];
            for (int i = 0; i < kinds.length; i++) {
                int pending = 0;
                for (String[] task : tasks.values()) {
                    if (task[0].equals(archive) && "pending".equals(task[2]) && task[3].split(" ")[0].contains(kinds[i])) {
                        pending++;
                    }
                }
                result[i] = new Object[] {kinds[i], String.valueOf(pending), "0"};
            }
            return result;
        } else if ("add_table_create_records".equals(verb)) {
            String table = arg(a, 2);
            if (!tables.containsKey(table)) {
                tables.put(table, new ArrayList<String>());
            }
            tables.get(table).add(now());
            return row(OK);
        }
        return row("ERROR: unknown command " + verb);
    }

    static Object[][] rows(Iterable<String> values) {
        List<Object[]> result = new ArrayList<Object[]>();
        for (String v : values) {
            result.add(new Object[] {v});
        }
        return result.toArray(new Object[0][]);
    }

    protected Object[][] tableStatus(String archive, String... cells) {
        Map<String, List<String>> tables = archives.get(archive);
        if (tables == null) {
            return row("ERROR: no archive " + archive);
        }
        List<Object[]> result = new ArrayList<Object[]>();
        for (String table : tables.keySet()) {
            List<Object> r = new ArrayList<Object>();
            r.add(table);
            r.addAll(Arrays.asList(cells));
            result.add(r.toArray());
        }
        return result.toArray(new Object[0][]);
    }

    /**
     * One task by id, or with "*" those in the states listed (a|b); a pending task that is polled
     * becomes processed.
     */
    protected Object[][] taskStatus(String archive, String id, String states) {
        List<Object[]> result = new ArrayList<Object[]>();
        for (String[] task : tasks.values()) {
            if (task[0].equals(archive) && (id.equals(task[1]) || "*".equals(id))) {
                if ("pending".equals(task[2])) {
                    task[2] = "processed";
                }
                if (!"*".equals(id) || Arrays.asList(states.split("\\|")).contains(task[2])) {
                    result.add(task.clone());
                }
            }
        }
        if (result.isEmpty() && !"*".equals(id)) {
            return row("ERROR: no task " + id);
        }
        return result.toArray(new Object[0][]);
    }

    /**
     * A scheduled command travels Base64-encoded; one that does not decode is kept as sent.
     */
    static String decode(String payload) {
        try {
            return new String(Base64.getDecoder().decode(payload), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return payload;
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("Usage: LmsStandIn <port> <user> [--root DIR] [--data DIR] [--queue DIR] [--metadata DIR]");
            System.exit(1);
        }
        List<String> names = Arrays.asList("--root", "--data", "--queue", "--metadata");
        String[] dirs = new String[4];
        for (int i = 2; i + 1 < args.length; i += 2) {
            dirs[names.indexOf(args[i])] = args[i + 1];
        }
        LmsStandIn server = new LmsStandIn(Integer.parseInt(args[0]), args[1], dirs);
        server.echo = true;
        System.out.println("LmsStandIn serving on port " + server.getPort());
        server.run();
    }
}
