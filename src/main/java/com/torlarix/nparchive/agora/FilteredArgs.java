package com.torlarix.nparchive.agora;

/**
 * When passing arguments to methods in Java, you cannot 
 * return the modified arguments as well, so it is worth
 * creating this structure to allow you to pass back the result
 * of the method and the filtered arguments.
 */

class FilteredArgs{
  /**
   * Both fields start unset, with args null and ok false, until the producing method fills them
   * in.
   */
  public String[] args = null;
  public boolean ok = false;
}
