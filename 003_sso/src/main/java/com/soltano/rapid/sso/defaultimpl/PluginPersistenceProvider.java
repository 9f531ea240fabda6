/*
 * Stores the SSO data as the sso.dat file of the current Workbench project, locating and
 * refreshing that file before every read and write.
 */
package com.soltano.rapid.sso.defaultimpl;

import com.soltano.core.util.workbench.WorkbenchHelper;

import java.io.File;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * The SSO persistence provider for the plugin case. It should only be used when the plugin runs inside Workbench 
 * because it relies on some Workbench structures like an active project.
 */
public class PluginPersistenceProvider implements ISoltanoSSOPersistenceProvider {
	
	private static IProgressMonitor nullMonitor = new NullProgressMonitor();

	@Override
	public InputStream readData() throws CoreException {
		IFile theFile = findTheDataFile();
		// A missing file yields null, which SoltanoSSOService treats as no stored data.
		return theFile.exists() ? theFile.getContents() : null;
	}

	@Override
	public void writeData(InputStream data) throws CoreException {
		IFile theSsoFile = findTheDataFile();
		boolean theSsoFileExists = theSsoFile.exists();
		// A null stream on an existing file deletes it; existing contents are otherwise replaced
		// with force set and no local history, and a missing file is created.
		if (data == null && theSsoFileExists){
			theSsoFile.delete(true, nullMonitor);
		} else if (theSsoFileExists){						
			theSsoFile.setContents(data, true, false, nullMonitor);
		} else {
			theSsoFile.create(data, true, nullMonitor);
		}
	}
	
	private static IFile findTheDataFile() throws CoreException {
		IProject project = WorkbenchHelper.getInstance().getCurrentProject();
		IFile theSsoFile = project.getFile(SoltanoSSOServiceProvider.DEFAULT_SSO_FILE_NAME);
		// Refreshing lets exists() and getContents() see changes made to the file outside the
		// workspace.
		theSsoFile.refreshLocal(IResource.DEPTH_ONE, nullMonitor);
		return theSsoFile;
	}
	
	public static File getSSOFile() throws CoreException {
		IFile ssoFile = findTheDataFile();
		return ssoFile.getRawLocation().toFile();
	}
}
