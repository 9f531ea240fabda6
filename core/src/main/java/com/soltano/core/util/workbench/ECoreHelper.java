package com.soltano.core.util.workbench;

import com.soltano.rapid.MetaData;
import com.soltano.rapid.RPackage;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.RapidPackage;
import com.soltano.rapid.util.RapidResourceFactoryImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Access to the behaviour files of a project. Every file is loaded into one
 * shared {@link ResourceSet}.
 */
public class ECoreHelper {

	/** The extension of behaviour files. */
	public static final String EXTENSION = "rproc";

	/** The shared resource set. */
	private final ResourceSet resourceSet = new ResourceSetImpl();

	/**
	 * Registers the factory for .rproc files and the Rapid package in this set's own registries,
	 * so this set can create and load behaviour files.
	 */
	ECoreHelper() {
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
			.put(EXTENSION, new RapidResourceFactoryImpl());
		resourceSet.getPackageRegistry().put(RapidPackage.eNS_URI, RapidPackage.eINSTANCE);
	}

	/**
	 * Returns the shared resource set.
	 */
	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	/**
	 * Returns the resource of a behaviour file, loading it if needed.
	 * @param file The behaviour file
	 * @throws IOException if the file cannot be read; the resource is then
	 * dropped from the set
	 */
	public Resource getScript(IFile file) throws IOException {
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		// Looks up a resource without loading it. One already in the set is reused, so every
		// caller shares the same objects for a file.
		Resource resource = resourceSet.getResource(uri, false);
		if (resource == null) {
			resource = resourceSet.createResource(uri);
		}
		if (!resource.isLoaded()) {
			try {
				resource.load(null);
			} catch (IOException e) {
				// Drops the resource that failed to load, so the next call creates a fresh one and
				// reads the file again.
				resourceSet.getResources().remove(resource);
				throw e;
			}
		}
		return resource;
	}

	/**
	 * Returns the process of a resource: its first root process, or the first
	 * process of its package.
	 * @return The process, or null if the resource holds none
	 */
	public RProcess getProcessFrom(Resource resource) {
		// Root objects are checked in order. A package with no processes is skipped and the next
		// root is tried.
		for (EObject object : resource.getContents()) {
			if (object instanceof RProcess) {
				return (RProcess) object;
			}
			if (object instanceof RPackage && !((RPackage) object).getProcesses().isEmpty()) {
				return ((RPackage) object).getProcesses().get(0);
			}
		}
		return null;
	}

	/**
	 * Returns the process of a behaviour file.
	 * @return The process, or null if the file cannot be read or holds none
	 */
	public RProcess getProcessFrom(IFile file) {
		try {
			return getProcessFrom(getScript(file));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Returns the nearest process that contains an object, or the object itself
	 * if it is a process.
	 * @return The process, or null if there is none
	 */
	public RProcess getProcess(EObject object) {
		// Walks up the containers. A null object, or one outside any process, gives null.
		while (object != null && !(object instanceof RProcess)) {
			object = object.eContainer();
		}
		return (RProcess) object;
	}

	/**
	 * Returns the processes of every behaviour file in the scripts folder of a
	 * project.
	 */
	public List<RProcess> getProcessesFrom(IProject project) {
		List<RProcess> processes = new ArrayList<RProcess>();
		try {
			IFolder folder = WorkbenchHelper.getInstance().getScriptsFolder(project);
			if (folder.exists()) {
				// Only direct members of the folder are read; subfolders are not searched.
				for (IResource member : folder.members()) {
					if (member instanceof IFile && EXTENSION.equals(member.getFileExtension())) {
						RProcess process = getProcessFrom((IFile) member);
						if (process != null) {
							processes.add(process);
						}
					}
				}
			}
		} catch (CoreException e) {
			// When listing fails, the processes collected so far are still returned.
			e.printStackTrace();
		}
		return processes;
	}

	/**
	 * Saves a resource; a failure is printed.
	 */
	public void save(Resource resource) {
		try {
			resource.save(null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a behaviour file in the scripts folder of a project, holding one
	 * process at its root as the editor keeps its processes, and saves it. The file and the process handle
	 * are named after the process, with a number added when the name is taken.
	 * @param project The project
	 * @param part Unused; callers pass null
	 * @param name The name of the process
	 * @return The new process
	 */
	public RProcess createProcess(IProject project, Object part, String name) {
		IFolder folder = project.getFolder(WorkbenchHelper.SCRIPTS_FOLDER);
		String handle = name;
		// Picks the first free file name. If "Order.rproc" exists, it tries "Order1", then
		// "Order2", and so on. Only the handle and the file name get the number; the activity name
		// stays as given.
		for (int i = 1; folder.getFile(handle + "." + EXTENSION).exists(); i++) {
			handle = name + i;
		}
		IFile file = folder.getFile(handle + "." + EXTENSION);
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		// A resource left in the set by a deleted file of that name is reused empty.
		Resource resource = resourceSet.getResource(uri, false);
		if (resource == null) {
			resource = resourceSet.createResource(uri);
		} else {
			resource.unload();
		}

		RapidFactory factory = RapidFactory.eINSTANCE;
		RProcess process = factory.createRProcess();
		MetaData metaData = factory.createMetaData();
		metaData.setHandle(handle);
		process.setActivityName(name);
		process.setMetaData(metaData);
		resource.getContents().add(process);
		// A failed save is only printed. The process is returned even if nothing was written to
		// disk.
		save(resource);
		return process;
	}
}
