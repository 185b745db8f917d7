// Stand-in for the host's document manager: the stack of open pages of one session.
// A document's view is the catalog of its name (see CATMessageCatalog): "controller" names the
// controller class, "<widget>.title" a widget's title, "<widget>.hidden=true" hides it at first
// and "<widget>.fires" names the callback that clicking it fires.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATMessageCatalog;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

public class CATDocumentManager
{
	private record Page(String document, Object controller, CATDialog dialog, Map<String, CATDialog> widgets) {}

	private final CATSession session;
	private final Deque<Page> pages = new ArrayDeque<>();

	/** Opens a session for the user. */
	public CATDocumentManager(String iUserID)
	{
		session = new CATSession(iUserID, this);
	}

	public CATSession getSession() { return session; }

	public static CATDocumentManager getDocumentManager(CATDialog iDialog)
	{
		return iDialog.session.manager;
	}

	/** Opens the document on top of the others and calls its controller's onCreate. */
	public void stack(String iDocument, Object iArg)
	{
		CATMessageCatalog view = session.getMessageCatalog();
		String controllerName = view.get(iDocument, "controller");
		CATDialog dialog = new CATDialog();
		dialog.session = session;
		dialog.document = iDocument;
		Object controller = null;
		Map<String, CATDialog> widgets = new LinkedHashMap<>();
		try
		{
			if (controllerName != null)
			{
				Class<?> type = Class.forName(controllerName);
				if (CATUserDialog.class.isAssignableFrom(type))
					dialog = (CATDialog) (controller = type.getConstructor(CATDialog.class, String.class)
						.newInstance(pages.isEmpty() ? dialog : pages.peek().dialog(), iDocument));
				else
					controller = type.getConstructor().newInstance();
				for (Field field : type.getFields())
				{
					if (!CATDialog.class.isAssignableFrom(field.getType()))
						continue;
					CATDialog widget = (CATDialog) field.getType().getConstructor().newInstance();
					widget.session = session;
					widget.document = iDocument;
					String title = view.get(iDocument, field.getName() + ".title");
					widget.title = title == null ? "" : title;
					widget.visible = !"true".equals(view.get(iDocument, field.getName() + ".hidden"));
					field.set(controller, widget);
					widgets.put(field.getName(), widget);
				}
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot open " + iDocument, e);
		}
		pages.push(new Page(iDocument, controller, dialog, widgets));
		call(pages.peek(), "onCreate", dialog, iArg);
	}

	/** Runs a launcher command on the top page: "NAME TEXT" types, "NAME" clicks, "back" closes. */
	public void command(String iLine)
	{
		if (iLine.equals("back"))
		{
			close();
			return;
		}
		String[] words = iLine.split(" ", 2);
		Page page = pages.peek();
		CATDialog widget = page == null ? null : page.widgets().get(words[0]);
		if (widget instanceof CATTextField)
			((CATTextField) widget).setText(words.length > 1 ? words[1] : "");
		else if (widget != null && words.length == 1)
		{
			if (widget instanceof CATCheckBox)
				((CATCheckBox) widget).setState(!((CATCheckBox) widget).getState());
			String callback = session.getMessageCatalog().get(page.document(), words[0] + ".fires");
			if (callback != null)
				call(page, callback, widget, null);
		}
		else
			System.out.println("error: no widget to use as \"" + iLine + "\" on this page");
	}

	/** Closes the top page, calling its controller's onDestroy; false when no page is open. */
	public boolean close()
	{
		Page page = pages.poll();
		if (page != null)
			call(page, "onDestroy", page.dialog(), null);
		return page != null;
	}

	/** The top page's name, then each visible widget with its title, text or state. */
	public String show()
	{
		Page page = pages.peek();
		if (page == null)
			return "";
		StringBuilder text = new StringBuilder(page.document()).append('\n');
		page.widgets().forEach((name, widget) -> {
			if (widget.visible)
				text.append("  ").append(name).append(": ").append(widget).append('\n');
		});
		return text.toString();
	}

	private static void call(Page iPage, String iCallback, CATDialog iDialog, Object iArg)
	{
		if (iPage.controller() == null)
			return;
		try
		{
			iPage.controller().getClass().getMethod(iCallback, CATDialog.class, CATNotification.class, Object.class)
				.invoke(iPage.controller(), iDialog, new CATNotification(), iArg);
		}
		catch (NoSuchMethodException e)
		{
			// onDestroy is optional
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(iCallback + " failed in " + iPage.document(), e);
		}
	}
}
