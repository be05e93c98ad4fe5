package com.zenmetec.app.support;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/** A copy of the stand-in server's data (stubs/server/data) that a test changes and serves with -Dstubs.server.data. */
public final class StubData {

	private StubData() {
	}

	/** Copies stubs/server/data into the empty folder data and returns data. */
	public static Path copyInto(Path data) throws IOException {
		Path src = Paths.get("stubs/server/data");
		try (Stream<Path> files = Files.walk(src)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path to = data.resolve(src.relativize(f).toString());
				if (Files.isDirectory(f)) {
					Files.createDirectories(to);
				} else {
					Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		return data;
	}
}
