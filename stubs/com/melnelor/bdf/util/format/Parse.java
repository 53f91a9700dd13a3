// Stand-in for the platform's conversions between text and blob bytes, in UTF-8.
package com.melnelor.bdf.util.format;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.SQLException;

public class Parse {

	public static byte[] string2BlobByte(String text) {
		return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
	}

	public static String blob2String(Blob blob) {
		try (InputStream in = blob.getBinaryStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (SQLException | IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
