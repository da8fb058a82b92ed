/*
 * Keeps a keyed store of shared values and collections, counts errors and warnings printed to
 * standard error, and runs registered close callbacks at teardown. getMap and getSet create and
 * store an empty collection on the first request, so later callers share it. The isRainStor
 * lookups in the type mappings read this store through get.
 */
package com.torlarix.nparchive.viking.parser.metaData;

import com.torlarix.nparchive.viking.parser.statements.Statement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
An Environment implementation based on Map.  Knows how to clean up itself by telling
each of it's EnvironmentCloseMethod registrants to close (tear it down).
*/
 
public class SimpleEnvironment implements Environment
{
    public void addError(String message)
    {
        incErrorCount();
        System.err.println("Error: " + message);
    }

    public void addWarning(String message)
    {
        incWarningCount();
        System.err.println("Warning: " + message);
    }

    public void incErrorCount() { ++errors; }
    
    public void incWarningCount() { ++warnings; }
    
    public int getErrorCount() { return errors; }
    
    public int getWarningCount() { return warnings; }
    
    public Map getMap(String key)
    {
        // If the key already holds a value that is not a Map, the cast throws ClassCastException.
        // The same applies to getSet with non-Set values.
        Map result = (Map)map.get(key);
        if (result == null)
        {
            // A LinkedHashMap keeps insertion order for callers that iterate it, while getSet
            // returns an unordered HashSet.
            result = new LinkedHashMap();
            map.put(key, result);
        }
        return result;
    }

    public Set getSet(String key)
    {
        Set result = (Set)map.get(key);
        if (result == null)
        {
            result = new HashSet();
            map.put(key, result);
        }
        return result;
    }

    public Object get(String key) { return map.get(key); }
    
    public Object put(String key, Object value) { return map.put(key, value); }
    
    public void close()
    {
        // Callbacks run in HashSet iteration order, which is unspecified, and a method registered
        // twice is kept only once.
        Iterator i = closeMethods.iterator();
        while (i.hasNext())
        {
            EnvironmentCloseMethod close_method = (EnvironmentCloseMethod)i.next();
            close_method.close(this);
        }
        // Clearing comes after the callbacks so they can still read entries during teardown. The
        // error and warning counters are left unchanged.
        map.clear();
        closeMethods.clear();
    }

    public void process(Statement stmt) { stmt.process(this); }
    
    public void addCloseMethod(EnvironmentCloseMethod method) { closeMethods.add(method); }
    
    protected Map       map = new HashMap();
    protected Set       closeMethods = new HashSet();
    protected int       warnings = 0;
    protected int       errors = 0;
    
}
