// Stand-in for the host program's start: opens a session for a user, stacks a document and
// runs the commands read from standard input (see CATDocumentManager.command).
package com.lanvebex.catjdialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Launcher
{
	public static void main(String[] args) throws IOException
	{
		if (args.length != 2)
		{
			System.err.println("usage: Launcher DOCUMENT USERID < commands");
			System.exit(2);
		}
		CATDocumentManager manager = new CATDocumentManager(args[1]);
		manager.stack(args[0], null);
		System.out.print(manager.show());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; )
		{
			manager.command(line);
			System.out.print(manager.show());
		}
		while (manager.close())
			;
	}
}
