package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Part of the stand-ins for what cannot be had: writes a patch from an old to a new file in the
 * copy/insert format that the native stand-in stubs/native/ApkPatchLibrary.c applies for
 * PatchUtils.patch. The patch copies the part both files begin with and the part they end with
 * from the old file and inserts what lies between. Put the result under stubs/server/data (e.g.
 * data/download/app.patch) and name it as xzdz in data/m/sysquery/verupdate.json to offer it.
 * Usage: PatchMaker old new patch
 */
public final class PatchMaker {

	private PatchMaker() {
	}

	public static void main(String[] args) throws IOException {
		Files.write(Paths.get(args[2]), make(Files.readAllBytes(Paths.get(args[0])), Files.readAllBytes(Paths.get(args[1]))));
	}

	public static byte[] make(byte[] old, byte[] now) {
		int prefix = 0;
		while (prefix < old.length && prefix < now.length && old[prefix] == now[prefix]) {
			prefix++;
		}
		int suffix = 0;
		while (suffix < old.length - prefix && suffix < now.length - prefix
				&& old[old.length - 1 - suffix] == now[now.length - 1 - suffix]) {
			suffix++;
		}
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(b);
			d.writeBytes("ZMPATCH1");
			d.writeLong(now.length);
			d.writeByte('C');
			d.writeLong(0);
			d.writeInt(prefix);
			d.writeByte('I');
			d.writeInt(now.length - prefix - suffix);
			d.write(now, prefix, now.length - prefix - suffix);
			d.writeByte('C');
			d.writeLong(old.length - suffix);
			d.writeInt(suffix);
			return b.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
