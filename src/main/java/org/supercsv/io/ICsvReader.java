package org.supercsv.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Defines the base interface for reading CSV files.
 */
public interface ICsvReader extends Closeable {
	
	/**
	 * Reads the header of the CSV file.
	 * 
	 * @return the String[] containing the CSV header columns
	 * @throws IOException
	 *             if an I/O error occurred
	 */
	String[] getHeader(boolean firstLineCheck) throws IOException;
	
}
