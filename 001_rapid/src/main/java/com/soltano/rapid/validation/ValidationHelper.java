package com.soltano.rapid.validation;

import com.soltano.rapid.RAbstractActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.model.EvaluationMode;
import org.eclipse.emf.validation.service.IBatchValidator;
import org.eclipse.emf.validation.service.ILiveValidator;
import org.eclipse.emf.validation.service.ModelValidationService;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Helper class which keeps the validation status of activities and runs model validation
 *
 */
public class ValidationHelper
{
	/** Singleton instance */
	private static ValidationHelper instance = null;

	/** Map between the Activities and their validation status manager */
	private HashMap<Object, ActivityStatusManager> map = new HashMap<Object, ActivityStatusManager>();

	/** Registered viewers for visual notifications */
	private List<EditPartViewer> viewers = new LinkedList<EditPartViewer>();

	/**
	 * Constructor.
	 */
	private ValidationHelper()
	{
	}

	/**
	 * Get the singleton
	 * 
	 * @return the singleton
	 */
	public static ValidationHelper getInstance()
	{
		// Lazy creation with no synchronization; calls are expected on one thread, or two
		// instances could be made.
		if (instance == null)
		{
			instance = new ValidationHelper();
		}
		return instance;
	}

	/**
	 * Set the "Invalid Connection" status 
	 * 
	 * @param activity
	 * @param status
	 */
	public void setInvalidConnections(Object activity, boolean status)
	{
		// The activity is also cast to EObject for the refresh, so a non-EObject argument gets its
		// manager updated and then fails with ClassCastException.
		ActivityStatusManager manager = getStatusManager(activity);
		manager.setInvalidConnections(status);
		forceVisualUpdate((EObject) activity);
	}

	/**
	 * Set the "Incomplete" status 
	 * 
	 * @param activity
	 * @param incomplete
	 */
	public void setIncomplete(Object activity, boolean incomplete)
	{
		ActivityStatusManager manager = getStatusManager(activity);
		manager.setIncomplete(incomplete);
		forceVisualUpdate((EObject) activity);
	}

	/**
	 * Set the "Type Mismatch" status 
	 * 
	 * @param activity
	 * @param mismatch
	 */
	public void setTypeMismatch(Object activity, boolean mismatch)
	{
		ActivityStatusManager manager = getStatusManager(activity);
		manager.setTypeMismatch(mismatch);
		forceVisualUpdate((EObject) activity);
	}

	/**
	 * Set the "Is Looping" status 
	 * 
	 * @param activity
	 * @param looping
	 */
	public void setLoop(Object activity, boolean looping)
	{
		ActivityStatusManager manager = getStatusManager(activity);
		manager.setLooping(looping);
		forceVisualUpdate((EObject) activity);
	}

	/**
	 * Set the "Needs Validation" status 
	 * 
	 * @param activity
	 * @param status
	 */
	public void setNeedsValidation(Object activity, boolean status)
	{
		ActivityStatusManager manager = getStatusManager(activity);
		manager.setNeedsValidation(status);
		forceVisualUpdate((EObject) activity);
	}

	/**
	 * Set the "Needs Inputs" status 
	 * 
	 * @param activity
	 * @param status
	 */
	public void setNeedsInputs(Object activity, boolean status)
	{
		ActivityStatusManager manager = getStatusManager(activity);
		manager.setNeedsInputs(status);
		forceVisualUpdate((EObject) activity);
	}

	/**
	 * Set the "Is Stale" status 
	 * 
	 * @param activity
	 * @param status
	 */
	public void setStale(Object activity, boolean status)
	{
		ActivityStatusManager manager = getStatusManager(activity);
		manager.setStale(status);
		forceVisualUpdate((EObject) activity);
	}

	/**
	 * Set the "Needs Incoming Schema" status 
	 * 
	 * @param activity
	 * @param status
	 */
	public void setNeedsIncomingSchema(Object activity, boolean status)
	{
		ActivityStatusManager manager = getStatusManager(activity);
		manager.setNeedsIncomingSchema(status);
		forceVisualUpdate((EObject) activity);
	}

