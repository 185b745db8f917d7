// Stand-in for the host's dialog framework: a multi-line text.
package com.lanvebex.catjdialog;

public class CATLongText extends CATDialog
{
}
