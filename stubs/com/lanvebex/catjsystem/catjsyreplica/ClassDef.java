// Stand-in for the web-service client's replica types: a replica holds class definitions, each with its attributes and instances.
package com.lanvebex.catjsystem.catjsyreplica;

import java.util.ArrayList;
import java.util.List;

public class ClassDef
{
	public final String name;
	public final List<Instance> instances = new ArrayList<>();
	private final AttributeDefList attributes = new AttributeDefList();

	ClassDef(String iName) { name = iName; }

	public AttributeDefList getAttributes() { return attributes; }

	public Instance createInstance()
	{
		Instance instance = new Instance(name);
		instances.add(instance);
		return instance;
	}
}
