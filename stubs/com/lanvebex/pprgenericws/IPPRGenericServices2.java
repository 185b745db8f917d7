// Stand-in for the web-service client: the generic collaboration services, served by
// com.lanvebex.collabserver.CollaborationServer.
package com.lanvebex.pprgenericws;

import com.lanvebex.catjsystem.catjsyreplica.Replica;
import com.lanvebex.catjwsinfra.CATServiceException;
import com.lanvebex.catjwsinfra.SessionToken;
import com.lanvebex.catjwsinfra.SessionTokenHolder;
import com.lanvebex.catjwsinfra.catjwsitype.ReplicaHolder;

public interface IPPRGenericServices2
{
	void getUserInformation(UserNamePassword iUser, ReplicaHolder oUser) throws CATServiceException;

	void sessionLogin(UserNamePassword iUser, Replica iReplica, SessionTokenHolder oSession) throws CATServiceException;

	void sessionLogout(SessionToken iSession) throws CATServiceException;

	Status createObjects(SessionToken iSession, Replica iReplica, IdentifierArrayHolder oIds) throws CATServiceException;

	void deleteObjects(SessionToken iSession, Identifier[] iIds) throws CATServiceException;
}
