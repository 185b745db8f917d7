// Stand-in for the host's settings: each repository is a properties file in the folder that the
// environment's CATUserSettingPath names, below the root that the system property
// catsettings.root gives (the working folder by default).
package com.lanvebex.catjsystem;

import com.lanvebex.catjsystem.catjsyenv.CATEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CATSetting
{
	private final File folder;
	private final Map<String, Properties> repositories = new HashMap<>();

	public CATSetting(CATEnvironment iEnv, boolean iAdmin)
	{
		folder = new File(System.getProperty("catsettings.root", "."), iEnv.getValue("CATUserSettingPath"));
	}

	private Properties repository(String iRepository) throws IOException
	{
		Properties repository = repositories.get(iRepository);
		if (repository == null)
		{
			repository = new Properties();
			File file = new File(folder, iRepository);
			if (file.exists())
				try (Reader in = new FileReader(file))
				{
					repository.load(in);
				}
			repositories.put(iRepository, repository);
		}
		return repository;
	}

	public boolean getBoolean(String iRepository, String iKey, boolean iDefault) throws IOException
	{
		return Boolean.parseBoolean(repository(iRepository).getProperty(iKey, "" + iDefault));
	}

	public String getString(String iRepository, String iKey, String iDefault) throws IOException
	{
		return repository(iRepository).getProperty(iKey, iDefault);
	}

	public void setBoolean(String iRepository, String iKey, boolean iValue, int iFlags) throws IOException
	{
		repository(iRepository).setProperty(iKey, "" + iValue);
	}

	public void setString(String iRepository, String iKey, String iValue, int iFlags) throws IOException
	{
		repository(iRepository).setProperty(iKey, iValue);
	}

	public void saveRepo(String iRepository) throws IOException
	{
		folder.mkdirs();
		try (Writer out = new FileWriter(new File(folder, iRepository)))
		{
			repository(iRepository).store(out, null);
		}
	}
}
