/*
 * Default ILog that Slf4jEclipseLogger holds until register is called. It discards every status
 * and prints a reminder only on the first log call.
 */
package com.miremex.slf4j.impl;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.osgi.framework.Bundle;

class NOPLog implements ILog {

	/**
	 * Static, so the reminder appears once for the class, not once per instance.
	 */
	private static boolean showWarn = true;

	public NOPLog() {
		// nothing
	}

	@Override
	public void log(IStatus status) {
		if (showWarn) {
			System.err.println("Eclipse Logger is not registered, use Slf4jEclipseLogger.register(org.eclipse.core.runtime.ILog)");
			showWarn = false;
		}
	}

	@Override
	public void addLogListener(ILogListener listener) {
		// nothing
	}

	@Override
	public void removeLogListener(ILogListener listener) {
		// nothing
	}

	@Override
	public Bundle getBundle() {
		return null;
	}

}
