// Stand-in for the host web dialog framework's layout constraints, which are not available here.
package com.dassault_systemes.catjdialog;

public class GC {
	private final int[] _values;

	public GC(int a, int b, int c, int d, int e, int f) {
		_values = new int[] { a, b, c, d, e, f };
	}
}
