package com.miremex.slf4j.impl;

import org.eclipse.core.runtime.ILog;

/**
 * The main class of library. Captures SLF4J interface to Eclipse logger
 * 
 */
public class Slf4jEclipseLogger {

	/**
	 * Read by every adapter on each log call; stays NOPLog until register is called.
	 */
	static ILog logger = new NOPLog();

	/**
	 * Register Eclipse plugin logger.
	 * 
	 * @param logger
	 *            eclipse plugin logger {@code Activator.getDefault().getLog()}
	 */
	public static void register(ILog logger) {
		if (logger == null) {
			throw new NullPointerException("Logger is null");
		}
		// Set before the bundle name is read, so a getBundle failure still leaves this logger in
		// place.
		Slf4jEclipseLogger.logger = logger;
		EclipseLoggerAdapter.pluginSymbolicName = logger.getBundle().getSymbolicName();
	}

	/**
	 * Set a logging level:<br>
	 * {@link org.eclipse.core.runtime.IStatus#WARNING}<br>
	 * {@link org.eclipse.core.runtime.IStatus#INFO}<br>
	 * {@link org.eclipse.core.runtime.IStatus#ERROR}<br>
	 * 
	 * @param logLevel
	 *            logging level
	 */
	public static void setLogLevel(int logLevel) {
		EclipseLoggerAdapter.currentLogLevel = logLevel;
	}
}
