package com.soltano.rapid.properties.csvinvoke.util;

import com.soltano.core.util.SoltanoLogger;
import com.soltano.rapid.RCSVConnectionInformation;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.util.DataSourceNameHelper;
import com.soltano.rapid.util.xsd.XSDManager;
import com.soltano.rapid.util.xsd.generators.CSVToXSDGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Holds the CSV source settings for one invoke activity and derives header field names and an XSD
 * from the first line of the CSV data.
 */
public class CSVInvokeModel {
	
	private RInvoke rInvoke; //Active invoke activity
	private ArrayList<String> headerList; //Fields from the first row of the CSV file
	private String uriToCSV; //A URL string or a URI file path string
	private String alias; //Alias for the data source in use
	private Boolean hasHeaderRow; //Indicates whether the CSV data has a header row or not
	
	private static final String STANDARD_DELIMITER = ","; //Standard delimiter for CSV data
	private static final String NON_SEPARATOR = "\""; //Indicates CSV data to be handled as a single value
	private String delimiter; //Delimiter for the data source in use
	
	//Protocol Identifiers
	private static final String HTTP_PROTOCOL_PREFIX = "http:";
	private static final String FILE_URI_PROTOCOL_PREFIX = "file:";
	
	public CSVInvokeModel() {
		initializeDefaults(); //Set model defaults
	}
	
	private void initializeDefaults() {
		uriToCSV = null;
		alias = null;
		// Without a header row, parseCSV names the columns Column0, Column1 and so on.
		hasHeaderRow = false; //Default to no header row
		delimiter = STANDARD_DELIMITER;
	}
	
	/**
	 * Lazily fills the alias from the invoke, then from the generic alias helper; returns an empty
	 * string while no invoke is set.
	 */
	public String getAlias() {
		if (rInvoke != null) {
			//Check if there is a currently specified user alias
			if (alias == null || alias.equals("")) {
				//No alias is currently set, so set one
				alias = rInvoke.getAlias();
				
				if (alias == null || alias.equals("")) {
					alias = DataSourceNameHelper.getInstance().getGenericAlias(rInvoke);
				}
			}
		
			return alias;
		}
		
		return "";
	}
	
	public String getURIToCSV() {
		return uriToCSV;
	}
	
	/**
	 * Despite the name, this returns the full file system path, file name included, and only when
	 * the file exists.
	 */
	public String getPathToCSVNoFileName()
	{
		if (fileExists())
		{
			try
			{
				URI nativeToURI = new URI(uriToCSV);
				File pluginPath = new File(nativeToURI);
			
				return pluginPath.getPath();
			}
			catch (URISyntaxException e)
			{
				e.printStackTrace();
			}
		}
		
		return "";
	}

	/**
	 * Only "file:" URIs are checked on disk; http addresses and plain paths always give false
	 * here.
	 */
	public boolean fileExists() {
		if (uriToCSV != null && !uriToCSV.equals("") 
				&& uriToCSV.startsWith(FILE_URI_PROTOCOL_PREFIX))
		{
			try
			{
				URI nativeToURI = new URI(uriToCSV);
				File file = new File(nativeToURI);
				
				if (file.exists())
				{
					return true;
				}
			}
			catch (URISyntaxException e)
			{
				e.printStackTrace();
			}
		}
		
		return false;
	}
	
