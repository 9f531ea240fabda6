package com.soltano.rapid.manifest.parser;

/**
 * It collects the tag names and attributes names.<br>
 * The element handlers take advantage of these constants for parsing and processing the extension
 * perspective of the rapid palette.
 * <p>
 * They describe the extension data model used to serve as bridge between the Eclipse
 * extension model and the manifest model of RAPID tool (data model of manifest entries).<br>
 * </p>
 */
public interface RapidManifestConstants {
    /* ================== Tags ================== */
    /**
     * <rapid-palette> = {@link RootManifestEntry}
     */
    public static final String TAG_RAPID_PALETTE = "rapid-palette";
    /**
     * <simple-tool> = {@link ToolManifestEntry}
     */
    public static final String TAG_SIMPLE_TOOL = "simple-tool";
    /**
     * <creation-tool> = {@link CreationToolManifestEntry}
     */
    public static final String TAG_CREATION_TOOL = "creation-tool";
    /**
     * <group> = {@link GroupManifestEntry}
     */
    public static final String TAG_GROUP = "group";
    /**
     * <drawer> = {@link DrawerManifestEntry}
     */
    public static final String TAG_DRAWER = "drawer";
    /**
     * <activity> = {@link ActivityManifestEntry}
     */
    public static final String TAG_ACTIVITY = "activity";
    /* ================== Attributes' names ================== */
    public static final String ATT_ID = "id";
    /**
     * The attribute names below must match the extension schema exactly, since they are looked up
     * by string.
     */
    public static final String ATT_LABEL = "label";
    public static final String ATT_TOOLTIP = "tooltip";
    /**
     * The name of the icon of the entry.
     */
    public static final String ATT_ICON = "icon";
    
    /* ============== Tool entry (Tools from RAPID palette) ============= */
    /**
     * The tool class attribute from the SimpleTool definition.
     */
    public static final String ATT_TOOL_CLASS = "tool-class";
    public static final String ATT_PALETTE_CLASS = "palette-class";
    /* ============== Rapid Creation Tool Entry ============= */
    /**
     * The model class attribute.
     */
    public static final String ATT_MODEL_CLASS = "model-class";
    /**
     * Stored as raw text on activity entries; it is not parsed.
     */
    public static final String ATT_TYPE = "type";
    public static final String ATT_FACTORY_CLASS = "factory-class";
    /**
     * Default inputs, default outputs and both cardinalities are read with Integer.parseInt, so
     * they must be plain decimal integers.
     */
    public static final String ATT_DEFAULT_INPUTS = "default-inputs";
    public static final String ATT_DEFAULT_OUTPUTS = "default-outputs";
    public static final String ATT_CARDINALITY_IN = "cardinality-in";
    public static final String ATT_CARDINALITY_OUT = "cardinality-out";
    /**
     * Read with Boolean.parseBoolean, so any value other than "true" in any letter case means
     * false.
     */
    public static final String ATT_VISIBLE = "visible";
}
