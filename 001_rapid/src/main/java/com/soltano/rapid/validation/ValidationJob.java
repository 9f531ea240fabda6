package com.soltano.rapid.validation;

import com.soltano.rapid.RAbstractActivity;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Runnable job performing batch validation on a target activity
 *
 */
public class ValidationJob implements IRunnableWithProgress
{

	/** The target object upon which validation should be performed */
	private Object target = null;

	/**
	 * Constructor.
	 * 
	 * @param target - the target object
	 */
	public ValidationJob(Object target)
	{
		this.target = target;
	}

	/* 
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
	{
		ValidationHelper ph = ValidationHelper.getInstance();
		// Other targets are ignored and the monitor is never updated, so the job finishes at once
		// for them.
		if (target instanceof RAbstractActivity)
		{
			ph.executeBatchValidation((RAbstractActivity) target);
		}
	}

}
