package org.slf4j.impl;

import org.slf4j.ILoggerFactory;
import org.slf4j.spi.LoggerFactoryBinder;

import com.miremex.slf4j.impl.EclipseLoggerFactory;

/**
 * The class slf4j-api 1.7 loads by this exact name to find its binding; it hands SLF4J the
 * EclipseLoggerFactory.
 */
public class StaticLoggerBinder implements LoggerFactoryBinder {

	private static final StaticLoggerBinder SINGLETON = new StaticLoggerBinder();

	/**
	 * The SLF4J API version this binding is compiled against; read by LoggerFactory.
	 */
	public static String REQUESTED_API_VERSION = "1.7.36";

	private final ILoggerFactory loggerFactory = new EclipseLoggerFactory();

	private StaticLoggerBinder() {
	}

	public static StaticLoggerBinder getSingleton() {
		return SINGLETON;
	}

	@Override
	public ILoggerFactory getLoggerFactory() {
		return loggerFactory;
	}

	@Override
	public String getLoggerFactoryClassStr() {
		return EclipseLoggerFactory.class.getName();
	}

}
