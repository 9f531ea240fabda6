/*
 * Produces names not yet used as an activity name, activity alias or port alias in any process of
 * the current workbench project. Callers share one lazily created instance. getUniqueCSVName
 * reduces a file path to its base name before the same search, and getGenericAlias starts from an
 * activity's type. Each candidate name triggers a fresh scan of every process in the project.
 */
package com.soltano.rapid.util;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class DataSourceNameHelper {
	private static DataSourceNameHelper instance = null;
	
	public static DataSourceNameHelper getInstance() {
		if( instance == null ) {
			instance = new DataSourceNameHelper();			
		}
		return instance;
	}

	public String getUniqueCSVName( String path ) {
		//TODO - make this into a real algorithm
		String newName = null;
		// The last backslash is looked for before the last slash, then the name is cut at its
		// first dot, so C:\data\sales.q1.csv gives sales.
		if ( path.indexOf( "\\" ) > -1 )
			newName = path.substring( path.lastIndexOf( "\\" ) + 1 );
		else if ( path.indexOf( "/" ) > -1 )
			newName = path.substring( path.lastIndexOf( "/" ) + 1 );
		if ( newName == null )
			newName = path;
		if ( newName.indexOf( "." ) > -1 )
			newName = newName.substring( 0, newName.indexOf( "." ) );
		
		return getUniqueName( newName );
	}
		
	public String getUniqueName(String name) {
		int i = 1;
		String newName = name;
		// Suffixes are added to the original name, not stacked, so with sales and sales_1 both
		// taken the result is sales_2.
		while(isNameUsedInProject(newName)) {
			newName = name + "_" + i;
			i++;
		}

		// Dots are stripped after the search, so the returned string is the checked candidate
		// minus its dots.
		return newName.replaceAll("\\.", "");
	}
	
	public boolean isNameUsedInProject(String name) {
		// An empty or null name counts as taken, which forces getUniqueName on to a suffixed
		// candidate such as _1.
		if(name == null || name.equals(""))
			return true;
		
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		IProject currentProject = helper.getCurrentProject();
		List<RProcess> processes = helper.getECoreHelper().getProcessesFrom(currentProject);
		
		for (Iterator iterator = processes.iterator(); iterator.hasNext();) {
			RProcess process = (RProcess) iterator.next();
			
			List<RAbstractActivity> activities = process.getActivities();
			for (Iterator iterator2 = activities.iterator(); iterator2.hasNext();) {
				RAbstractActivity activity = (RAbstractActivity) iterator2.next();
				
				if(isNameUsedInActivity(activity, name)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Port input and output names are not compared here, only port aliases.
	 */
	private boolean isNameUsedInActivity(RAbstractActivity activity, String name) {
		if(name.equals(activity.getActivityName()))
			return true;
		
		if(name.equals(activity.getAlias()))
			return true;
		
		if(isNameUsedInActivityInputs(activity, name))
			return true;
		
		if(isNameUsedInActivityOutputs(activity, name))
			return true;
		
		return false;
	}

	private boolean isNameUsedInActivityInputs(RAbstractActivity activity, String name) {
		List<RInput> inputs = activity.getActivityInputs();
		for (Iterator iterator = inputs.iterator(); iterator.hasNext();) {
			RInput input = (RInput) iterator.next();
			if(name.equals(input.getAlias()))
				return true;
		}
		return false;
	}

	private boolean isNameUsedInActivityOutputs(RAbstractActivity activity, String name) {
		List<ROutput> outputs = activity.getActivityOutputs();
		for (Iterator iterator = outputs.iterator(); iterator.hasNext();) {
			ROutput output = (ROutput) iterator.next();
			if(name.equals(output.getAlias()))
				return true;
		}
		return false;
	}
	
	public void setGenericAlias(RInvoke activity) {
		activity.setAlias(getGenericAlias(activity));
	}
	
	public String getGenericAlias(RInvoke activity) {
		// A null activity gets a fixed marker string instead of a searched name.
		if(activity == null)
			return "INVALID_OBJECT_PROVIDED";
		
		return getUniqueName(activity.getActivityType());
	}
	
	
	
}
