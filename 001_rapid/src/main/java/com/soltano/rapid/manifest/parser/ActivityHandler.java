/*
 * Turns an <activity> element into an ActivityManifestEntry. handle reads every attribute as text,
 * converts the class names, icon, counts and visibility, and only then fills the entry, attaches
 * it under the context entry and adds it to the manifest. ManifestParser then parses the element's
 * children with the returned entry as their parent.
 */
package com.soltano.rapid.manifest.parser;

import com.soltano.rapid.manifest.Manifest;
import com.soltano.rapid.manifest.entry.ActivityManifestEntry;
import com.soltano.rapid.manifest.entry.ManifestEntry;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * It parses and handles the tag <activity>.<br>
 *
 * @see com.soltano.rapid.manifest.parser.RapidManifestConstants#TAG_ACTIVITY
 */
public class ActivityHandler extends ElementHandler implements RapidManifestConstants {

    @Override
    public String[] getTagNames() {
        return new String[] { TAG_ACTIVITY };
    }

    @Override
    public ManifestEntry handle(IConfigurationElement element, Manifest manifest,
            ManifestEntry entry) {
        ActivityManifestEntry activityEntry = new ActivityManifestEntry(manifest);
        String id = element.getAttribute(ATT_ID);
        String label = element.getAttribute(ATT_LABEL);
        String tooltip = element.getAttribute(ATT_TOOLTIP);
        String iconName = element.getAttribute(ATT_ICON);
        String modelClassName = element.getAttribute(ATT_MODEL_CLASS);
        String type = element.getAttribute(ATT_TYPE);
        String factoryClassName = element.getAttribute(ATT_FACTORY_CLASS);
        String defaultInputs = element.getAttribute(ATT_DEFAULT_INPUTS);
        String defaultOutputs = element.getAttribute(ATT_DEFAULT_OUTPUTS);
        String cardinalityIn = element.getAttribute(ATT_CARDINALITY_IN);
        String cardinalityOut = element.getAttribute(ATT_CARDINALITY_OUT);
        String visibleText = element.getAttribute(ATT_VISIBLE);
        // Every conversion runs before the first setter, so a failed class lookup leaves the entry
        // without fields or parent and out of the manifest.
        try {
            Class modelClass = Class.forName(modelClassName);
            Class factoryClass = Class.forName(factoryClassName);
            ImageDescriptor icon = getImageDescriptor(iconName);
            // The four counts must be decimal integers, for example "2" gives 2. A missing or
            // non-numeric value makes Integer.parseInt throw NumberFormatException, which this
            // block does not catch.
            Integer inputs = Integer.parseInt(defaultInputs);
            Integer outputs = Integer.parseInt(defaultOutputs);
            Integer cardinalityInValue = Integer.parseInt(cardinalityIn);
            Integer cardinalityOutValue = Integer.parseInt(cardinalityOut);
            // Only "true", in any letter case, gives true; a missing attribute gives false.
            Boolean visible = Boolean.parseBoolean(visibleText);
            activityEntry.setId(id);
            activityEntry.setLabel(label);
            activityEntry.setTooltip(tooltip);
            activityEntry.setIcon(icon);
            activityEntry.setModelClass(modelClass);
            activityEntry.setActivityType(type);
            activityEntry.setFactoryClass(factoryClass);
            activityEntry.setInputs(inputs);
            activityEntry.setOutputs(outputs);
            activityEntry.setCardinalityIn(cardinalityInValue);
            activityEntry.setCardinalityOut(cardinalityOutValue);
            activityEntry.setParent(entry);
            activityEntry.setVisible(visible);
            manifest.addEntry(activityEntry);
        } catch (ClassNotFoundException e) {
            // The entry is built before the try block, so it is still returned here, and the
            // children of the element get this empty entry as their parent.
            e.printStackTrace();
        }
        return activityEntry;
    }

}
