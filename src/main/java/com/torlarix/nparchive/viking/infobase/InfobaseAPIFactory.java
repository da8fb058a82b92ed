/*
 * Builds an InfobaseAPI implementation by reflection, choosing the class named by one of the
 * interface's two constants; the no-argument form reads the static useTomahawk flag.
 */
package com.torlarix.nparchive.viking.infobase;

public class InfobaseAPIFactory {

	public static boolean useTomahawk = false;
	
	public static InfobaseAPI create() {
		return create(useTomahawk);
	}
	
    public static InfobaseAPI create(boolean use_tomahawk) {
        InfobaseAPI result = null;
        try {
        	String name = InfobaseAPI.tomahawkAPI;
        	if(use_tomahawk==false) {
        		name = InfobaseAPI.npbaseAPI;
        	}
            // Any failure to load, instantiate or cast the class becomes a RuntimeException that
            // carries only e.toString().
            result = (InfobaseAPI) Class.forName(name).newInstance();
        }
        catch( Exception e ) {
                throw new RuntimeException(e.toString());
        }

        return result;
    }

}
