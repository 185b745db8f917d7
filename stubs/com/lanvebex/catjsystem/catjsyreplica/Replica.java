// Stand-in for the web-service client's replica types: a replica holds class definitions, each with its attributes and instances.
package com.lanvebex.catjsystem.catjsyreplica;

import java.util.ArrayList;
import java.util.List;

public class Replica
{
	public final String name;
	public final List<ClassDef> classDefs = new ArrayList<>();

	public Replica(String iName) { name = iName; }

	public ClassDef createClassDef(String iName)
	{
		ClassDef classDef = new ClassDef(iName);
		classDefs.add(classDef);
		return classDef;
	}
}
