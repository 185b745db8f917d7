// Stand-in for the host's dialog framework: a text field, whose title is its text.
package com.lanvebex.catjdialog;

public class CATTextField extends CATDialog
{
	public String getText() { return title; }

	public void setText(String iText) { title = iText; }
}
