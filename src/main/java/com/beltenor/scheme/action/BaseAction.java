/*
 * Base for scheme actions: a caller stores the parsed string parameters with setParameters, then
 * invokes call, and subclasses read values through the typed getters. Each numeric getter returns
 * zero when the key is absent. A malformed value throws the parse exception instead, for example
 * NumberFormatException on "abc".
 */
package com.beltenor.scheme.action;

import android.content.Context;

import java.util.Map;

public abstract class BaseAction {
    /**
     * This stays unset until setParameters runs, so every getter requires that call to have
     * happened first.
     */
    private Map<String, String> parameters;

    public abstract void call(Context context);

    public float getFloatParamValue(String key) {
        String value = parameters.get(key);
        if (value != null) {
            return Float.parseFloat(value);
        } else
            return 0.0f;
    }

    public double getDoubleParamValue(String key) {
        String value = parameters.get(key);
        if (value != null) {
            return Double.parseDouble(value);
        } else
            return 0.0;
    }

    public int getIntParamValue(String key) {
        String value = parameters.get(key);
        if (value != null) {
            return Integer.parseInt(value);
        } else
            return 0;
    }

    public long getLongParamValue(String key) {
        String value = parameters.get(key);
        if (value != null) {
            return Long.parseLong(value);
        } else
            return 0;
    }

    public String getParamValue(String key) {
        return parameters.get(key);
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }
}
