package com.soltano.rapid.impl;

import com.soltano.rapid.RCSVConnectionInformation;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RCSV Connection Information</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RCSVConnectionInformationImpl#getUrl <em>Url</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RCSVConnectionInformationImpl#isFirstRowIsHeader <em>First Row Is Header</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RCSVConnectionInformationImpl#getDelimiter <em>Delimiter</em>}</li>
 * </ul>
 */
public class RCSVConnectionInformationImpl extends RConnectionInformationImpl implements RCSVConnectionInformation {
	/**
	 * The default value of the '{@link #getUrl() <em>Url</em>}' attribute.
	 * @see #getUrl()
	 */
	protected static final String URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUrl() <em>Url</em>}' attribute.
	 * @see #getUrl()
	 */
	protected String url = URL_EDEFAULT;

	/**
	 * The default value of the '{@link #isFirstRowIsHeader() <em>First Row Is Header</em>}' attribute.
	 * @see #isFirstRowIsHeader()
	 */
	protected static final boolean FIRST_ROW_IS_HEADER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFirstRowIsHeader() <em>First Row Is Header</em>}' attribute.
	 * @see #isFirstRowIsHeader()
	 */
	protected boolean firstRowIsHeader = FIRST_ROW_IS_HEADER_EDEFAULT;

	/**
	 * The default value of the '{@link #getDelimiter() <em>Delimiter</em>}' attribute.
	 * @see #getDelimiter()
	 */
	protected static final String DELIMITER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDelimiter() <em>Delimiter</em>}' attribute.
	 * @see #getDelimiter()
	 */
	protected String delimiter = DELIMITER_EDEFAULT;

	/**
	 * Connection details for a CSV source: a url string, a header flag and a delimiter. All three
	 * are stored as given, with no parsing or checking here.
	 */
	protected RCSVConnectionInformationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RCSV_CONNECTION_INFORMATION;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setUrl(String newUrl) {
		// The url is kept as a plain string; nothing here validates or opens it.
		String oldUrl = url;
		url = newUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCSV_CONNECTION_INFORMATION__URL, oldUrl, url));
	}

	@Override
	public boolean isFirstRowIsHeader() {
		return firstRowIsHeader;
	}

	@Override
	public void setFirstRowIsHeader(boolean newFirstRowIsHeader) {
		// Notifies through the boolean overload whenever adapters are attached, even if the flag
		// is unchanged.
		boolean oldFirstRowIsHeader = firstRowIsHeader;
		firstRowIsHeader = newFirstRowIsHeader;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCSV_CONNECTION_INFORMATION__FIRST_ROW_IS_HEADER, oldFirstRowIsHeader, firstRowIsHeader));
	}

	@Override
	public String getDelimiter() {
		return delimiter;
	}

	@Override
	public void setDelimiter(String newDelimiter) {
		// Null by default, and nothing here substitutes a fallback. An empty string is stored as
		// given and counts as set.
		String oldDelimiter = delimiter;
		delimiter = newDelimiter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCSV_CONNECTION_INFORMATION__DELIMITER, oldDelimiter, delimiter));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RCSV_CONNECTION_INFORMATION__URL:
				return getUrl();
			case RapidPackage.RCSV_CONNECTION_INFORMATION__FIRST_ROW_IS_HEADER:
				return isFirstRowIsHeader();
			case RapidPackage.RCSV_CONNECTION_INFORMATION__DELIMITER:
				return getDelimiter();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RCSV_CONNECTION_INFORMATION__URL:
				setUrl((String)newValue);
				return;
			case RapidPackage.RCSV_CONNECTION_INFORMATION__FIRST_ROW_IS_HEADER:
				// The value is cast to Boolean and unboxed, so null throws NullPointerException.
				// eUnset restores false instead.
				setFirstRowIsHeader((Boolean)newValue);
				return;
			case RapidPackage.RCSV_CONNECTION_INFORMATION__DELIMITER:
				setDelimiter((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RCSV_CONNECTION_INFORMATION__URL:
				setUrl(URL_EDEFAULT);
				return;
			case RapidPackage.RCSV_CONNECTION_INFORMATION__FIRST_ROW_IS_HEADER:
				// Resets the flag to false. eIsSet then reports it as unset, because false is also
				// the default.
				setFirstRowIsHeader(FIRST_ROW_IS_HEADER_EDEFAULT);
				return;
			case RapidPackage.RCSV_CONNECTION_INFORMATION__DELIMITER:
				setDelimiter(DELIMITER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RCSV_CONNECTION_INFORMATION__URL:
				return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
			case RapidPackage.RCSV_CONNECTION_INFORMATION__FIRST_ROW_IS_HEADER:
				// The flag counts as set only while it is true.
				return firstRowIsHeader != FIRST_ROW_IS_HEADER_EDEFAULT;
			case RapidPackage.RCSV_CONNECTION_INFORMATION__DELIMITER:
				return DELIMITER_EDEFAULT == null ? delimiter != null : !DELIMITER_EDEFAULT.equals(delimiter);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Unset fields print as "null". For example: " (url: null, firstRowIsHeader: true,
		// delimiter: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (url: ");
		result.append(url);
		result.append(", firstRowIsHeader: ");
		result.append(firstRowIsHeader);
		result.append(", delimiter: ");
		result.append(delimiter);
		result.append(')');
		return result.toString();
	}

} //RCSVConnectionInformationImpl
