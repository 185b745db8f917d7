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

	/** The lines of the plain list that the system property names, less blanks and "#" comments,
	 * each split into its first word and the rest. The server stand-in reads its accounts so too. */
	public static Vector<String[]> readList(String iProperty, String iDefault)
	{
		Vector<String[]> lines = new Vector<>();
		try
		{
			for (String line : Files.readAllLines(Path.of(System.getProperty(iProperty, iDefault))))
				if (!line.isBlank() && !line.startsWith("#"))
					lines.add(line.trim().split("\\s+", 2));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return lines;
	}

	private static Vector<String[]> deployed() { return readList("collab.services", "stubs/services.txt"); }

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
