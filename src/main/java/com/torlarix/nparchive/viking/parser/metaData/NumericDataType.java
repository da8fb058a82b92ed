/*
 * Describes a fixed-point numeric column by precision and scale, giving its JDBC NUMERIC code,
 * byte size, column size and numeric(p,s) text. Instances come from createNumeric or subclass
 * constructors, and resolve checks the pair before handing off to the base resolution.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import java.sql.Types;
import java.util.Map;

public class NumericDataType extends BaseTenDataType {

    public static DataType createNumeric(int precision, int scale) {
        return new NumericDataType(precision, scale);
    }

    @Override
    public DataType resolve(
            Map type_map,
            Context ctxt,
            Environment env) {
        // Only one error is added: a scale above precision, e.g. numeric(5,7), skips the range
        // check. Base resolution runs in every case.
        if (scale > precision)
            ctxt.addError("scale exceeds precision in " + this, env);
        else if (scale < 0 || precision < 1 || precision > 127)
            ctxt.addError("unsupported numeric type " + this, env);
        return super.resolve(type_map, ctxt, env);
    }

    public int getSQLType() { return Types.NUMERIC; }

    public int size() {
        return
                precision < 10 ? 5 :
                precision < 19 ? 9 :
                calcExtNumericSize();
    }

    public int columnSize() { return precision; }

    public int decimalDigits() { return scale; }

    protected NumericDataType(int precision, int scale) {
        this.precision = precision;
        this.scale = scale;
    }

    /**
     * Precision 38 gives 4 full groups of 9 digits at 4 bytes each, which is 16, plus 2 for the 2
     * leftover digits, making 18. Precision 40 leaves 4 digits, so it adds 3 and makes 19.
     */
    protected int calcExtNumericSize() {
        int size = (precision / 9) * 4;
        int remainder = precision % 9;
        if (remainder > 0)
            if (remainder <= 3)
                size += 2;
            else
                size += 3;
        return size;
    }

    protected final int precision;
    protected final int scale;

    @Override
    public String toString() { return "numeric(" + precision + "," + scale + ")"; }

    @Override
    public String replicationType() { return "numeric"; }

    public String infobaseType() { return null; }

}
