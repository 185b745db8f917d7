/*
 * Tests the CollaborationConfig page through the stub document manager: open stacks the page for
 * user alice, run feeds it launcher commands (a name alone clicks or toggles a widget, a name and
 * text types into a field), and show gives the visible widgets as text. Opening a second manager
 * after _save checks that the values come back from the settings file in the test's temporary
 * folder.
 */
package com.lanvebex.collabdesignjdialogctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.catjdialog.CATDocumentManager;

import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ENOVCollaborationConfigTest
{
	/**
	 * The page as shown with the box unchecked: the host and port fields, their labels and the
	 * test button stay hidden.
	 */
	static final String CLOSED = "CollaborationConfig\n  _Enoviachkbox: [ ] Use a collaboration server\n  _save: Save\n"
		+ "  _DialogFrame: Enovia Config\n  _CollaborationConfig: Collaboration server\n";

	@TempDir
	Path settings;

	@BeforeEach
	void keepSettingsInTemporaryFolder()
	{
		// CATSetting reads catsettings.root when it is built, so setting it before each test sends
		// saved files into that test's own temporary folder.
		System.setProperty("catsettings.root", settings.toString());
	}

	static CATDocumentManager open()
	{
		CATDocumentManager manager = new CATDocumentManager("alice");
		manager.stack("CollaborationConfig", null);
		return manager;
	}

	static void run(CATDocumentManager iManager, String... iCommands)
	{
		for (String command : iCommands)
			iManager.command(command);
	}

	@Test
	void opensClosedThenAsSaved()
	{
		CATDocumentManager first = open();
		assertEquals(CLOSED, first.show());
		run(first, "_Enoviachkbox", "_HostTextField collab1", "_PortTextField 99", "_save");
		String next = open().show();
		assertTrue(next.contains("_Enoviachkbox: [x]") && next.contains("_HostTextField: collab1")
			&& next.contains("_PortTextField: 99") && next.contains("_Host: Host"), next);
	}

	@Test
	void checkShowsStoredOrDefaultHostAndPortAndUncheckHides()
	{
		CATDocumentManager manager = open();
		// Checking, typing, unchecking and checking again shows EnoviaServer, not the typed text,
		// because re-checking refills the fields from the stored or default values.
		run(manager, "_Enoviachkbox", "_HostTextField unsaved", "_Enoviachkbox", "_Enoviachkbox");
		assertEquals("CollaborationConfig\n  _HostTextField: EnoviaServer\n  _PortTextField: 1570\n"
			+ "  _Enoviachkbox: [x] Use a collaboration server\n  _save: Save\n  _testServer: Test the server\n"
			+ "  _Port: Port\n  _Host: Host\n  _DialogFrame: Enovia Config\n  _CollaborationConfig: Collaboration server\n",
			manager.show());
		run(manager, "_Enoviachkbox");
		assertEquals(CLOSED, manager.show());
	}

	@Test
	void saveWritesHostAndPortWithTheBoxOff() throws Exception
	{
		run(open(), "_Enoviachkbox", "_HostTextField collab2", "_Enoviachkbox", "_save");
		Properties saved = new Properties();
		try (Reader in = new FileReader(settings.resolve("Administrator/CollaborationConfig").toFile()))
		{
			saved.load(in);
		}
		// TreeMap sorts the keys, so the text does not depend on the order in which Properties
		// keeps them.
		assertEquals("{Host=collab2, Port=1570, isEnovia=false}", new java.util.TreeMap<>(saved).toString());
		CATDocumentManager next = open();
		assertEquals(CLOSED, next.show());
		run(next, "_save", "_Enoviachkbox");
		assertTrue(next.show().contains("_HostTextField: collab2"), next.show());
	}

	@Test
	void testButtonOpensTheServerTest()
	{
		CATDocumentManager manager = open();
		run(manager, "_Enoviachkbox", "_testServer");
		assertTrue(manager.show().startsWith("TestServerInstall\n"), manager.show());
	}
}
