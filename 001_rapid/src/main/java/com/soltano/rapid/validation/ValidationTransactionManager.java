package com.soltano.rapid.validation;

import com.soltano.core.util.workbench.WorkbenchHelper;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;

/**
 * Class providing transaction based validation. Relies on the SWT display timer to delay validation.
 *
 */
public class ValidationTransactionManager
{
	/** Singleton instance */
	private static ValidationTransactionManager instance = null;

	/** Whether currently in the doHandleValidation() method or not */
	private boolean isInDoHandle = false;

	/** Internal map used to trigger validation */
	private Map<Object, DelayedValidation> tasks = new HashMap<Object, DelayedValidation>();

	/**
	 * Get the singleton
	 * 
	 * @return the singleton
	 */
	public static ValidationTransactionManager getInstance()
	{
		// Same unsynchronized lazy singleton as ValidationHelper; intended for use on the UI
		// thread.
		if (instance == null)
		{
			instance = new ValidationTransactionManager();
		}
		return instance;
	}

	/**
	 * Queue the object for validation
	 * 
	 * @param notification - notification to trigger validation
	 */
	public void queueValidation(Notification notification)
	{
		Object obj = notification.getNotifier();
		if (obj instanceof EObject)
		{
			// Requests are keyed by the containing process, so edits to several objects of one
			// process collapse into one validation of that process.
			startDelayedValidation(WorkbenchHelper.getInstance().getECoreHelper().getProcess((EObject) obj), notification);
		}
	}

	/**
	 * Trigger batch validation of the process containing the notifier
	 * 
	 * @param notification - notification to trigger validation
	 */
	private void doHandleValidation(Notification notification)
	{
		ValidationHelper ph = ValidationHelper.getInstance();
		Object obj = notification.getNotifier();
		if (obj instanceof EObject)
		{
			ph.executeBatchValidation(WorkbenchHelper.getInstance().getECoreHelper().getProcess((EObject) obj));
		}
	}

	/**
	 * Start the delayed validation transaction
	 * 
	 * @param key - the key to be used in the internal transaction map
	 * @param notification - the notification corresponding to the current event
	 */
	protected void startDelayedValidation(Object key, Notification notification)
	{
		DelayedValidation task = tasks.get(key);
		// first request for this key: schedule a delayed validation
		if (task == null)
		{
			DelayedValidation newTask = new DelayedValidation();
			newTask.setKey(key);
			newTask.setNotification(notification);
			addTask(key, newTask);
			// timerExec runs the task on the UI thread after 500 ms, which is why the task map and
			// isInDoHandle need no further locking there.
			Display.getDefault().timerExec(500, newTask);
		}
		else
		{
			// a validation is already pending for this key: disable it
			// and schedule a new one, restarting the delay
			if (key == task.getKey())
				task.setKey(null);
			// The replacement task overwrites the old entry in the map, so only the latest
			// notification is validated once typing pauses for 500 ms.
			DelayedValidation newTask = new DelayedValidation();
			newTask.setKey(key);
			newTask.setNotification(notification);
			addTask(key, newTask);
			Display.getDefault().timerExec(500, newTask);
		}
	}

	/**
	 * Synchronized method adding a task to be executed
	 * 
	 * @param key
	 * @param task
	 */
	private synchronized void addTask(Object key, DelayedValidation task)
	{
		tasks.put(key, task);
	}

	/**
	 * Synchronized method removing a task
	 * 
	 * @param key 
	 */
	private synchronized void removeTask(Object key)
	{
		tasks.remove(key);
	}

	/**
	 * Inner class used to execute the given task
	 *
	 */
	class DelayedValidation implements Runnable
	{
		/** The key associated to the object; null when the task has been cancelled */
		protected Object key;

		/** The notification to handle */
		protected Notification notification;

		/*
		 * Runs the validation unless the task has been cancelled
		 */
		public void run()
		{
			// A null key marks a task that was superseded or has already run; its timer still
			// fires but does nothing.
			if (key != null)
			{
				isInDoHandle = true;
				doHandleValidation(notification);
				isInDoHandle = false;
				// The entry is removed only after validation finishes, so requests arriving during
				// validation still find a pending task and replace it.
				removeTask(key);
				key = null;
			}
		}

		/**
		 * @return Returns the key.
		 */
		public Object getKey()
		{
			return key;
		}

		/**
		 * @param object The key to set.
		 */
		public void setKey(Object object)
		{
			key = object;
		}

		/**
		 * @return Returns the notification.
		 */
		public Notification getNotification()
		{
			return notification;
		}

		/**
		 * @param n The notification to set.
		 */
		public void setNotification(Notification n)
		{
			this.notification = n;
		}
	}
}
