// Stand-in for the host's message catalogs: the catalog NAME is the resource NAME.properties
// shipped in the main resources.
package com.lanvebex.catjsystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CATMessageCatalog
{
	private final Map<String, Properties> catalogs = new HashMap<>();

	/** The message of the catalog for the key, or null when it has none. */
	public String get(String iCatalog, String iKey)
	{
		return catalogs.computeIfAbsent(iCatalog, name -> {
			Properties catalog = new Properties();
			try (InputStream in = CATMessageCatalog.class.getResourceAsStream("/" + name + ".properties"))
			{
				if (in == null)
					throw new IllegalArgumentException("No catalog " + name);
				catalog.load(in);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
			return catalog;
		}).getProperty(iKey);
	}
}
