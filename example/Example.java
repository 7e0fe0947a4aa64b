/*
 * Runs a plug-in's logging path end to end through the SLF4J binding. main fetches a logger and
 * logs once before any ILog is registered, then registers a PrintingLog. It then logs with
 * placeholders and exceptions, and finally raises the level to WARNING so the later info call is
 * filtered. PrintingLog writes each Status it receives to stdout.
 */
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.osgi.framework.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.miremex.slf4j.impl.Slf4jEclipseLogger;

/**
 * Plays an Eclipse plug-in: its own ILog prints each Status it receives.
 */
public class Example {

	public static void main(String[] args) {
		Logger log = LoggerFactory.getLogger(Example.class);
		log.info("before register: dropped, with a hint on stderr");

		// In a plug-in: Slf4jEclipseLogger.register(Activator.getDefault().getLog());
		Slf4jEclipseLogger.register(new PrintingLog());
		log.info("started {} with {} jobs", "example", 3);
		// The exception after the filled placeholder becomes the Status exception, not text.
		log.warn("slow disk {}", "/tmp", new IllegalStateException("90% full"));
		log.error("failed", new RuntimeException("boom"));

		// The level is shared, so it also filters loggers fetched earlier.
		Slf4jEclipseLogger.setLogLevel(IStatus.WARNING);
		log.info("below WARNING: dropped");
		log.warn("still shown");
	}

	static class PrintingLog implements ILog {

		@Override
		public void log(IStatus status) {
			System.out.println(status.getSeverity() + " [" + status.getPlugin() + "] " + status.getMessage()
					+ (status.getException() == null ? "" : " / " + status.getException()));
		}

		@Override
		public Bundle getBundle() {
			// The proxy answers every Bundle method with this name, which shows up as the plug-in
			// id of each printed Status.
			return (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
					(proxy, method, args) -> "com.example.plugin");
		}

		@Override
		public void addLogListener(ILogListener listener) {}

		@Override
		public void removeLogListener(ILogListener listener) {}
	}
}