	public boolean isWebAddress() {
		if ((uriToCSV != null) && (!uriToCSV.equals("")) && 
				uriToCSV.startsWith(HTTP_PROTOCOL_PREFIX)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * The argument is normalized the same way setURIToCSV does, so a plain path and its file URI
	 * compare equal.
	 */
	public boolean isPathEqualToURI(String aPathString) {
		String newUriStr = getURIStringForPath(aPathString);
		
		return newUriStr.equals(uriToCSV);
	}

	public void setURIToCSV(String aPathString) {
		uriToCSV = getURIStringForPath(aPathString);
	}
	
	/**
	 * Plain paths become file URIs, e.g. "/tmp/a.csv" gives "file:/tmp/a.csv"; null and empty
	 * strings are returned unchanged.
	 */
	private String getURIStringForPath(String aPathString) {
		String newUriStr = aPathString;
		
		if (aPathString != null && !aPathString.equals("")) {
			//Check in advance if the path is already a URI
			if ((aPathString.startsWith(HTTP_PROTOCOL_PREFIX)) || 
					(aPathString.startsWith(FILE_URI_PROTOCOL_PREFIX))) {
				newUriStr = aPathString;
			} else {
				//Otherwise treat it as a file system path
				File csvPath = new File(aPathString);
				newUriStr = csvPath.toURI().toString();
			}
		}
		
		return newUriStr;
	}
	
	/**
	 * Returns false only when an alias is already set and the new one is null or equal; any change
	 * marks the invoke's XSD state through the XSD manager.
	 */
	public boolean setAlias(String newAliasStr) {
		if (alias != null) {
			//Indicate no alias change occurred if there is no change
			if (newAliasStr == null) {
				return false;
			} else if (alias.equals(newAliasStr)) {
				return false;
			}
		}
		
		alias = newAliasStr;
		XSDManager.getInstance().setDirty(rInvoke, false);
		
		//Indicate alias changed
		return true;
	}

	public boolean getHasHeaderRow() {
		return hasHeaderRow;
	}

	public void setHasHeaderRow(boolean hasHeader) {
		this.hasHeaderRow = hasHeader;
	}
	
	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public List<String> getHeaderList() {
		return headerList;
	}
	
	/**
	 * Resets defaults first so nothing from a previously selected invoke carries over; the invoke
	 * is assumed non-null.
	 */
	public void setRInvoke(RInvoke selectedInvoke) {
		initializeDefaults();
		
		rInvoke = selectedInvoke;
		
		//Check for existing CSV Connection Information
		RConnectionDefinition rConnDef = (RConnectionDefinition) rInvoke.getTarget();
		if (rConnDef != null) {
			// The connection information is cast to the CSV type, so this expects a CSV connection
			// definition.
			RCSVConnectionInformation rCSVConnectionInfo = 
				(RCSVConnectionInformation) rConnDef.getConnectionInformation();
			
			//Retrieve the saved delimiter, if any
			String delimiterStr = rCSVConnectionInfo.getDelimiter();
			
			if (delimiterStr != null && delimiterStr.length() > 0) {
				delimiter = delimiterStr;
			}
			
			//Retrieve the saved URI for the file, if it exists
			String urlPathStr = rCSVConnectionInfo.getUrl();
			
			if (urlPathStr != null && !urlPathStr.equals("")) {
				try {
					//Use URL string directly
					uriToCSV = urlPathStr;
					
					hasHeaderRow = rCSVConnectionInfo.isFirstRowIsHeader();
					
					// A saved URL ends the setup here, so the alias stays null until getAlias
					// fills it lazily.
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		//Use alias as fallback
		alias = rInvoke.getAlias();
		
		if (alias == null || alias.equals("")) {
			alias = DataSourceNameHelper.getInstance().getGenericAlias(rInvoke);
			rInvoke.setAlias(alias);
		}
	}
	
	public RInvoke getInvoke() {
		return rInvoke;
	}

	public Document getXsd() {
		if (rInvoke != null) {
			return XSDManager.getInstance().getOutboundXSD(rInvoke, new NullProgressMonitor());
		}
		
		return null;
	}
	
	/**
	 * Rebuilds headerList on every call; returns false only when the stream reports no ready data,
	 * so read errors still yield true with whatever fields were gathered.
	 */
	private boolean parseCSV() {
		headerList = new ArrayList<String>();
		
		if ((uriToCSV != null) && (fileExists() || isWebAddress())) {
			
			BufferedReader br = null;
			
			try {
				//First, get the header element name list
				URI nativeToURI = new URI(uriToCSV);
				URL nativeToURL = nativeToURI.toURL();
			
				//Read the first line from the header (CSV file)
				InputStream uriStream = nativeToURL.openStream();
				
				InputStreamReader isr = new InputStreamReader(uriStream);
				br = new BufferedReader(isr);
				
				// ready() can be false for a slow network stream even when data will come, which
				// also counts as no data.
				if (br.ready()) {
					if (hasHeaderRow) {
						String firstLine = br.readLine(); //Obtain the first line
						
						if (firstLine != null) {			
							List<String> firstLineList = extractFields(firstLine);
							
							for (String fieldStr: firstLineList) {
								headerList.add(fieldStr.trim()); //Trim the value
							}			
						}
					} else {
						String firstLine = br.readLine(); //Obtain the first line
						
						if (firstLine != null) {			
							List<String> firstLineList = extractFields(firstLine);
							
							//Create sequential default field names
							for (int i = 0; i < firstLineList.size(); i++) {
								headerList.add("Column" + i);
							}			
						}
					}
				} else {
					return false;
				}
			} catch (MalformedURLException e) {
				SoltanoLogger.error("com.soltano.rapid", "Failed to Parse CSV File", e);
			} catch (IOException e) {
				SoltanoLogger.error("com.soltano.rapid", "Failed to Parse CSV File", e);
			} catch (URISyntaxException e) {
				SoltanoLogger.error("com.soltano.rapid", "Failed to Parse CSV File", e);
			} finally {
				try {
					if (br != null) {
						br.close();
					}
				} catch (IOException e) {
					SoltanoLogger.error("com.soltano.rapid", "Failed to Parse CSV File", e);
				}
			}
			
			return true;
		}
		
		//Also return true if no valid path or URI was specified
		return true;
	}
		
	/**
	 * Splits one line into trimmed fields; a quoted field is taken whole, so a delimiter inside
	 * quotes does not split it.
	 */
	private List<String> extractFields(String lineStr)
	{
		List<String> fields = new LinkedList<String>();
		
		//Stepwise extract and advance through the line list
		String fieldStr = "";
		
		while ((lineStr.length() > 0)) {
			
			//Get the index of a quote (note: quoted comma values escape automatically)
			int quoteIndex = lineStr.indexOf(NON_SEPARATOR);
			int delimIndex = lineStr.indexOf(delimiter);
			
			//If there is a quote and the next delimiter is after the quote, process the quoted text.
			//If there is NO delimiter and the quote is first, process the quoted text.
			if ((quoteIndex >= 0 && (delimIndex > quoteIndex)) ||
					(delimIndex < 0 && quoteIndex >= 0)) {
				
				//Extract the string to the next quote (minus quotes)
				ParsedFieldValue parsedFieldValue = processQuotedField(lineStr);
				fieldStr = parsedFieldValue.parsedStringValue;
				
				// parsedIndex points just past the closing quote, and the extra step skips the
				// delimiter after it, e.g. "\"a\",b" leaves "b".
				int nextStartIndex = parsedFieldValue.parsedIndex + 1; //Step past the next quote
				lineStr = lineStr.substring(nextStartIndex);
				
			} else if ((delimIndex < 0) && (quoteIndex < 0)) {
				//There are no delimiters or quotes, so extract as it is and advance to the end
				fieldStr = lineStr;
				lineStr = "";
			} else {
				//Raw data field (process based on the delimiter for the source)
				fieldStr = lineStr.substring(0, delimIndex);
				
				// Advances by one character, so this assumes a single-character delimiter.
				lineStr = lineStr.substring(delimIndex + 1);
			}
			
			if (fieldStr != null) {
				fields.add(fieldStr.trim());
			}
		}
		
		return fields;
	}

	/**
	 * Expects the line to start with a quote; a doubled quote adds one quote to the value, e.g.
	 * "\"a\"\"b\"" gives a"b.
	 */
	private ParsedFieldValue processQuotedField(String line) {
		StringBuilder strBuilder = new StringBuilder();
		
		//Remove the first quote
		String toParse = line.substring(1);
		int lineLength = toParse.length();
		int endIndex = 1;
		int pos = 0;
		
		while (pos < lineLength) {
			char currentChar = toParse.charAt(pos);

			if (currentChar == NON_SEPARATOR.charAt(0)) {
				//Found a quote
				
				//Should never be the last character; will not be if called correctly
				if (pos < lineLength - 1){
					pos++;
					char lookAheadChar = toParse.charAt(pos);
					
					if (lookAheadChar == NON_SEPARATOR.charAt(0)) {
						//two quotes next to each other - just take the first one and continue
						strBuilder.append(currentChar);						
					} else {
						endIndex = pos;
						break;
					}
				} else {
					//use up the rest
					endIndex = pos;
					break;
				}
			} else {
				strBuilder.append(currentChar);
			}
			
			pos++;
		}
		
		// The returned index is relative to the full line, since the opening quote was stripped
		// from toParse.
		ParsedFieldValue parsedFieldValue = new ParsedFieldValue(strBuilder.toString(), endIndex + 1);
		return parsedFieldValue;
	}
	
	//Helper class for storing parsed field values from CSV data
	private static class ParsedFieldValue {
		
		public String parsedStringValue;
		public int parsedIndex;
		
		public ParsedFieldValue(String parsedStringValue, int index) {
			this.parsedStringValue = parsedStringValue;
			this.parsedIndex = index;
		}
	}
	
	/**
	 * Generates and returns an XSD document for this CSV invoke object.
	 * Will also set the operation on the CSV invoke if the CSV data was parsed.
	 * 
	 * @param configureConnection - Indicates whether the operation of the invoke 
	 * 		is to be set.
	 * 
	 * @return
	 * 		<code>Document</code> object representing the generated CSV XSD,
	 * 		null if no rows found or conversion failed.
	 */
	public Document generateXSD(boolean configureConnection) {
		// Returns null when no URI is set, building the schema fails, or the schema root has no
		// children.
		Document result = null;
		
		//Use the alias and uri set on this model
		if ((uriToCSV != null) && (!uriToCSV.equals(""))) {		
			if (parseCSV()) {
				CSVToXSDGenerator gen = new CSVToXSDGenerator();
				String schemaString = gen.createXML(this);
				
				try {
					SAXBuilder builder = new SAXBuilder();
					result = builder.build(new StringReader(schemaString));
				} catch (Exception e) {
					SoltanoLogger.error("com.soltano.rapid", e.getMessage(), e);
				}
				
				//Update the invoke's operation
				if (configureConnection && (rInvoke != null)) {
					// The operation is set even if the schema build failed, as long as the CSV was
					// parsed.
					rInvoke.setOperation("csv_read");
				}
			}	
		}
		
		if (result != null) {
			//Check for an empty schema
			Element root = result.getRootElement();
			if (root != null) {	
				if (root.getChildren().size() <= 0) {
					//No schema children means no valid schema
					result = null;
				}
			}		
		}
		
		return result;
	}
}
