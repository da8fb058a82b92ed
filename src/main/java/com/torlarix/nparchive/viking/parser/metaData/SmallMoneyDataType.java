/*
 * Maps smallmoney to numeric(10,4), so numeric sizing gives 9 bytes for precision 10. The warning
 * appears once across instances.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.util.Map;

public class SmallMoneyDataType extends NumericDataType {

    public SmallMoneyDataType() { super(10, 4); }

    @Override
    public DataType resolve(Map type_map, Context ctxt, Environment env) {
        if (!warned) {
            ctxt.addWarning("converting smallmoney to numeric(10, 4)", env);
            warned = true;
        }
        return super.resolve(type_map, ctxt, env);
    }

    protected static boolean warned = false;

}
