package org.supercsv.io;

import java.io.IOException;
import java.util.List;

import org.supercsv.cellprocessor.ift.CellProcessor;

/**
 * Defines the interface for reading CSV files into Lists.
 */
public interface ICsvListReader extends ICsvReader {
	
	/**
	 * Reads a CSV record as a List.
	 * 
	 * @param processors
	 *            the cell processors to apply
	 * @return a List of Objects in the CSV record
	 * @throws IOException
	 *             if an I/O error occurred
	 */
	List<Object> read(CellProcessor... processors) throws IOException;
	
}
