package com.torlarix.nparchive.viking.bulkLoad;

/**
 * Atomic process variant labelled "non-atomic".
 */
public class NonAtomicProcess extends AtomicProcess {

    @Override
    public String label() {
	 	return "non-atomic";
	}
}
