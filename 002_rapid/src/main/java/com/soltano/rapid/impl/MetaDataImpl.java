package com.soltano.rapid.impl;

import com.soltano.rapid.MetaData;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Meta Data</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.MetaDataImpl#getHandle <em>Handle</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.MetaDataImpl#getRevision <em>Revision</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.MetaDataImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.MetaDataImpl#getTags <em>Tags</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.MetaDataImpl#getAuthor <em>Author</em>}</li>
 * </ul>
 */
public class MetaDataImpl extends EObjectImpl implements MetaData {
	/**
	 * The default value of the '{@link #getHandle() <em>Handle</em>}' attribute.
	 * @see #getHandle()
	 */
	protected static final String HANDLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHandle() <em>Handle</em>}' attribute.
	 * @see #getHandle()
	 */
	protected String handle = HANDLE_EDEFAULT;

	/**
	 * This is true if the Handle attribute has been set.
	 */
	protected boolean handleESet;

	/**
	 * The default value of the '{@link #getRevision() <em>Revision</em>}' attribute.
	 * @see #getRevision()
	 */
	protected static final int REVISION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRevision() <em>Revision</em>}' attribute.
	 * @see #getRevision()
	 */
	protected int revision = REVISION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getTags() <em>Tags</em>}' attribute.
	 * @see #getTags()
	 */
	protected static final String TAGS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTags() <em>Tags</em>}' attribute.
	 * @see #getTags()
	 */
	protected String tags = TAGS_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthor() <em>Author</em>}' attribute.
	 * @see #getAuthor()
	 */
	protected static final String AUTHOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthor() <em>Author</em>}' attribute.
	 * @see #getAuthor()
	 */
	protected String author = AUTHOR_EDEFAULT;

	protected MetaDataImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.META_DATA;
	}

	@Override
	public String getHandle() {
		return handle;
	}

	@Override
	public void setHandle(String newHandle) {
		String oldHandle = handle;
		handle = newHandle;
		// Handle is unsettable: its set state lives in handleESet, not in the value, so
		// setHandle(null) still counts as set. The previous flag is read before it is raised, so
		// the notification's last argument is true only when this call first makes the handle set.
		boolean oldHandleESet = handleESet;
		handleESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.META_DATA__HANDLE, oldHandle, handle, !oldHandleESet));
	}

	@Override
	public void unsetHandle() {
		String oldHandle = handle;
		// The flag is captured before it is cleared, so the UNSET notification's last argument is
		// true only if the handle was set before this call.
		boolean oldHandleESet = handleESet;
		// After an unset, getHandle() returns the default null again.
		handle = HANDLE_EDEFAULT;
		handleESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, RapidPackage.META_DATA__HANDLE, oldHandle, HANDLE_EDEFAULT, oldHandleESet));
	}

	@Override
	public boolean isSetHandle() {
		return handleESet;
	}

	@Override
	public int getRevision() {
		return revision;
	}

	@Override
	public void setRevision(int newRevision) {
		// The notification fires on every call, even when the revision does not change.
		int oldRevision = revision;
		revision = newRevision;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.META_DATA__REVISION, oldRevision, revision));
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.META_DATA__DESCRIPTION, oldDescription, description));
	}

	@Override
	public String getTags() {
		return tags;
	}

	@Override
	public void setTags(String newTags) {
		String oldTags = tags;
		tags = newTags;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.META_DATA__TAGS, oldTags, tags));
	}

	@Override
	public String getAuthor() {
		return author;
	}

	@Override
	public void setAuthor(String newAuthor) {
		String oldAuthor = author;
		author = newAuthor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.META_DATA__AUTHOR, oldAuthor, author));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.META_DATA__HANDLE:
				return getHandle();
			case RapidPackage.META_DATA__REVISION:
				return getRevision();
			case RapidPackage.META_DATA__DESCRIPTION:
				return getDescription();
			case RapidPackage.META_DATA__TAGS:
				return getTags();
			case RapidPackage.META_DATA__AUTHOR:
				return getAuthor();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.META_DATA__HANDLE:
				setHandle((String)newValue);
				return;
			case RapidPackage.META_DATA__REVISION:
				// Unboxing a null value throws NullPointerException, so the revision can never
				// hold null.
				setRevision((Integer)newValue);
				return;
			case RapidPackage.META_DATA__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case RapidPackage.META_DATA__TAGS:
				setTags((String)newValue);
				return;
			case RapidPackage.META_DATA__AUTHOR:
				setAuthor((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.META_DATA__HANDLE:
				// Only the handle sends an UNSET notification. The other attributes are reset
				// through their setters and send SET.
				unsetHandle();
				return;
			case RapidPackage.META_DATA__REVISION:
				setRevision(REVISION_EDEFAULT);
				return;
			case RapidPackage.META_DATA__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case RapidPackage.META_DATA__TAGS:
				setTags(TAGS_EDEFAULT);
				return;
			case RapidPackage.META_DATA__AUTHOR:
				setAuthor(AUTHOR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.META_DATA__HANDLE:
				// Unlike the other attributes, the handle's set state comes from the flag, not
				// from comparing the value with its default.
				return isSetHandle();
			case RapidPackage.META_DATA__REVISION:
				// Revision has no flag, so an explicit 0 cannot be told apart from never set and
				// reads as unset.
				return revision != REVISION_EDEFAULT;
			case RapidPackage.META_DATA__DESCRIPTION:
				// The default is null, so the description counts as set exactly when it is
				// non-null. Tags and author below follow the same rule.
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case RapidPackage.META_DATA__TAGS:
				return TAGS_EDEFAULT == null ? tags != null : !TAGS_EDEFAULT.equals(tags);
			case RapidPackage.META_DATA__AUTHOR:
				return AUTHOR_EDEFAULT == null ? author != null : !AUTHOR_EDEFAULT.equals(author);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (handle: ");
		// Prints "<unset>" only when the flag is false, so a handle explicitly set to null shows
		// as "null".
		if (handleESet) result.append(handle); else result.append("<unset>");
		result.append(", revision: ");
		result.append(revision);
		result.append(", description: ");
		result.append(description);
		result.append(", tags: ");
		result.append(tags);
		result.append(", author: ");
		result.append(author);
		result.append(')');
		return result.toString();
	}

} //MetaDataImpl
