/*
 * Returns one shared adapter for every logger name, so the name is ignored and all loggers share
 * level and plugin id.
 */
package com.miremex.slf4j.impl;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

public class EclipseLoggerFactory implements ILoggerFactory {

	private final EclipseLoggerAdapter commonLogger;

	public EclipseLoggerFactory() {
		commonLogger = new EclipseLoggerAdapter();
	}

	@Override
	public Logger getLogger(String name) {
		return commonLogger;
	}

}
