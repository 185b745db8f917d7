// Stand-in for the web-service client's replica types: a replica holds class definitions, each with its attributes and instances.
package com.lanvebex.catjsystem.catjsyreplica;

import java.util.LinkedHashMap;
import java.util.Map;

public class Instance
{
	public final String className;
	public final Map<String, Object> values = new LinkedHashMap<>();

	Instance(String iClassName) { className = iClassName; }

	public void setValue(AttributeDef iAttribute, Object iValue) { values.put(iAttribute.name, iValue); }

	public String toString() { return className + " " + values; }
}
