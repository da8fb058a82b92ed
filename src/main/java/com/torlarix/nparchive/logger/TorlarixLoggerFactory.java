package com.torlarix.nparchive.logger;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared logger per name, so that a main's level and file apply to every class logging
 * under the same name.
 */
public class TorlarixLoggerFactory {

    protected static final Map<String, TorlarixLogger> loggers = new HashMap<String, TorlarixLogger>();

    public static synchronized TorlarixLogger getLogger(String name) {
        TorlarixLogger logger = loggers.get(name);
        if (logger == null) {
            logger = new TorlarixLogger(name);
            loggers.put(name, logger);
        }
        return logger;
    }
}
