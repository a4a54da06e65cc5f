// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.config;

import java.util.Arrays;

/** One setting: a type letter (B boolean, D double, S string), a value or a list of values, a default and a comment. */
public class Property {
	final String name;
	char type;
	String comment;
	String value;
	String defaultValue;
	String[] values;
	String[] defaultValues;

	Property(String name, char type, String value) {
		this.name = name;
		this.type = type;
		this.value = value;
		this.defaultValue = value;
	}
	Property(String name, char type, String[] values) {
		this.name = name;
		this.type = type;
		this.values = values.clone();
		this.defaultValues = values.clone();
	}
	boolean isList() {
		return values != null;
	}
	/** The value, or its default when it is not a boolean. */
	public boolean getBoolean(boolean p0) {
		if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value))
			return Boolean.parseBoolean(value);
		return p0;
	}
	/** The value, or its default value when it is not a number. */
	public double getDouble() {
		try {
			return Double.parseDouble(value);
		} catch (RuntimeException e) {
			return getDouble(defaultValue, 0);
		}
	}
	public double getDouble(double p0) {
		return getDouble(value, p0);
	}
	private static double getDouble(String s, double fallback) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return fallback;
		}
	}
	public String[] getStringList() {
		return values == null ? new String[0] : values.clone();
	}
	public void set(boolean p0) {
		value = Boolean.toString(p0);
	}
	public void set(double p0) {
		value = Double.toString(p0);
	}
	public void set(String[] p0) {
		values = p0.clone();
	}
	public Property setDefaultValue(boolean p0) {
		defaultValue = Boolean.toString(p0);
		return this;
	}
	public Property setDefaultValues(String[] p0) {
		defaultValues = p0.clone();
		return this;
	}
	public Property setValue(boolean p0) {
		set(p0);
		return this;
	}
	@Override
	public String toString() {
		return name + "=" + (isList() ? Arrays.toString(values) : value);
	}
}
