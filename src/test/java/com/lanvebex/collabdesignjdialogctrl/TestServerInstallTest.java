/*
 * Drives the pages that the _testServer button stacks over the config page: the web-service check,
 * login, workspace creation and the final page. Before each test, standard output goes into a
 * buffer with autoflush, so the collaboration server's login, logout, created and deleted lines
 * can be matched. Afterwards System.out comes back and collab.services is cleared, so a shortened
 * service list doesn't reach later tests. The password secret logs alice in and guess is refused.
 * Session tokens and object ids are matched by backreference rather than by fixed numbers.
 */
package com.lanvebex.collabdesignjdialogctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.pprgenericws.Identifier;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TestServerInstallTest
{
	@TempDir
	Path folder;
	final ByteArrayOutputStream server = new ByteArrayOutputStream();
	final PrintStream out = System.out;
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh session, which
	 * openServerTest moves onto the TestServerInstall page.
	 */
	final CATDocumentManager manager = ENOVCollaborationConfigTest.open();

	@BeforeEach
	void openServerTest()
	{
		System.setOut(new PrintStream(server, true));
		ENOVCollaborationConfigTest.run(manager, "_Enoviachkbox", "_testServer");
	}

	@AfterEach
	void restore()
	{
		System.setOut(out);
		System.clearProperty("collab.services");
	}

	String result(String... iCommands)
	{
		ENOVCollaborationConfigTest.run(manager, iCommands);
		return manager.show();
	}

	void assertLastSessionLoggedOut()
	{
		// With (?s) the wildcards span lines. The match passes only when the output ends with a
		// logout line whose token equals one captured from an earlier "login alice" line.
		assertTrue(server.toString().matches("(?s).*login alice, (session-\\d+)\n.*logout \\1\n"), server.toString());
	}

	String login()
	{
		return result("_testWSButton", "_next", "_pwd secret", "Connect");
	}

	@Test
	void testFindsTheServicesOrNamesTheMissingOne() throws Exception
	{
		assertTrue(result("_testWSButton").endsWith("  _result: The three collaboration web services are deployed.\n  _next: Next\n"), manager.show());
		// Each row gives the service ids to drop, as a regex alternative, and the words the
		// message must name. Dropping Members and Generic together is expected to report the
		// members services.
		String[][] missing = {{"RealTime", "real-time collaboration"}, {"Members|Generic", "members"}, {"Generic", "generic collaboration"}};
		for (String[] lacking : missing)
		{
			List<String> services = Files.readAllLines(Path.of("stubs/services.txt"));
			services.removeIf(line -> line.matches(".*(" + lacking[0] + ").*"));
			// CATServiceManager reads this property at every look-up, so the page opened next sees
			// the shortened list.
			System.setProperty("collab.services", Files.write(folder.resolve("services.txt"), services).toString());
			CATDocumentManager page = ENOVCollaborationConfigTest.open();
			// The stub's command does not check visibility, so the hidden _testServer button fires
			// here without the box being checked first.
			ENOVCollaborationConfigTest.run(page, "_testServer", "_testWSButton");
			assertTrue(page.show().endsWith("_testWSButton: Test\n  _result: The " + lacking[1] + " services are missing.\n"), page.show());
		}
	}

	@Test
	void nextOpensTheLoginWithTheSessionUser()
	{
		assertTrue(result("_testWSButton", "_next").matches("TestServerInstall2\n(.*\n)*  _login: alice\n(.*\n)*"), manager.show());
	}

	@Test
	void connectLogsInOrShowsTheServersReason()
	{
		String wrong = result("_testWSButton", "_next", "_pwd guess", "Connect");
		assertTrue(wrong.endsWith("  _result: Login failed. The server's reason: com.lanvebex.catjwsinfra.CATServiceException: Wrong password for alice\n  Connect: Connect\n"), wrong);
		assertTrue(result("_pwd secret", "Connect").endsWith("  _next: Next\n  _result: Logged in.\n  Connect: Connect\n"), manager.show());
	}

	@Test
	void nextHandsTheSessionOnAndClosingTheLoginLogsOut()
	{
		login();
		result("back");
		assertLastSessionLoggedOut();
		assertTrue(result("_next", "_pwd secret", "Connect", "_next", "_ButtonCreateWS").contains("_result: Workspace created."), manager.show());
	}

	@Test
	void createMakesTheWorkspaceOrLogsOutOnFailure()
	{
		login();
		assertEquals("TestServerInstall3\n  _txtCreator: alice\n  _title: Step 3: create a test workspace\n  _txtDesc: Workspace Test Description\n"
			+ "  _txtShDesc: Workspace Test Short Description\n  _txtWSName: Workspace Test\n  _ButtonCreateWS: Create\n", result("_next"));
		String created = result("_txtWSName WS1", "_ButtonCreateWS");
		assertTrue(created.endsWith("  _txtWSName: WS1\n  _next: Next\n  _result: Workspace created.\n"), created);
		assertTrue(server.toString().contains(": Workspace {V_Name=WS1, V_ShortDesc=Workspace Test Short Description, V_Desc=Workspace Test Description, V_Creator=alice}\n"), server.toString());
		// Closing step 3 logs out, so Connect logs in again. _txtWSName with no text sets an empty
		// name, which the server refuses, and that failure logs out.
		result("back", "Connect", "_next", "_txtWSName", "_ButtonCreateWS");
		assertTrue(manager.show().endsWith("  _result: Workspace creation failed: Create failed: a Workspace has no V_Name\n"), manager.show());
		assertLastSessionLoggedOut();
	}

	@Test
	void nextOpensTheNextPageWithTokenAndWorkspace()
	{
		login();
		result("_next", "_ButtonCreateWS", "_next");
		assertEquals("TestServerInstall4\n", manager.show());
		assertTrue(server.toString().contains(manager.getSession().getProperty("sessionToken") + "\ncollaboration server: created "
			+ new String(((Identifier) manager.getSession().getProperty("workspaceId")).getIdentifier()) + ": "), server.toString());
	}

	@Test
	void closingTheWorkspacePageDeletesTheWorkspaceAndLogsOut()
	{
		login();
		result("_next", "back");
		assertLastSessionLoggedOut();
		// The deletion must name the created id with a WS_ prefix and come before the logout of
		// the same session.
		result("Connect", "_next", "_ButtonCreateWS", "back");
		assertTrue(server.toString().matches("(?s).*login alice, (session-\\d+)\ncollaboration server: created (\\d+): .*\ncollaboration server: deleted WS_\\2\ncollaboration server: logout \\1\n"), server.toString());
	}
}
