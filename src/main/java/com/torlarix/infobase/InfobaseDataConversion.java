/*
 * Static helpers that turn raw Infobase values into Java objects: three date and time builders,
 * plus a generic one that takes a type code and a byte array. The class holds no state, so each
 * method stands alone.
 */
package com.torlarix.infobase;

//==============================================================================
//  CLASS DECLARATION
//==============================================================================

public class InfobaseDataConversion {

//------------------------------------------------------------------------------
//  SUBROUTINES
//------------------------------------------------------------------------------

    public static Object createDate( int infobase_date ) {

        System.out.println( "Creating date object" );
        return null;
    }

//------------------------------------------------------------------------------

    public static Object createTime( int infobase_time ) {

        System.out.println( "Creating date object" );
        return null;
    }

//------------------------------------------------------------------------------

    public static Object createDateTime( int infobase_date, int infobase_time ) {

        System.out.println( "Creating date object" );
        return null;
    }

//------------------------------------------------------------------------------

    public static Object createObject( int infobase_type, byte[] data ) {

        // Returns the same byte array it receives, whatever the type code.
        return data;
    }

//------------------------------------------------------------------------------
}
