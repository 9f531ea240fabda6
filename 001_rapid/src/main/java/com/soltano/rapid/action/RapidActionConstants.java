package com.soltano.rapid.action;

/**
 * <h1>RapidActionConstants</h1>
 */
public interface RapidActionConstants {
    /**
     * <code>GROUP_RAPID</code>
     */
    String GROUP_RAPID = "rapid group";
}
