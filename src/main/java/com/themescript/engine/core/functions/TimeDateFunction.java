/*
 * Script function that picks a date or time field by name from ThemeCommonUtils, which gives it as
 * text, and wraps it as a number-typed parameter; parameters are ignored.
 */
package com.themescript.engine.core.functions;

import theme_engine.ThemeCommonUtils;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunction;
import theme_engine.script.converter.ExpressionTyper;

/**
 * The current date and time fields, as numbers, from ThemeCommonUtils.
 */
public class TimeDateFunction implements ScriptFunction {
    @Override
    public ParameterObject call(String funcName, ParameterObject... params) {
        // Each branch only chooses the string; the wrapping at the end is shared.
        String value;
        if ("getYear".equals(funcName)) {
            value = ThemeCommonUtils.getYear();
        } else if ("getMonth".equals(funcName)) {
            value = ThemeCommonUtils.getMonth();
        } else if ("getDayOfMonth".equals(funcName)) {
            value = ThemeCommonUtils.getDayOfMonth();
        } else if ("getHourOfDay".equals(funcName)) {
            value = ThemeCommonUtils.getHourOfDay();
        } else if ("getMinute".equals(funcName)) {
            value = ThemeCommonUtils.getMinute();
        } else if ("getSecond".equals(funcName)) {
            value = ThemeCommonUtils.getSecond();
        } else {
            // Unknown names return null at once, before any wrapping.
            return null;
        }
        // The value keeps its text form but is tagged TYPE_NUMBER, so the script engine treats it
        // as a number.
        return new ParameterObject(ExpressionTyper.TYPE_NUMBER, value);
    }
}
