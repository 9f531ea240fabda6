/*
 * Applies a CSV invoke model to an invoke inside a process: any current target goes to
 * DeleteConnectionDefinitionCommand, the alias is copied, and the model's CSV location is turned
 * into an absolute URI. A new connection definition is then built, named after that URL, and given
 * CSV connection information carrying the URL, the header-row flag and the delimiter. It becomes
 * the invoke's target. The definition field is written by getNewConnectionInformation and read
 * afterwards in execute, so that helper has to run first. The invoke is then marked dirty in the
 * XSDManager.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RCSVConnectionInformation;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.impl.RapidFactoryImpl;
import com.soltano.rapid.properties.csvinvoke.util.CSVInvokeModel;
import com.soltano.rapid.util.xsd.XSDManager;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class SetCSVInvokeCommand extends Command {

	private RInvoke rInvoke;
	private CSVInvokeModel csvInvokeModel;
	private RConnectionDefinition definition;
	private RProcess rProcess;	
	
	private static final String HTTP_PROTOCOL_PREFIX = "http:";
	private static final String FILE_URI_PROTOCOL_PREFIX = "file:";	
	
	public SetCSVInvokeCommand( RProcess rProcess, RInvoke invoke, CSVInvokeModel csvInvokeModel ) {
		this.rInvoke = invoke;			
		this.csvInvokeModel = csvInvokeModel;
		this.rProcess = rProcess;
	}

	@Override
	public void execute() {
		// Any null collaborator makes execute return at once, without even marking the invoke
		// dirty.
		if(this.rProcess == null || this.rInvoke == null || this.csvInvokeModel == null){
			return;
		}
		
		// An existing target is passed to DeleteConnectionDefinitionCommand before any new
		// definition is created for the invoke.
		if(this.rInvoke.getTarget() != null) 
		{
			new DeleteConnectionDefinitionCommand(this.rInvoke).execute();
		}
		
		String alias = this.rInvoke.getAlias();
		if (alias == null || !alias.equals(this.csvInvokeModel.getAlias())){
			this.rInvoke.setAlias( this.csvInvokeModel.getAlias() );
		}
		
		// A missing or empty CSV location skips all connection setup, but the alias update above
		// and the dirty flag below still apply.
		String pathToCsv = getPathToCsv();		
		if(pathToCsv != null && !pathToCsv.equals("")){
			RCSVConnectionInformation info = null;
			// This branch always runs because info was just set to null. A null result here, when
			// the URL is empty, leaves the invoke without a target.
			if(info == null) 
				info = getNewConnectionInformation(pathToCsv);					
			if(info != null){
				info.setUrl(pathToCsv);		
				info.setFirstRowIsHeader(this.csvInvokeModel.getHasHeaderRow());			
				info.setDelimiter(csvInvokeModel.getDelimiter());
				if(this.rInvoke != null && this.definition !=null){
					this.rInvoke.setTarget(definition);
					EList<RConnectionDefinition> definitions = this.rProcess.getConnectionDefinitions();
					// getNewConnectionInformation has already appended this definition to the
					// process, so the contains check prevents a second copy in the list.
					if(!definitions.contains(this.definition)){
						definitions.add(this.definition);
					}
				}
			}
		}	
		
		// Runs on every path past the null guard, including when no CSV location was given.
		XSDManager.getInstance().setDirty(this.rInvoke, true);
	}

	/*
	 * Returns the full path for the CSV resource. If the path is a relative path,
	 * returns an absolute URI for the csv.  
	 */
	private String getPathToCsv() {
		String pathToCsv = this.csvInvokeModel.getURIToCSV();
		if (pathToCsv != null && ! pathToCsv.equals("")){
			// The prefix test is case-sensitive, so anything not starting with exactly "http:" or
			// "file:" is read as a file-system path. For example, "data/in.csv" becomes a "file:"
			// URI resolved against the working directory.
			if (! pathToCsv.startsWith(HTTP_PROTOCOL_PREFIX) && ! pathToCsv.startsWith(FILE_URI_PROTOCOL_PREFIX)){
				File f = new File(pathToCsv);
				pathToCsv = f.toURI().toString();
			}
		}		
		return pathToCsv;
	}

	private RCSVConnectionInformation getNewConnectionInformation(String path) {
		RCSVConnectionInformation connectionInfo = null;
		RapidFactory factory = RapidFactoryImpl.init();	
		// The definition is created and stored in the field even when the URL turns out empty; in
		// that case it is never named or added to the process, and null is returned.
		definition = factory.createRConnectionDefinition();
		String url = getUrl(path);
		if(url != null && !url.equals("")){
			definition.setConnectionName(url);
			connectionInfo = factory.createRCSVConnectionInformation();
			definition.setConnectionInformation(connectionInfo);
			this.rProcess.getConnectionDefinitions().add(definition);
		}
		return connectionInfo;
	}	
	
	private String getUrl(String path) {
		URI uri = getURI(path);
		if(uri != null) {
			try {
				URL url = uri.toURL();
				// Any failure converting the URI to a URL is printed and yields the empty string,
				// which getNewConnectionInformation treats as having no URL.
				return (url == null) ? "" : url.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	private URI getURI(String path) {
		if (path == null || path.equals("")) {
			return null;
		}
		// Paths without one of the two prefixes go through File.toURI, so only prefixed strings
		// can reach the URISyntaxException branch.
		if (! path.startsWith(HTTP_PROTOCOL_PREFIX) && ! path.startsWith(FILE_URI_PROTOCOL_PREFIX)){
			File file = new File(path);
			return file.toURI();
		}
		try {
			return new URI(path);
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
