// Stand-in for the collaboration web services server: a small in-process replacement that
// serves the generic services. Its accounts are the lines "LOGIN PASSWORD" of the file that the
// system property collab.accounts names (stubs/accounts.txt by default); it keeps its sessions
// and objects in memory, refuses to delete one it doesn't hold, and prints a line for each login,
// logout, creation and deletion.
package com.lanvebex.collabserver;

import com.lanvebex.catjsystem.catjsyreplica.AttributeDef;
import com.lanvebex.catjsystem.catjsyreplica.AttributeType;
import com.lanvebex.catjsystem.catjsyreplica.ClassDef;
import com.lanvebex.catjsystem.catjsyreplica.Instance;
import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.CATServiceException;
import com.lanvebex.catjwsinfra.CATServiceManager;
import com.lanvebex.catjwsinfra.SessionToken;
import com.lanvebex.catjwsinfra.SessionTokenHolder;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;
import com.lanvebex.pprgenericws.IPPRGenericServices2;
import com.lanvebex.pprgenericws.Identifier;
import com.lanvebex.pprgenericws.IdentifierArrayHolder;
import com.lanvebex.pprgenericws.Status;
import com.lanvebex.pprgenericws.UserNamePassword;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollaborationServer implements IPPRGenericServices2
{
	private final Set<SessionToken> sessions = new HashSet<>();
	private final Map<String, Instance> objects = new HashMap<>();
	private int lastSession;
	private int lastObject;

	private static void log(String iEvent) { System.out.println("collaboration server: " + iEvent); }

	private static void authenticate(UserNamePassword iUser) throws CATServiceException
	{
		String password = null;
		for (String[] account : CATServiceManager.readList("collab.accounts", "stubs/accounts.txt"))
			if (account[0].equals(iUser.login))
				password = account.length > 1 ? account[1] : "";
		if (password == null)
			throw new CATServiceException("Unknown login " + iUser.login);
		if (!password.equals(iUser.password))
			throw new CATServiceException("Wrong password for " + iUser.login);
	}

	private void checkSession(SessionToken iSession) throws CATServiceException
	{
		if (!sessions.contains(iSession))
			throw new CATServiceException("No open session " + iSession);
	}

	public synchronized void getUserInformation(UserNamePassword iUser, ReplicaHolder oUser) throws CATServiceException
	{
		authenticate(iUser);
		Replica user = new Replica(iUser.login);
		ClassDef person = user.createClassDef("Person");
		AttributeDef login = new AttributeDef("V_Login", AttributeType.String);
		person.getAttributes().add(login);
		person.createInstance().setValue(login, iUser.login);
		oUser.value = user;
	}

	public synchronized void sessionLogin(UserNamePassword iUser, Replica iReplica, SessionTokenHolder oSession) throws CATServiceException
	{
		authenticate(iUser);
		oSession.value = new SessionToken("session-" + ++lastSession);
		sessions.add(oSession.value);
		log("login " + iUser.login + ", " + oSession.value);
	}

	public synchronized void sessionLogout(SessionToken iSession)
	{
		if (sessions.remove(iSession))
			log("logout " + iSession);
	}

	public synchronized Status createObjects(SessionToken iSession, Replica iReplica, IdentifierArrayHolder oIds) throws CATServiceException
	{
		checkSession(iSession);
		String failure = null;
		List<Identifier> ids = new ArrayList<>();
		for (ClassDef classDef : iReplica.classDefs)
			for (Instance instance : classDef.instances)
			{
				Identifier id = new Identifier();
				ids.add(id);
				if ("".equals(instance.values.getOrDefault("V_Name", "")))
				{
					failure = "Create failed: a " + classDef.name + " has no V_Name";
					continue;
				}
				String key = "" + ++lastObject;
				objects.put(key, instance);
				id.setIdentifier(key.getBytes());
				log("created " + key + ": " + instance);
			}
		oIds.value = ids.toArray(new Identifier[0]);
		return new Status(failure == null ? "Created " + ids.size() + " objects" : failure);
	}

	public synchronized void deleteObjects(SessionToken iSession, Identifier[] iIds) throws CATServiceException
	{
		checkSession(iSession);
		for (Identifier id : iIds)
		{
			String name = new String(id.getIdentifier());
			if (!name.startsWith("WS_") || objects.remove(name.substring(3)) == null)
				throw new CATServiceException("No object " + name);
			log("deleted " + name);
		}
	}
}
