// Stand-in for the platform's logging helper, over SLF4J.
package com.melnelor.bdf.util.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Loggers {
	private static final Logger LOGGER = LoggerFactory.getLogger(Loggers.class);

	public static void error(String message) {
		LOGGER.error(message);
	}

	public static void error(Throwable e) {
		LOGGER.error(e.getMessage(), e);
	}
}
