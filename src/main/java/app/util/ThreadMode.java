/*
 * Enum with two constants; WORK is declared before UI.
 */
package app.util;

/** 运行线程：工作线程或UI线程 */
public enum ThreadMode {
	WORK, UI;

}
