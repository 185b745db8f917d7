// Stand-in for the web-service client's service registry. The deployed services are the lines
// "ID [IMPLEMENTATION CLASS]" of the list that the system property collab.services names
// (stubs/services.txt by default), read at each look-up; each implementation is made once.
package com.lanvebex.catjwsinfra;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class CATServiceManager
{
	private static final CATServiceManager instance = new CATServiceManager();
	private final Map<String, Object> implementations = new HashMap<>();

	public static CATServiceManager getInstance() { return instance; }

	private Vector<String[]> deployed()
	{
		Vector<String[]> services = new Vector<>();
		try
		{
			for (String line : Files.readAllLines(Path.of(System.getProperty("collab.services", "stubs/services.txt"))))
				if (!line.isBlank() && !line.startsWith("#"))
					services.add(line.trim().split("\\s+"));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return services;
	}

	/** Every deployed service: the criteria are not used to narrow the list. */
	public Vector<CategorizedService> findServices(Hashtable<String, String> iCriteria)
	{
		Vector<CategorizedService> services = new Vector<>();
		for (String[] service : deployed())
			services.add(new CategorizedService(service[0]));
		return services;
	}

	public synchronized Object findService(String iId) throws CATServiceException
	{
		for (String[] service : deployed())
			if (service[0].equals(iId))
				return service.length < 2 ? new CategorizedService(iId) : implementations.computeIfAbsent(service[1], name -> {
					try
					{
						return Class.forName(name).getConstructor().newInstance();
					}
					catch (ReflectiveOperationException e)
					{
						throw new IllegalStateException("Cannot deploy " + name, e);
					}
				});
		throw new CATServiceException("No service deployed under " + iId);
	}
}
