// Stand-in for the host's session: its user, environment, message catalogs and properties.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.catjsyenv.CATEnvironment;

import java.util.HashMap;
import java.util.Map;

public class CATSession
{
	final CATDocumentManager manager;
	private final String userID;
	private final CATEnvironment env = new CATEnvironment("CollabDesign");
	private final CATMessageCatalog messageCatalog = new CATMessageCatalog();
	private final Map<String, Object> properties = new HashMap<>();

	CATSession(String iUserID, CATDocumentManager iManager)
	{
		userID = iUserID;
		manager = iManager;
	}

	public CATEnvironment getEnv() { return env; }

	public CATMessageCatalog getMessageCatalog() { return messageCatalog; }

	public String getUserID() { return userID; }

	public void setProperty(String iName, Object iValue) { properties.put(iName, iValue); }

	public Object getProperty(String iName) { return properties.get(iName); }
}
