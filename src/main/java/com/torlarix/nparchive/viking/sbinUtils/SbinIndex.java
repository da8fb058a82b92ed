/*
 * Command-line tool that copies a tbin file into an sbin file and applies the named index fields
 * to every transaction. index copies the header and writes a FastUpdaterOpen for the fields. It
 * then reads transactions with BasicTransaction.read until that returns null, calls index on each
 * one and writes it, and finally writes a FastUpdaterClose. It prints a dot per transaction and a
 * total summed from getOpCount.
 */
package com.torlarix.nparchive.viking.sbinUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SbinIndex
{
    public static void index(File in,File out,String[] index)
    throws IOException
    {
        DataInputStream tbin = new DataInputStream(
            new BufferedInputStream(new FileInputStream(in)));
        DataOutputStream sbin = new DataOutputStream(
            new BufferedOutputStream(new FileOutputStream(out)));
        
        Utils.copyHeader(tbin,sbin);
        
        FastUpdaterOpen open = FastUpdaterOpen.create(index);
        open.write(sbin);
        
        Transaction next = null;
        System.out.print("Reading records:");
        System.out.flush();
        long read_start = System.currentTimeMillis();
        
        int read_count = 0;
        
        int total_ops = 0;
        
        while ((next = BasicTransaction.read(tbin,false)) != null)
        {
            ++read_count;
            System.out.print(".");
            System.out.flush();
            
            // Each transaction gets the same field list that was passed to FastUpdaterOpen.create
            // before it is written.
            next.index(index);
            next.write(sbin);
            total_ops += next.getOpCount();
        }
        System.out.println();
        
        FastUpdaterClose close = FastUpdaterClose.create();
        close.write(sbin);
        
        Utils.showStats("Processed",read_count,read_start);
        System.out.println("Total operations: "+total_ops);
        
        tbin.close();
        sbin.close();
    }
    
    /**
     * Arguments are the input, the output, then zero or more index field names; with only two
     * arguments the field list is empty. Exits 0 on success and -1 after a usage, access or I/O
     * error.
     */
    public static void main(String[] args)
    {
        boolean ok = false;
        if (args.length < 2)
        {
            System.err.println("Usage: SbinIndex tbin_file sbin_file [index_field]+");
        }
        else
        try
        {
            File in = new File(args[0]);
            File out = new File(args[1]);
            
            // The input must be readable, and the output must already be writable or be creatable
            // as a new empty file.
            if (!in.exists() || !in.canRead())
                System.err.println("Could not read "+args[0]);
            else if (!out.canWrite() && !out.createNewFile())
                System.err.println("Could not write "+args[1]);
            else
            {
                String fields[] = new String[args.length-2];
                for (int i=2; i<args.length; ++i)
                    fields[i-2] = args[i];
                
                index(in,out,fields);
                ok = true;
            }
        }
        catch (IOException ioe)
        {
            System.err.println("SbinSqueezer: caught "+ioe);
            ioe.printStackTrace();
        }
        
        System.exit(ok? 0 : -1);
    }
}
