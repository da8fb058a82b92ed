/*
 * Base for data commands that keeps the fast flag and returns itself as a one-element array from
 * flatten.
 */
package com.torlarix.nparchive.viking.sbinUtils;

public abstract class AbstractSbinDataCommand extends AbstractSbinCommand implements SbinDataCommand {

    protected String key = null;
    protected boolean fast;
    abstract String[] getValueKey();
    public void setFast(boolean fast) {
        this.fast = fast;
    }

    /**
     * The key is built once from getValueKey through Utils.toString and then cached, so later
     * changes to those values are not reflected in it.
     */
    public String getKey() {
        if (key == null) {
            key = Utils.toString(getValueKey());
        }
        return key;
    }

    public AbstractSbinDataCommand(boolean fast) {
        super();
        this.fast = fast;
    }

    public SbinDataCommand[] flatten() {
        return new SbinDataCommand[] {this};
    }

}
