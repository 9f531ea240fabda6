/*
 * Decides whether an invoke activity is complete enough to run. It needs a target, and an
 * operation unless its activity type is literal_invoke or rss_invoke. For csv_read on a connection
 * definition, it also needs a connection name that is an existing file or a web address. Stale and
 * incomplete are cleared first, only incomplete can be set again here, and the returned status is
 * always success.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RInvocable;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.impl.RConnectionDefinitionImpl;
import com.soltano.rapid.properties.csvinvoke.util.CSVInvokeModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

public class InvokeConstraint
	extends AbstractModelConstraint {
	public IStatus validate(IValidationContext ctx) {
		EObject target = ctx.getTarget();
		
		if(target instanceof RInvoke) {
			RInvoke invoke = (RInvoke)target;	
			
			ValidationHelper valHelper =  
				ValidationHelper.getInstance();
	
			valHelper.setStale(invoke, false);	
			valHelper.setIncomplete(invoke,false);
			
			RInvocable invocable = invoke.getTarget();
			
			String operation = invoke.getOperation();
			
			String activityType = invoke.getActivityType();
			
			// The checks form one chain, so only the first branch that applies is tested.
			if (invocable == null)
				valHelper.setIncomplete(invoke,true);
			else if (operation == null || operation.isEmpty()) {
				//This check is to allow zero-operation invoke activities
				// (ie. LITERAL_INVOKE and RSS_INVOKE)
				if(!activityType.equals("literal_invoke") &&
					!activityType.equals("rss_invoke") )	
					valHelper.setIncomplete(invoke,true);
			} else if (invocable instanceof RConnectionDefinitionImpl) {				
				// Only csv_read is examined further; other operations on a connection definition
				// count as complete.
				if (operation.equals("csv_read")) {
					String targetConnection = 
						((RConnectionDefinitionImpl)invocable).getConnectionName();
					if (targetConnection == null || targetConnection.isEmpty()) {
						valHelper.setIncomplete(invoke,true);
					} else {
						CSVInvokeModel csvInvokeModel = 
							new CSVInvokeModel();
						
						csvInvokeModel.setURIToCSV(targetConnection);
						// A location passes if either test holds, so a remote address that is not
						// a local file is still accepted.
						if (!csvInvokeModel.fileExists() && !csvInvokeModel.isWebAddress()) {
							valHelper.setIncomplete(invoke,true);
						} 
					}
				}
			}
		}
		return ctx.createSuccessStatus();
	}
}