	/**
	 * Set the "Needs Outgoing Schema" status 
	 * 
	 * @param activity
	 * @param status
	 */
	public void setNeedsOutgoingSchema(Object activity, boolean status)
	{
		ActivityStatusManager manager = getStatusManager(activity);
		manager.setNeedsOutgoingSchema(status);
		forceVisualUpdate((EObject) activity);
	}

	/**
	 * Register the given viewer so it can be forced to update upon validation events
	 * @param viewer 
	 */
	public void addViewer(EditPartViewer viewer)
	{
		viewers.add(viewer);
	}

	/**
	 * Unregisters a viewer
	 * 
	 * @param viewer
	 */
	public void removeViewer(EditPartViewer viewer)
	{
		viewers.remove(viewer);
	}

	/**
	 * Forces a refresh of the activity
	 * 
	 * @param activity
	 */
	private void forceVisualUpdate(EObject activity)
	{
		for (EditPartViewer viewer : viewers)
		{
			// The registry is keyed by model object, so a viewer that has no part for this
			// activity yields null and is skipped.
			EditPart editPart = (EditPart) viewer.getEditPartRegistry().get(activity);
			if (editPart instanceof GraphicalEditPart)
			{
				GraphicalEditPart graphicalEditPart = (GraphicalEditPart) editPart;
				// Refresh rebuilds the part's visuals from the current status, and repaint makes
				// the figure redraw immediately rather than waiting for the next paint.
				editPart.refresh();
				graphicalEditPart.getFigure().repaint();
			}
		}
	}

	/**
	 * Retrieves the given Activity's status manager
	 * 
	 * @param activity
	 * @return the status manager
	 */
	private ActivityStatusManager getStatusManager(Object activity)
	{
		// Any object, not only activities, gets a manager here on first query, so reads also grow
		// the map until removeObject is called.
		ActivityStatusManager manager = map.get(activity);
		if (manager == null)
		{
			manager = createStatusManager(activity);
		}
		return manager;
	}

	/**
	 * Create a status manager for a given activity
	 * 
	 * @param activity - the given activity
	 * @return the newly created status manager
	 */
	private ActivityStatusManager createStatusManager(Object activity)
	{
		ActivityStatusManager manager = new ActivityStatusManager();
		map.put(activity, manager);
		return manager;
	}

	/**
	 * Retrieves the given Activity's "Needs Validation" status ( by pull ). 
	 * 
	 * @param activity
	 * @return the status
	 */
	public boolean needsValidation(Object activity)
	{
		return getStatusManager(activity).needsValidation();
	}

	/**
	 * Retrieves the given Activity's "Invalid Connections" status ( by pull ). 
	 * 
	 * @param activity
	 * @return the status
	 */
	public boolean hasInvalidConnections(Object activity)
	{
		return getStatusManager(activity).hasInvalidConnections();
	}

	/**
	 * Retrieves the given Activity's "Incomplete" status ( by pull ). 
	 * 
	 * @param activity
	 * @return the status
	 */
	public boolean isIncomplete(Object activity)
	{
		return getStatusManager(activity).isIncomplete();
	}

	/**
	 * Retrieves the given Activity's "Type Mismatch" status ( by pull ). 
	 * 
	 * @param activity
	 * @return the status
	 */
	public boolean hasTypeMismatch(Object activity)
	{
		return getStatusManager(activity).hasTypeMismatch();
	}

	/**
	 * Retrieves the given Activity's "Looping" status ( by pull ). 
	 * 
	 * @param activity
	 * @return the status
	 */
	public boolean isLoop(Object activity)
	{
		return getStatusManager(activity).isLooping();
	}

	/**
	 * Retrieves the given Activity's "Needs Incoming Schema" status ( by pull ). 
	 * 
	 * @param activity
	 * @return the status
	 */
	public boolean needsIncomingSchema(Object activity)
	{
		return getStatusManager(activity).needsIncomingSchema();
	}

	/**
	 * Retrieves the given Activity's "Needs Outgoing Schema" status ( by pull ). 
	 * 
	 * @param activity
	 * @return the status
	 */
	public boolean needsOutgoingSchema(Object activity)
	{
		return getStatusManager(activity).needsOutgoingSchema();
	}

