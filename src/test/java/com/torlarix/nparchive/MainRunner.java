/*
 * Runs a class's main in a separate JVM and reports its exit code and output. The child JVM uses
 * the same java binary, class path, library path and timezone as the test JVM, starts in the given
 * folder, and can receive extra environment variables. Its stdin is closed at once. Stdout and
 * stderr are copied on two threads, and both are joined before waitFor. Both streams are decoded
 * as UTF-8.
 */
package com.torlarix.nparchive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts a program's main in a JVM of its own, as README starts it, since the mains end with
 * System.exit.
 */
public class MainRunner {

    /**
     * The child's exit status as returned by Process.waitFor, for example 1 when the main calls
     * System.exit(1).
     */
    public final int exit;
    public final String out;
    public final String err;

    protected MainRunner(int exit, String out, String err) {
        this.exit = exit;
        this.out = out;
        this.err = err;
    }

    /**
     * Passes an empty map, so the child gets only the environment inherited by ProcessBuilder.
     */
    public static MainRunner run(File dir, Class<?> main, String... args) throws Exception {
        return run(dir, new HashMap<String, String>(), main, args);
    }

    /**
     * With these variables added to the program's environment.
     */
    public static MainRunner run(File dir, Map<String, String> env, Class<?> main, String... args) throws Exception {
        List<String> command = new ArrayList<String>();
        // Uses the java launcher of the running JRE, so the child runs on the same Java as the
        // tests.
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        // Library path and timezone are copied from this JVM, so native loading and local-time
        // formatting in the child match the test process.
        command.add("-Djava.library.path=" + System.getProperty("java.library.path"));
        command.add("-Duser.timezone=" + System.getProperty("user.timezone"));
        command.add(main.getName());
        command.addAll(Arrays.asList(args));
        ProcessBuilder builder = new ProcessBuilder(command).directory(dir);
        // ProcessBuilder starts from a copy of this JVM's environment, so each given variable is
        // added or replaces the inherited value of the same name.
        builder.environment().putAll(env);
        Process process = builder.start();
        // Closing stdin makes any console read in the child see end of input instead of waiting.
        process.getOutputStream().close();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // Stderr is drained on its own thread while stdout is drained too, so a full pipe on
        // either stream cannot stall the child before it exits.
        Thread errReader = copy(process.getErrorStream(), err);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each copy thread ends at end of stream, which comes when the child closes its output.
        // Joining both before building the result ensures the buffers hold everything written.
        copy(process.getInputStream(), out).join();
        errReader.join();
        return new MainRunner(process.waitFor(), out.toString("UTF-8"), err.toString("UTF-8"));
    }

    /**
     * Copies in 8 KiB chunks until read returns -1. Any read error ends the copy silently, keeping
     * the bytes already written to the buffer.
     */
    protected static Thread copy(final InputStream in, final ByteArrayOutputStream to) {
        Thread t = new Thread() {
            public void run() {
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        to.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                }
            }
        };
        t.start();
        return t;
    }
}
