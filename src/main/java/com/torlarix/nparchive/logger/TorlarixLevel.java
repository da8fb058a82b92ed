package com.torlarix.nparchive.logger;

/**
 * A log level on the syslog scale that layout.LogUtils also uses: 0 emergency up to 7 debug. A
 * message is written when its level is at or below the logger's level.
 */
public class TorlarixLevel {

    public static final TorlarixLevel ERROR = new TorlarixLevel(3, "ERROR");
    public static final TorlarixLevel WARNING = new TorlarixLevel(4, "WARNING");
    public static final TorlarixLevel INFORMATION = new TorlarixLevel(6, "INFO");

    protected final int level;
    protected final String label;

    protected TorlarixLevel(int level, String label) {
        this.level = level;
        this.label = label;
    }

    /**
     * Takes a syslog number "0" to "7"; anything else gives INFORMATION.
     */
    public static TorlarixLevel toTorlarixLevel(String level) {
        try {
            int value = Integer.parseInt(level.trim());
            if (value >= 0 && value <= 7) {
                return new TorlarixLevel(value, String.valueOf(value));
            }
        } catch (RuntimeException e) {
        }
        return INFORMATION;
    }

    public boolean allows(TorlarixLevel message) {
        return message.level <= level;
    }

    public String toString() {
        return label;
    }
}