	/**
	 * Retrieves the given Activity's "Needs Inputs" status ( by pull ). 
	 * 
	 * @param activity
	 * @return the status
	 */
	public boolean needsInputs(Object activity)
	{
		return getStatusManager(activity).needsInputs();
	}

	/**
	 * Retrieves the given Activity's "Staleness" status ( by pull ). 
	 * 
	 * @param activity
	 * @return the status
	 */
	public boolean isStale(Object activity)
	{
		return getStatusManager(activity).isStale();
	}

	/**
	 * Add an entry to the map for the given activity. 
	 * 
	 * @param activity
	 */
	public void registerObject(Object activity)
	{
		// Only RAbstractActivity instances are pre-registered; other objects still receive a
		// manager lazily through getStatusManager.
		if (activity instanceof RAbstractActivity)
		{
			ActivityStatusManager manager = map.get(activity);
			if (manager == null)
			{
				// no manager created, create one
				createStatusManager(activity);
			}
		}
	}

	/**
	 * Remove the entry corresponding to the given object 
	 * 
	 * @param activity - the activity to remove 
	 */
	public void removeObject(Object activity)
	{
		// Removing an absent key is a no-op, so calling this twice or for an unknown object is
		// harmless.
		ActivityStatusManager manager = map.get(activity);
		if (manager != null)
		{
			map.remove(activity);
		}
	}

	/**
	 * Tests whether the given object can be used to compute the XSD
	 * 
	 * @param obj - the object to test
	 * @return whether the given object can be used
	 */
	public boolean canComputeXSD(Object obj)
	{
		return true;
	}

	/**
	 * Tests whether the given object has warnings
	 * 
	 * @param activity - the object to test
	 * @return whether the given object has warnings
	 */
	public boolean hasWarning(Object activity)
	{
		ActivityStatusManager stateMgr = getStatusManager(activity);
		// Incomplete counts as both a warning and an error, so callers that test hasError first
		// never reach the warning case for it.
		if (stateMgr.hasTypeMismatch() || stateMgr.isIncomplete())
		{
			return true;
		}
		return false;
	}

	/**
	 * Tests whether the given object has errors
	 * 
	 * @param activity - the object to test
	 * @return whether the given object has errors
	 */
	public boolean hasError(Object activity)
	{
		ActivityStatusManager stateMgr = getStatusManager(activity);
		// Invalid connections, type mismatch and looping are not part of the error test.
		if (stateMgr.needsValidation() || stateMgr.needsIncomingSchema() || stateMgr.needsOutgoingSchema()
			|| stateMgr.isStale() || stateMgr.isIncomplete() || stateMgr.needsInputs())
		{
			return true;
		}
		return false;
	}

	/**
	 * Execute batch validation on the given object
	 * 
	 * @param obj - the object to validate
	 */
	public void executeBatchValidation(EObject obj)
	{
		// A null object is ignored silently rather than passed to the validation service.
		if (obj != null)
		{
			try
			{
				IBatchValidator validator =
					(IBatchValidator) ModelValidationService.getInstance().newValidator(EvaluationMode.BATCH);
				// Live constraints are excluded because they run through executeLiveValidation on
				// each notification; including them here would evaluate them twice.
				validator.setIncludeLiveConstraints(false);
				IStatus status = validator.validate(obj);
				// Markers are refreshed from the whole result status, so a passing validation also
				// clears earlier markers for what was validated.
				ReportingUtil.updateMarkers(status);
			}
			catch (Exception e)
			{
				// Failures are only printed, so a validation error never reaches the caller or the
				// editor.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Execute live validation on the given notification
	 * @param notification
	 */
	public void executeLiveValidation(Notification notification)
	{
		try
		{
			ILiveValidator liveValidator =
				(ILiveValidator) ModelValidationService.getInstance().newValidator(EvaluationMode.LIVE);
			IStatus status = liveValidator.validate(notification);
			ReportingUtil.updateMarkers(status);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Dummy method 
	 * @param object
	 */
	public void validateIfNeeded(Object object)
	{
		// The result is discarded; the only effect is creating a manager for the object if none
		// exists.
		getStatusManager(object).needsValidation();
	}

}
