/*
 * Serializes archive operations into a byte stream of command records, turning string values into
 * binary by the column list given at construction. The constructor gives each ColumnData a
 * position and caches its SQL type, size and decimal digits. Each public write method emits an
 * SbinInfobaseCommand code followed by field ids and values. Every value goes through writeObject,
 * which picks an encoder by the column's SQL type; dates and times accept two text layouts and are
 * packed as decimal digits into an int or long. Fast deletes and updates depend on the index
 * fields set by an earlier writeFastUpdaterOpen on the same instance.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import com.torlarix.nparchive.logger.TorlarixLogger;
import com.torlarix.nparchive.logger.TorlarixLoggerFactory;
import com.torlarix.nparchive.viking.parser.metaData.ColumnData;
import com.torlarix.nparchive.viking.parser.metaData.DataType;
import com.torlarix.util.DateFunctions;

import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RewriteState
{
    /**
     * Field names from the last writeFastUpdaterOpen; fastIndices holds their column positions in
     * the same order, and both stay null until then.
     */
    protected String[] indexFields = null;
    protected int[] fastIndices = null;
    
    /**
     * Paired strict GMT formats: the sql ones read digit layouts such as HH:mm:ss:S, and the bcp
     * ones read month names and an AM/PM suffix. DateFormat instances are not thread-safe, and
     * each RewriteState holds its own set.
     */
    protected final DateFormat sqlTime = DateFunctions.createStrictGMTDateFormat("HH:mm:ss:S");
    protected final DateFormat bcpTime =  DateFunctions.createStrictGMTDateFormat("h:mm:ss:SSSa");
    protected final DateFormat sqlDate = DateFunctions.createStrictGMTDateFormat("yyyyMMdd");
    protected final DateFormat bcpDate = DateFunctions.createStrictGMTDateFormat("MMM d yyyy");
    protected final DateFormat sqlDateTime = DateFunctions.createStrictGMTDateFormat("yyyyMMdd HH:mm:ss:S");
    protected final DateFormat bcpDateTime = DateFunctions.createStrictGMTDateFormat("MMM d yyyy h:mm:ss:SSSa");
    
    
    /**
     * Per-column SQL type (java.sql.Types), size and decimal digits, indexed by position in
     * fields; precision and scale are read only for NUMERIC columns.
     */
    protected final int types[];
    protected final int precision[];
    protected final int scale[];
    
    protected final List<ColumnData> fields;
    /**
     * Column name to position; with a duplicate name the later position wins, because put
     * overwrites the earlier one.
     */
    protected final Map<String,Integer> fieldMap;
    
    /**
     * Width of each field id written by writeFieldId: 1 byte when there are fewer than 255
     * columns, otherwise 4; e.g. 300 columns give 4.
     */
    protected final int fieldBytes;
    
    protected static TorlarixLogger logger = TorlarixLoggerFactory.getLogger("Viking");
    
    public RewriteState(List<ColumnData> fields)
    {
        this.fields = fields;
        types = new int[fields.size()];
        precision = new int[fields.size()];
        scale = new int[fields.size()];
        
        int index = 0;
        fieldBytes = (fields.size() < 255)? 1 : 4;
        
        // A capacity of three times the column count keeps the map under its 0.75 load factor, so
        // it never rehashes while it is filled.
        fieldMap = new HashMap<String,Integer>(fields.size()*3);
        
        Iterator<ColumnData> i = fields.iterator();
        while (i.hasNext())
        {
            ColumnData data = i.next();
            DataType type = data.getType();
            
            types[index] = type.getSQLType();
            precision[index] = type.columnSize();
            scale[index] = type.decimalDigits();
            
            fieldMap.put(data.getName(),new Integer(index));
            ++index;
        }
    }
    
    @Override
    public String toString()
    {
        StringBuffer b = new StringBuffer();
        b.append("RewriteState(");
        b.append("fields=").append(fields);
        b.append(')');
        return b.toString();
    }
    
    /**
     * Sends the command code, the field count, then each field's id. setIndexFields runs first, so
     * an unknown name throws before anything is written, and its order is the one later fast
     * deletes and updates must follow.
     */
    public void writeFastUpdaterOpen(DataOutputStream out,String[] fields)
    throws IOException
    {
        setIndexFields(fields);
        out.writeByte(SbinInfobaseCommand.FastUpdaterOpen);
        out.writeInt(fields.length);
        
        for (int i=0; i<fields.length; ++i)
        {
            Integer index = fieldMap.get(fields[i]);
            if (index == null)
                throw new RuntimeException("Unknown field: "+fields[i]);
            
            writeFieldId(out,index.intValue());
        }
    }
    
    public void writeFastUpdaterClose(DataOutputStream out)
    throws IOException
    {
        out.writeByte(SbinInfobaseCommand.FastUpdaterClose);
    }
    
    /**
     * time uses the YYYYMMDDHH form decoded by timestampToDate; writeLongTimestamp takes epoch
     * milliseconds instead, under the same command code.
     */
    public void writeTimestamp(DataOutputStream out,int time)
    throws IOException
    {
        out.writeByte(SbinInfobaseCommand.Timestamp);
        writeDateTime(out,timestampToDate(time));
    }
    
    public void writeLongTimestamp(DataOutputStream out,long time)
    throws IOException
    {
        out.writeByte(SbinInfobaseCommand.Timestamp);
        writeDateTime(out,new Date(time));
    }
    
    public void writeBegin(DataOutputStream out,String label)
    throws IOException
    {
        out.writeByte(SbinInfobaseCommand.BeginTransaction);
        Utils.writeString(out,label);
    }
    
    /**
     * Ends a transaction with an empty label, which writeString emits as a zero length followed by
     * no bytes.
     */
    public void writeCommit(DataOutputStream out)
    throws IOException
    {
        out.writeByte(SbinInfobaseCommand.EndTransaction);
        writeString(out,"");
    }
    
    /**
     * Fields are named, so any subset of columns in any order can be sent; writeOrderedInsert
     * instead takes one value per column, in column order.
     */
    public void writeInsert(DataOutputStream out,String[] fields,String[] values)
    throws IOException
    {
        out.writeByte(SbinInfobaseCommand.SparseInsert);
        writeSparseValues(out,fields,values);
    }
    
    public void writeOrderedInsert(DataOutputStream out,String[] values)
    throws IOException
    {
        out.writeByte(SbinInfobaseCommand.Insert);
        writeAllValues(out,values);
    }
    
    /**
     * Fast mode sends only the values, matched by position to the index fields from
     * writeFastUpdaterOpen; otherwise the field names travel with the values.
     */
    public void writeDelete(DataOutputStream out,boolean is_fast,String[] fields,String[] values)
    throws IOException
    {
        if (is_fast)
        {
            out.writeByte(SbinInfobaseCommand.FastDelete);
            writeFastQuery(out,values);
        }
        else
        {
            out.writeByte(SbinInfobaseCommand.Delete);
            writeQuery(out,fields,values);
        }
    }
    
    /**
     * The row selector comes first, fast or named as in writeDelete, followed by the new values as
     * a sparse list.
     */
    public void writeUpdate(
        DataOutputStream out,boolean is_fast,
        String[] query_fields,String[] query_values,
        String[] fields,String[] values
    ) throws IOException
    {
        if (is_fast)
        {
            out.writeByte(SbinInfobaseCommand.FastUpdate);
            writeFastQuery(out,query_values);
        }
        else
        {
            out.writeByte(SbinInfobaseCommand.Update);
            writeQuery(out,query_fields,query_values);
        }
        
        writeSparseValues(out,fields,values);
    }
    
    /**
     * Resolves names to positions after resetting fastIndices; null clears fast mode. An unknown
     * name throws after indexFields has already been replaced.
     */
    protected void setIndexFields(String[] fields)
    {
        indexFields = fields;
        fastIndices = null;
        if (indexFields != null)
        {
            fastIndices = new int[indexFields.length];
            for (int i=0; i<indexFields.length; ++i)
            {
                Integer index = fieldMap.get(indexFields[i]);
                if (index == null)
                    throw new RuntimeException("Unknown field: "+indexFields[i]);
                
                fastIndices[i] = index.intValue();
            }
        }
    }	
    
    /**
     * The default branch cannot be reached, because the constructor sets fieldBytes only to 1 or
     * 4; with 1, writeByte keeps the low 8 bits, which covers every position below 254.
     */
    protected void writeFieldId(DataOutputStream out,int field_id)
    throws IOException
    {
        switch (fieldBytes)
        {
            case 1:
                out.writeByte(field_id);
                break;
            case 4:
                out.writeInt(field_id);
                break;
            default:
                throw new RuntimeException("Invalid field bytes: "+fieldBytes);
        }
    }
    
    /**
     * values[i] is encoded with column i's type. More values than columns makes types[i] throw
     * inside writeObject, which reports it as a possible DDL/sbin mismatch.
     */
    protected void writeAllValues(DataOutputStream out,String[] values)
    throws IOException
    {
        out.writeInt(values.length);
        for (int i=0; i<values.length; ++i)
            writeObject(out,i,values[i],false);
    }
    
    // TODO -- write interface to pass in values in bulk and have the
    //    number of fields added automatically
    protected void writeSparseValues(DataOutputStream out,String[] fields,String[] values)
    throws IOException
    {
        // Layout: the count, the field ids, the count again, then one flagged value per field,
        // each typed by its own column.
        out.writeInt(fields.length);
        int indices[] = new int[fields.length];
        
        for (int i=0; i<fields.length; ++i)
        {
            Integer index = fieldMap.get(fields[i]);
            
            if (index == null)
                throw new RuntimeException("Unknown field: "+fields[i]);
            
            indices[i] = index.intValue();
            writeFieldId(out,index.intValue());
        }
        
        out.writeInt(fields.length);
        for (int i=0; i<values.length; ++i)
            writeObject(out,indices[i],values[i],false);
    }
    
    /**
     * Values must match the index fields in count and order, and each is typed by its column from
     * fastIndices. A null array, or no open fast updater, shows as length -1 in the message.
     */
    protected void writeFastQuery(DataOutputStream out,String[] values)
    throws IOException
    {
        if ((indexFields != null) && (values != null) && (indexFields.length == values.length))
        {
            out.writeInt(indexFields.length);
            
            for (int i=0; i<indexFields.length; ++i)
            {
                writeObject(out,fastIndices[i],values[i],false);
            }
        }
        else
        {
            throw new RuntimeException("writeFastQuery: index mismatch -- "+
                                       ((indexFields == null)? -1 : indexFields.length)+" vs "+
                                       ((values == null)? -1 : values.length));
        }
    }
    
    /**
     * Same layout as writeSparseValues, but the name and value counts must match, or it throws
     * before anything is written.
     */
    protected void writeQuery(DataOutputStream out,String[] fields,String[] values)
    throws IOException
    {
        if ((fields != null) && (values != null) && (fields.length == values.length))
        {
            out.writeInt(fields.length);
            int indices[] = new int[fields.length];
            
            for (int i=0; i<fields.length; ++i)
            {
                Integer index = fieldMap.get(fields[i]);
                
                if (index == null)
                    throw new RuntimeException("Unknown field: "+fields[i]);
                
                indices[i] = index.intValue();
                writeFieldId(out,index.intValue());
            }
            
            out.writeInt(fields.length);
            for (int i=0; i<fields.length; ++i)
                writeObject(out,indices[i],values[i],false);
        }
        else
        {
            throw new RuntimeException("writeQuery: index mismatch -- "+
                                       ((fields == null)? -1 : fields.length)+" vs "+
                                       ((values == null)? -1 : values.length));
        }
    }
    
    /**
     * A value is preceded by 1 when it is null or 0 when it is present, unless writeObject is
     * called with non_null set.
     */
    protected void writeNullFlag(DataOutputStream out)
    throws IOException
    {
        out.writeByte(1);
    }
    
    protected void writeNonNullFlag(DataOutputStream out)
    throws IOException
    {
        out.writeByte(0);
    }
    
    /**
     * When non_null is true the slot cannot be null: a null throws and no flag byte is written.
     * Every call in this class passes false. Parse errors, I/O errors and the unsupported-type
     * exceptions are all rethrown as one RuntimeException that carries only the cause's text.
     */
    protected void writeObject(DataOutputStream out,int index,String value,boolean non_null)
    throws IOException
    {
        if (value == null)
        {
            if (non_null)
                throw new RuntimeException("Null query field: "+index);
            
            writeNullFlag(out);
        }
        else
        {
            try
            {
                if (!non_null)
                    writeNonNullFlag(out);
                
                switch (types[index])
                {
                    // All these integer kinds go out as a 4-byte int.
                    case Types.BIT:
                    case Types.TINYINT:
                    case Types.INTEGER:
                    case Types.SMALLINT:
                        writeInt(out,value);
                        break;
                    case Types.VARBINARY:
                    case Types.BINARY:
                        writeBinary(out,value);
                        break;
                    case Types.CHAR:
                    case Types.VARCHAR:
                        writeString(out,value);
                        break;
                    case Types.NUMERIC:
                        writeNumeric(out,precision[index],scale[index],value);
                        break;
                    case Types.FLOAT:
                    case Types.REAL:
                        writeReal(out,value);
                        break;
                    case Types.DOUBLE:
                        writeDouble(out,value);
                        break;
                    case Types.DATE:
                        writeDate(out,value);
                        break;
                    case Types.TIME:
                        writeTime(out,value);
                        break;
                    case Types.TIMESTAMP:
                        writeDateTime(out,value);
                        break;
                    
                    case Types.OTHER:
                        throw new RuntimeException("TODO: handle BLOB types");
                    
                    default:
                        throw new RuntimeException("Unsupported type "+types[index]+
                                                   " for value '"+value+"'");
                }
            }
            catch (Exception e)
            {
                throw new RuntimeException("Possible DDL/sbin mismatch: "+e);
            }
        }
    }
    
    /**
     * Integer.valueOf rejects decimals such as "1.0"; writeObject turns the NumberFormatException
     * into its mismatch exception.
     */
    protected void writeInt(DataOutputStream out,String value)
    throws IOException
    {
        out.writeInt(Integer.valueOf(value).intValue());
    }
    
    /**
     * Parsed as a double, then narrowed to a 4-byte float.
     */
    protected void writeReal(DataOutputStream out,String value)
    throws IOException
    {
        out.writeFloat((float)Double.valueOf(value).doubleValue());
    }
    
    protected void writeDouble(DataOutputStream out,String value)
    throws IOException
    {
        out.writeDouble(Double.valueOf(value).doubleValue());
    }
    
    /**
     * Decodes YYYYMMDDHH with repeated % 100 and / 100, so the year keeps all its leading digits.
     * The calendar uses the JVM's default zone, and minute, second and millisecond are those of
     * the epoch instant in that zone.
     */
    public static Date timestampToDate(int time)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(0)); // start from the epoch
        
        // timestamp is of the form YYYYMMDDHH
        int hour = time % 100;
        time /= 100;
        int day = time % 100;
        time /= 100;
        int month = time % 100;
        time /= 100;
        int year = time; // no modulus here -- if this overflows, we have bigger problems!
        
        // month-1 converts to Calendar's zero-based months.
        cal.set(year,month-1,day); // no setTimeZone()
        cal.set(Calendar.HOUR_OF_DAY,hour);
        
        return cal.getTime();
    }
    
    // maps (hex digit - '0') to its value; 0x10 marks the gap between '9' and 'A'
    protected static final byte[] hexValues = new byte[] {
        0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09,
        0x10, 0x10, 0x10, 0x10, 0x10, 0x10, 0x10,
        0x0a, 0x0b, 0x0c, 0x0d, 0x0e, 0x0f };
    
    /**
     * Accepts hex in any case with an optional 0x prefix and writes the byte count, then the
     * bytes. Example: "0x1f" becomes "1F", giving upper 1 and lower 15, so one byte 0x1F; an odd
     * number of digits throws.
     */
    protected void writeBinary(DataOutputStream out,String value)
    throws IOException
    {
        String hex = value.toUpperCase();
        if (hex.startsWith("0X"))
            hex = hex.substring(2);
        
        if ((hex.length() % 2) != 0)
            throw new RuntimeException("writeBinary: invalid value -- "+hex);
        
        char values[] = hex.toCharArray();
        byte data[] = new byte[values.length/2];
        
        for (int i=0; i<data.length; ++i)
        {
            byte upper = hexValues[values[2*i] - '0'];
            byte lower = hexValues[values[2*i+1] - '0'];
            // A value above 0x0f comes from the gap entries, so characters between '9' and 'A' are
            // rejected here.
            if ((upper > 0x0f) || (lower > 0x0f))
                throw new RuntimeException("writeBinary: invalid hex -- "+


                values[2*i]+values[2*i+1]);


            data[i] = (byte)((upper << 4) + lower);
        }
        
        out.writeInt(data.length);
        out.write(data);
    }
    
    /**
     * Dots become colons so that 12:30:45.123 fits the ':S' patterns. A trailing m or M (the AM/PM
     * suffix) selects the bcp format, and a parse error becomes an IOException.
     */
    protected void writeTime(DataOutputStream out,String value)
    throws IOException
    {
        try
        {
            value = value.replace('.',':');
            char c = value.charAt(value.length() - 1);


            Date time = ((c == 'm') || (c == 'M'))? bcpTime.parse(value) : sqlTime.parse(value);
            writeTime(out,time);
        }
        catch (ParseException pe)
        {
            throw new IOException(pe.getMessage());
        }
    }
    
    /**
     * Packs hour, minute and second as decimal pairs and the millisecond as three digits into one
     * int, in GMT as the time was parsed. Example: 12:30:45 and 5 ms give 123045005.
     */
    protected void writeTime(DataOutputStream out,Date time)
    throws IOException
    {
        Calendar cal = DateFunctions.getGMTCalendar(time);
        
        int result = cal.get(Calendar.HOUR_OF_DAY);
        result = (result*100) + cal.get(Calendar.MINUTE);
        result = (result*100) + cal.get(Calendar.SECOND);
        result = (result*1000) + cal.get(Calendar.MILLISECOND);
        out.writeInt(result);
    }
    
    protected void writeDate(DataOutputStream out,String value)
    throws IOException
    {
        try
        {
            // Hyphens are removed so yyyy-MM-dd reads as yyyyMMdd. A first character above '9', a
            // month name, selects the bcp format; an empty value makes charAt throw.
            Date date = null;
            value = value.replace("-","");
            date = (value.charAt(0) > '9')? bcpDate.parse(value) : sqlDate.parse(value);
            writeDate(out,date);
        }
        catch (ParseException pe)
        {
            throw new IOException(pe.getMessage());
        }
    }
    
    /**
     * Writes YYYYMMDD as an int in GMT, as the date was parsed; +1 because Calendar months count
     * from 0.
     */
    protected void writeDate(DataOutputStream out,Date date)
    throws IOException
    {
        Calendar cal = DateFunctions.getGMTCalendar(date);
        
        int result = cal.get(Calendar.YEAR);					// Do the YYYYMMDD transform here
        result = (result*100) + 1 + cal.get(Calendar.MONTH);
        result = (result*100) + cal.get(Calendar.DAY_OF_MONTH);
        out.writeInt(result);
    }
    
    protected void writeDateTime(DataOutputStream out,String value)
    throws IOException
    {
        try
        {
            // Removes hyphens and turns dots into colons, then picks bcp on a trailing m or M, as
            // writeTime does.
            Date date = null;
            value = value.replace("-","");
            value = value.replace('.',':');
            
            char c = value.charAt(value.length() - 1);
            date = ((c == 'm') || (c == 'M'))? bcpDateTime.parse(value) : sqlDateTime.parse(value);
            
            writeDateTime(out,date);
        }
        catch (ParseException pe)
        {
            throw new IOException(pe.getMessage());
        }
    }
    
    
    // TODO: should this write an instant in time or add GMT offset for date_diff purposes?
    protected void writeDateTime(DataOutputStream out,Date date)
    throws IOException
    {
        // Packs YYYYMMDDHHMMSS followed by three millisecond digits, 17 digits in all, which needs
        // a long; the fields are read in GMT.
        Calendar cal = DateFunctions.getGMTCalendar(date);
        
        long result = cal.get(Calendar.YEAR);
        result = (result*100) + 1 + cal.get(Calendar.MONTH);
        result = (result*100) + cal.get(Calendar.DAY_OF_MONTH);
        result = (result*100) + cal.get(Calendar.HOUR_OF_DAY);
        result = (result*100) + cal.get(Calendar.MINUTE);
        result = (result*100) + cal.get(Calendar.SECOND);
        result = (result*1000) + cal.get(Calendar.MILLISECOND);
        out.writeLong(result);
    }
    
    /**
     * The length is the char count, and writeBytes emits one byte per char (its low eight bits),
     * so the count matches the number of bytes written.
     */
    protected void writeString(DataOutputStream out,String value)
    throws IOException
    {
        out.writeInt(value.length());
        out.writeBytes(value);
    }
    
    /**
     * Powers of ten indexed by scale; writeNumeric's check keeps scale within 0..9, the range of
     * this table.
     */
    public static final int[] intScales = new int[] {
        1,10,100,1000,10000,100000,1000000,10000000,100000000,1000000000 };
    
    protected void writeNumeric(DataOutputStream out,


                                int precision,
        int scale,String value)
    throws IOException
    {
        // Scale must be 0..9 so that it indexes intScales and the fraction digits fit an int.
        if ((scale < 0) || (scale > 9) || (scale > precision) || 
            (precision < 1) || (precision > 19))
            throw new RuntimeException("Invalid type: numeric("+precision+","+scale+")");
        
        value = value.trim();
        if ("".equals(value))
            throw new RuntimeException("Empty numeric field!");
        
        String integer = value;
        String fraction = "";
        
        int index = value.indexOf('.');
        boolean negative = false;
        if (index >= 0)
        {
            // ".5" leaves the integer part empty, which is read as 0 below.
            integer = (index == 0)? "" : value.substring(0,index);
            fraction = value.substring(index+1);
        }
        
        // The sign is removed before the length check so it is not counted as a digit.
        if (integer.startsWith("-"))
        {
            integer = integer.substring(1);
            negative = true;
        }
        
        int integer_length = integer.length();
        
        // Too many fraction digits, or more integer digits than precision-scale, throws; e.g.
        // numeric(5,2) allows 3 integer digits, so "1234.5" fails.
        if ((fraction.length() > scale) || (integer_length > precision-scale))
        {
            throw new RuntimeException("Invalid Numeric("+precision+","+scale+
                                       "): "+value);
        }
        else
        {
            // Example: numeric(5,2) with "-12.34" gives 12*100 + 34 = 1234, negated to -1234. It
            // is written as an int because precision is at most 9. The fraction is scaled up to the
            // scale: "12.5" gives 12*100 + 5*10 = 1250.
            long result = "".equals(integer)? 0 : Long.parseLong(integer);
            result *= intScales[scale];
            result += "".equals(fraction)? 0 : Integer.parseInt(fraction) * intScales[scale - fraction.length()];
            if (negative)
                result *= -1;
            
            // A precision up to 9 goes out as a 4-byte int; a higher one goes out as an 8-byte
            // long.
            if (precision <= 9)
                out.writeInt((int)result);
            else
                out.writeLong(result);
        }
    }
    
    /**
     * Header order: Utils.MAGIC, two ints of 2, the source file name as a length-prefixed string,
     * a long 0, then two bytes of 1.
     */
    public void writeHeader(DataOutputStream dos,String src_file)
    	throws IOException
    {
    	dos.writeInt(Utils.MAGIC);
    	dos.writeInt(2);
    	dos.writeInt(2);
    	writeString(dos,src_file);
    	dos.writeLong(0);
    	dos.writeByte(1);
    	dos.writeByte(1);    	
    }
}
