// Stand-in for the platform's path helper.
package com.melnelor.bdf.util.path;

public class PathUtil {

	/** The name after the last / or \ of the path. */
	public static String getFileName(String path) {
		return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
	}
}
