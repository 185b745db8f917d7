// Stand-in for the host's dialog framework: a multi-line text that the pages use as a label.
package com.lanvebex.catjdialog;

public class CATLongText extends CATLabel
{
}
