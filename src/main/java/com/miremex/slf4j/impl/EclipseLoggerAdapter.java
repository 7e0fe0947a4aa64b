/*
 * Sends SLF4J logging calls to an Eclipse ILog. Info, warn and error calls are formatted with
 * SLF4J's MessageFormatter and checked against a minimum level. Those that pass are wrapped in a
 * Status tagged with the plugin symbolic name and handed to Slf4jEclipseLogger.logger. Trace and
 * debug calls are dropped. Both static fields are shared by every adapter and are written by
 * Slf4jEclipseLogger.register and setLogLevel.
 */
package com.miremex.slf4j.impl;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

public class EclipseLoggerAdapter extends MarkerIgnoringBase {

	/**
	 * Used as the plugin id of every Status until register replaces it with the bundle's symbolic
	 * name.
	 */
	static String pluginSymbolicName = "non-registered";
	/**
	 * Minimum IStatus severity that is logged; the INFO default lets info, warn and error all
	 * through.
	 */
	static int currentLogLevel = IStatus.INFO;

	EclipseLoggerAdapter() {
	}

	/**
	 * Compares IStatus severities as numbers: with currentLogLevel at WARNING (2), INFO (1) is
	 * dropped while WARNING (2) and ERROR (4) pass.
	 */
	private boolean isLevelEnabled(int logLevel) {
		return logLevel >= currentLogLevel;
	}

	private void log(int logLevel, String message, Throwable throwable) {
		if (isLevelEnabled(logLevel)) {
			Slf4jEclipseLogger.logger.log(new Status(logLevel, pluginSymbolicName, message, throwable));
		}
	}

	private void logWithArgs(int logLevel, String format, Object... arguments) {
		// Formatting runs before the level check, so filtered calls still pay for it. arrayFormat
		// also pulls out a trailing Throwable that no placeholder uses, so error("failed {}", 42,
		// ex) logs "failed 42" with ex attached.
		FormattingTuple ft = MessageFormatter.arrayFormat(format, arguments);
		log(logLevel, ft.getMessage(), ft.getThrowable());
	}

	private void logWithThrowable(int logLevel, String msg, Throwable throwable) {
		log(logLevel, msg, throwable);
	}

	@Override
	public boolean isTraceEnabled() {
		// Trace is never enabled, and every trace method below ignores its input whatever
		// currentLogLevel is.
		return false;
	}

	@Deprecated
	@Override
	public void trace(String msg) {}

	@Deprecated
	@Override
	public void trace(String format, Object arg) {}

	@Deprecated
	@Override
	public void trace(String format, Object arg1, Object arg2) {}

	@Deprecated
	@Override
	public void trace(String format, Object... arguments) {}

	@Deprecated
	@Override
	public void trace(String msg, Throwable t) {}

	@Deprecated
	@Override
	public boolean isDebugEnabled() {
		// Debug is likewise never enabled, and the debug methods ignore all arguments.
		return false;
	}

	@Deprecated
	@Override
	public void debug(String msg) {}

	@Deprecated
	@Override
	public void debug(String format, Object arg) {}

	@Deprecated
	@Override
	public void debug(String format, Object arg1, Object arg2) {}

	@Deprecated
	@Override
	public void debug(String format, Object... arguments) {}

	@Deprecated
	@Override
	public void debug(String msg, Throwable t) {}

	@Override
	public boolean isInfoEnabled() {
		return isLevelEnabled(IStatus.INFO);
	}

	private void infoWithArgs(String format, Object... arguments) {
		logWithArgs(IStatus.INFO, format, arguments);
	}

	@Override
	public void info(String msg) {
		// A plain message still passes through the formatter, so "{}" with no arguments stays in
		// the text as written.
		infoWithArgs(msg);
	}

	@Override
	public void info(String format, Object arg) {
		infoWithArgs(format, arg);
	}

	@Override
	public void info(String format, Object arg1, Object arg2) {
		infoWithArgs(format, arg1, arg2);
	}

	@Override
	public void info(String format, Object... arguments) {
		infoWithArgs(format, arguments);
	}

	@Override
	public void info(String msg, Throwable t) {
		logWithThrowable(IStatus.INFO, msg, t);
	}

	@Override
	public boolean isWarnEnabled() {
		return isLevelEnabled(IStatus.WARNING);
	}

	private void warnWithArgs(String format, Object... arguments) {
		logWithArgs(IStatus.WARNING, format, arguments);
	}

	@Override
	public void warn(String msg) {
		warnWithArgs(msg);
	}

	@Override
	public void warn(String format, Object arg) {
		warnWithArgs(format, arg);
	}

	@Override
	public void warn(String format, Object... arguments) {
		warnWithArgs(format, arguments);
	}

	@Override
	public void warn(String format, Object arg1, Object arg2) {
		warnWithArgs(format, arg1, arg2);
	}

	@Override
	public void warn(String msg, Throwable t) {
		logWithThrowable(IStatus.WARNING, msg, t);
	}

	@Override
	public boolean isErrorEnabled() {
		return isLevelEnabled(IStatus.ERROR);
	}

	private void errorWithArgs(String format, Object... arguments) {
		logWithArgs(IStatus.ERROR, format, arguments);
	}

	@Override
	public void error(String msg) {
		errorWithArgs(msg);
	}

	@Override
	public void error(String format, Object arg) {
		errorWithArgs(format, arg);
	}

	@Override
	public void error(String format, Object arg1, Object arg2) {
		errorWithArgs(format, arg1, arg2);
	}

	@Override
	public void error(String format, Object... arguments) {
		errorWithArgs(format, arguments);
	}

	@Override
	public void error(String msg, Throwable t) {
		logWithThrowable(IStatus.ERROR, msg, t);
	}

}
