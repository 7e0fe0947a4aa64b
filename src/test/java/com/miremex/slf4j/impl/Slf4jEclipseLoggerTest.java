/*
 * Checks the SLF4J-to-Eclipse binding with a recording ILog. captureStderr swaps System.err for an
 * in-memory buffer and fetches the logger before anything is registered. Each test then empties
 * the recorded statuses and steps through binding, unregistered calls, registration and level
 * changes. The logger, the registered ILog and the level are shared across tests, so each test
 * relies on what earlier ones left. restoreStderr puts stderr back and resets the level to INFO.
 */
package com.miremex.slf4j.impl;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.osgi.framework.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plays the plug-in: the registered ILog, the level and NOPLog's hint are static, so the methods
 * run in name order, and the unregistered case comes before register.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Slf4jEclipseLoggerTest {

	private static final PrintStream stderr = System.err;
	/**
	 * Collects all stderr output for the whole class, so a_ can look for SLF4J's missing-binding
	 * warning and b_ can count the hint.
	 */
	private static final ByteArrayOutputStream err = new ByteArrayOutputStream();
	private static final List<IStatus> statuses = new ArrayList<>();

	/** The plug-in's ILog: records each Status; its bundle is named "test.plugin". */
	private static final ILog pluginLog = new ILog() {
		@Override
		public void log(IStatus status) {
			statuses.add(status);
		}

		@Override
		public Bundle getBundle() {
			return (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
					(proxy, method, args) -> "test.plugin");
		}

		@Override
		public void addLogListener(ILogListener listener) {}

		@Override
		public void removeLogListener(ILogListener listener) {}
	};

	/** Fetched before register, as a plug-in's static loggers are. */
	private static Logger logger;

	@BeforeClass
	public static void captureStderr() {
		System.setErr(new PrintStream(err, true));
		logger = LoggerFactory.getLogger(Slf4jEclipseLoggerTest.class);
	}

	@AfterClass
	public static void restoreStderr() {
		System.setErr(stderr);
		Slf4jEclipseLogger.setLogLevel(IStatus.INFO);
	}

	@Before
	public void clear() {
		statuses.clear();
	}

	@Test
	public void a_slf4jBindsTheSharedEclipseAdapter() {
		assertTrue(logger instanceof EclipseLoggerAdapter);
		// A different name returns the same instance, so the factory hands out one shared adapter
		// rather than one per name.
		assertSame(logger, LoggerFactory.getLogger("other"));
		assertFalse(err.toString(), err.toString().contains("StaticLoggerBinder"));
	}

	@Test
	public void b_callsBeforeRegisterAreDroppedWithOneHint() {
		logger.info("one");
		logger.error("two");
		String hint = "Eclipse Logger is not registered";
		String printed = err.toString();
		assertTrue(printed, printed.contains(hint));
		// Equal first and last positions mean the hint was printed exactly once across both calls.
		assertEquals(printed.indexOf(hint), printed.lastIndexOf(hint));
	}

	@Test
	public void c_registeredLogReceivesEachCallAsStatus() {
		try {
			// The null check happens before anything is stored, so the later register still starts
			// clean.
			Slf4jEclipseLogger.register(null);
			fail();
		} catch (NullPointerException e) {
			assertEquals("Logger is null", e.getMessage());
		}
		Slf4jEclipseLogger.register(pluginLog);
		Exception ex = new IllegalStateException("boom");
		logger.trace("t");
		logger.debug("d {}", 1);
		logger.info("i {} {}", 1, "a");
		// With no argument to fill it, the placeholder stays in the message as written.
		logger.info("literal {}");
		logger.warn("w {}", 2, ex);
		// A lone Throwable argument is taken as the exception rather than substituted, so the
		// message keeps its placeholder.
		logger.error("raw {}", ex);

		// Six calls yield four statuses: trace and debug fall below the default INFO level and
		// never reach the ILog.
		assertEquals(4, statuses.size());
		assertStatus(0, IStatus.INFO, "i 1 a", null);
		assertStatus(1, IStatus.INFO, "literal {}", null);
		assertStatus(2, IStatus.WARNING, "w 2", ex);
		assertStatus(3, IStatus.ERROR, "raw {}", ex);
	}

	@Test
	public void d_levelDropsCallsBelowIt() {
		assertTrue(logger.isInfoEnabled());
		Slf4jEclipseLogger.setLogLevel(IStatus.WARNING);
		assertFalse(logger.isInfoEnabled());
		assertTrue(logger.isWarnEnabled());
		logger.info("dropped");
		logger.warn("kept");
		Slf4jEclipseLogger.setLogLevel(IStatus.ERROR);
		assertFalse(logger.isWarnEnabled());
		assertTrue(logger.isErrorEnabled());
		logger.warn("dropped", new Exception());
		logger.error("kept too");
		Slf4jEclipseLogger.setLogLevel(IStatus.INFO);
		logger.info("back");

		// Of five calls, three arrive: info under WARNING and warn under ERROR are dropped, and
		// info passes again once the level is INFO.
		assertEquals(3, statuses.size());
		assertStatus(0, IStatus.WARNING, "kept", null);
		assertStatus(1, IStatus.ERROR, "kept too", null);
		assertStatus(2, IStatus.INFO, "back", null);
	}

	private static void assertStatus(int index, int severity, String message, Throwable exception) {
		IStatus status = statuses.get(index);
		assertEquals(severity, status.getSeverity());
		assertEquals("test.plugin", status.getPlugin());
		assertEquals(message, status.getMessage());
		assertSame(exception, status.getException());
	}
}
