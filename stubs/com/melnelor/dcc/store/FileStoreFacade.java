// Stand-in for the platform's file store: keeps each file under the folder of the file.store.folder
// setting, in a subfolder per category.
package com.melnelor.dcc.store;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class FileStoreFacade {
	@Value("${file.store.folder}")
	private String folder;

	/** Stores the stream at path and returns the path used. */
	public String uploadFile(String path, InputStream in, String category) throws IOException {
		Path file = locate(path, category);
		Files.createDirectories(file.getParent());
		Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
		return path;
	}

	public void downLoadFile(String path, OutputStream out, String category) throws IOException {
		Files.copy(locate(path, category), out);
	}

	/** Fails where no file is stored at path. */
	public void delete(String path, String category) throws IOException {
		Files.delete(locate(path, category));
	}

	private Path locate(String path, String category) {
		return Path.of(folder, category, path);
	}
}
