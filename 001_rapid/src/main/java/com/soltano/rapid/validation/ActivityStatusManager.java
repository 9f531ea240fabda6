/*
 * Keeps the set of validation statuses for one activity, where NO_ERROR_STATUS stands for "nothing
 * else set". Each boolean setter goes through setValidationStatus, which adds the status or
 * removes it. Adding another status drops NO_ERROR_STATUS first, and removing the last status puts
 * it back. The query methods only test whether a status is in the list, so callers can set and
 * read single flags without knowing which others are set.
 */
package com.soltano.rapid.validation;

import java.util.ArrayList;

public class ActivityStatusManager {
    /**
     * Never empty: every path that removes an entry refills the list with NO_ERROR_STATUS when it
     * would become empty.
     */
    private ArrayList<ValidationStatus> statusList = new ArrayList<ValidationStatus>();

    /**
     * Starts in the no-error state, so hasNoErrors() is true until some status is added.
     */
    public ActivityStatusManager() {
        statusList.add(ValidationStatus.NO_ERROR_STATUS);
    }

    /**
     * Starts with only the given status and no NO_ERROR_STATUS, so hasNoErrors() is false unless
     * that status is NO_ERROR_STATUS itself.
     */
    public ActivityStatusManager(ValidationStatus status) {
        statusList.add(status);
    }

    /**
     * Each setter of this kind adds its status on true and removes it on false, so passing false
     * for an absent status changes nothing.
     */
    public void setInvalidConnections(boolean invalidConnections) {
        setValidationStatus(
            ValidationStatus.INVALID_CONNECTION_STATUS, 
            invalidConnections);
    }

    public void setIncomplete(boolean incomplete) {
        setValidationStatus(
            ValidationStatus.INCOMPLETE_STATUS,
            incomplete);
    }

    public void setTypeMismatch(boolean typeMismatch) {
        setValidationStatus(
            ValidationStatus.TYPE_MISMATCH_STATUS,
            typeMismatch);
    }

    public void setLooping(boolean looping) {
        setValidationStatus(
            ValidationStatus.LOOP_STATUS,
            looping);
    }

    public void setNeedsValidation(boolean needsValidation) {
        setValidationStatus(
            ValidationStatus.NEEDS_VALIDATION_STATUS,
            needsValidation);
    }

    public void setNeedsIncomingSchema(boolean needs) {
        setValidationStatus(
            ValidationStatus.NEEDS_INCOMING_SCHEMA_STATUS,
            needs);
    }

    public void setNeedsOutgoingSchema(boolean needs) {
        setValidationStatus(
            ValidationStatus.NEEDS_OUTGOING_SCHEMA_STATUS,
            needs);
    }

    public void setNeedsInputs(boolean needs) {
        setValidationStatus(
            ValidationStatus.NEEDS_INPUTS_STATUS,
            needs);
    }

    public void setStale(boolean stale) {
        setValidationStatus(
            ValidationStatus.STALE_STATUS,
            stale);
    }

    /**
     * Drops every status in one step, rather than clearing each flag in turn.
     */
    public void setNoError() {
        statusList.clear();
        statusList.add(ValidationStatus.NO_ERROR_STATUS);
    }

    private void setValidationStatus(
        ValidationStatus status,
        boolean value) {
        if(value)
            addValidationStatus(status);
        else
            removeValidationStatus(status);
    }

    /**
     * The membership check keeps duplicates out. For example, [NO_ERROR] plus STALE gives [STALE],
     * and adding STALE again leaves it as it is.
     */
    public void addValidationStatus(ValidationStatus status) {
        if(!containsValidationStatus(status)) {
            if(containsValidationStatus(ValidationStatus.NO_ERROR_STATUS))
                statusList.remove(
                    ValidationStatus.NO_ERROR_STATUS);

            statusList.add(status);
        }
    }

    public void removeValidationStatus(ValidationStatus status) {
        // For example, removing STALE from [STALE] empties the list and restores [NO_ERROR].
        // Removing STALE from [STALE, LOOP] leaves [LOOP] without NO_ERROR.
        if(containsValidationStatus(status)) {
            statusList.remove(status);

            if(statusList.isEmpty())
                statusList.add(ValidationStatus.NO_ERROR_STATUS);
        }
    }

    public boolean hasInvalidConnections() {
        return containsValidationStatus(
            ValidationStatus.INVALID_CONNECTION_STATUS);
    }

    public boolean isIncomplete() {
        return containsValidationStatus(
            ValidationStatus.INCOMPLETE_STATUS);            
    }

    public boolean hasTypeMismatch() {
        return containsValidationStatus(
            ValidationStatus.TYPE_MISMATCH_STATUS);
    }

    public boolean isLooping() {
        return containsValidationStatus(
            ValidationStatus.LOOP_STATUS);            
    }

    public boolean needsValidation() {
        return containsValidationStatus(
            ValidationStatus.NEEDS_VALIDATION_STATUS);            
    }

    /**
     * After add and remove, this is true only while no other status has been added.
     */
    public boolean hasNoErrors() {
        return containsValidationStatus(
            ValidationStatus.NO_ERROR_STATUS);            
    }

    public boolean needsIncomingSchema() {
        return containsValidationStatus(
            ValidationStatus.NEEDS_INCOMING_SCHEMA_STATUS);            
    }

    public boolean needsOutgoingSchema() {
        return containsValidationStatus(
            ValidationStatus.NEEDS_OUTGOING_SCHEMA_STATUS);            
    }

    public boolean needsInputs() {
        return containsValidationStatus(
            ValidationStatus.NEEDS_INPUTS_STATUS);            
    }

    public boolean isStale() {
        return containsValidationStatus(
            ValidationStatus.STALE_STATUS);            
    }

    /**
     * List.contains scans the list linearly and relies on ValidationStatus equality.
     */
    private boolean containsValidationStatus(ValidationStatus status) {
        return statusList.contains(status);
    }
    
}
