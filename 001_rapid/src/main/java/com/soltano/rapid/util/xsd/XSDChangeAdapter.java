package com.soltano.rapid.util.xsd;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RAggregateData;
import com.soltano.rapid.RConcat;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RMap;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RapidPackage;
import com.soltano.rapid.validation.ValidationTransactionManager;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EContentAdapter;

/**
 * This Adapter watches the RAPID model for changes and taints the appropriate
 * Activities.
 *
 */
public class XSDChangeAdapter extends EContentAdapter{

	@Override
	public void notifyChanged(Notification msg) {
		XSDManager xsdManager = XSDManager.getInstance();
		
		int type = msg.getEventType();
		Object newValue = msg.getNewValue();
		Object oldValue = msg.getOldValue();
		
		Object notifier = msg.getNotifier();
		
		// A concat added to aggregate data changes its schema.
		if (type == Notification.ADD) {
			if (notifier instanceof RAggregateData && newValue instanceof RConcat) {
				RAggregateData ras = (RAggregateData) notifier;
				xsdManager.setDirty(ras, true);
			}
		} else if (type == Notification.REMOVE || type == Notification.REMOVE_MANY) {
			// A removal whose old value is an EList or a concat marks the aggregate data dirty.
			if (notifier instanceof RAggregateData && (oldValue instanceof EList || oldValue instanceof RConcat)) {
				RAggregateData ras = (RAggregateData) notifier;
				xsdManager.setDirty(ras, true);
			}
			
		} else if (type == Notification.SET) {
			if (notifier instanceof RConnection) {
				// A connection got a new input: update the activities on both ends.
				if (newValue instanceof RInput) {
					RConnection rCon = ((RConnection) notifier);
					RInput rIn = (RInput) newValue;
					ROutput rOut = rCon.getOutput();
					
					// The activity owning the input is marked dirty.
					if (rIn != null) {
						// Assumes an input is always contained in an activity; any other container
						// throws ClassCastException.
						RAbstractActivity rAct = (RAbstractActivity) rIn.eContainer();
						if (rAct != null) {
							xsdManager.setDirty(rAct, true);
						}
					}
					
					// A map owning the output is marked clean.
					if (rOut != null) {
						RAbstractActivity parent = (RAbstractActivity) rOut.eContainer();
						// Only a map owning the output is marked clean; other owners are left
						// unchanged.
						if (parent instanceof RMap) {
							xsdManager.setDirty(parent, false);
						}
					}
				}
			} else if (notifier instanceof RInvoke) {
				RInvoke rinvoke = (RInvoke) notifier;
				// Feature IDs of the changed RInvoke attribute
				int id = msg.getFeatureID(RInvoke.class);
				if (id == RapidPackage.RINVOKE__OPERATION || 
						id == RapidPackage.RINVOKE__ALIAS) {
					xsdManager.setDirty(rinvoke, true);
				}
				String activityType = rinvoke.getActivityType();
				if (id == RapidPackage.RINVOKE__TARGET) {
					// Throws NullPointerException if the activity type is null.
					if (activityType.equals("rss_invoke")) {
						xsdManager.setDirty(rinvoke, true);
					}
				}
			} else if (notifier instanceof RAggregateData) {
				if (newValue instanceof RConcat) {
					RAggregateData ras = (RAggregateData) notifier;
					xsdManager.setDirty(ras, true);
				}
			} else if (notifier instanceof RAbstractActivity) {
				Class<? extends RAbstractActivity> notifierClass = ((RAbstractActivity) notifier).getClass();
				// The feature ID is resolved against the runtime subclass, whose alias keeps the ID
				// it inherits.
				int featureID = msg.getFeatureID(notifierClass);
				if (featureID == RapidPackage.RABSTRACT_ACTIVITY__ALIAS) {
					RAbstractActivity activity = (RAbstractActivity) notifier;
					xsdManager.setDirty(activity, true);
				}
			}
		}
		
		// Every notification is queued for validation, including ones that marked nothing dirty.
		ValidationTransactionManager.getInstance().queueValidation(msg);
		
		// Must stay last: EContentAdapter uses this call to attach itself to added children and
		// detach from removed ones, so the whole model tree stays watched.
		super.notifyChanged(msg);
	}

}
