/* Stand-in for the native library "ApkPatchLibrary" that common/utils/PatchUtils loads: the real one
 * cannot be had. PatchUtils.patch(old, new, patch) builds the file "new" from "old" and a patch file
 * in this simple copy/insert format (all numbers big-endian):
 *
 *   "ZMPATCH1"                 8 bytes, magic
 *   new size                   8 bytes
 *   then operations up to the end of the patch file:
 *     'C' offset(8) length(4)  copy length bytes of the old file from offset
 *     'I' length(4) bytes...   insert the bytes that follow
 *
 * Returns 0 on success; 1 when a file cannot be opened, 2 for a malformed patch (bad magic, unknown
 * operation, copy outside the old file, short data), 3 when the result does not have the new size,
 * 4 when writing fails. On failure the new file is removed.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static int read_be(FILE *f, int bytes, uint64_t *value) {
	int i, c;
	*value = 0;
	for (i = 0; i < bytes; i++) {
		if ((c = fgetc(f)) == EOF)
			return 0;
		*value = (*value << 8) | (uint64_t) c;
	}
	return 1;
}

static int copy_bytes(FILE *from, FILE *to, uint64_t length) {
	char buf[8192];
	while (length > 0) {
		size_t n = length < sizeof(buf) ? (size_t) length : sizeof(buf);
		if (fread(buf, 1, n, from) != n)
			return 2;
		if (fwrite(buf, 1, n, to) != n)
			return 4;
		length -= n;
	}
	return 0;
}

static int apply_patch(const char *old_path, const char *new_path, const char *patch_path) {
	FILE *old_f, *patch_f, *new_f;
	char magic[8];
	uint64_t new_size, written = 0, old_size, offset, length;
	int op, rc = 0;

	old_f = fopen(old_path, "rb");
	patch_f = fopen(patch_path, "rb");
	new_f = (old_f && patch_f) ? fopen(new_path, "wb") : NULL;
	if (!old_f || !patch_f || !new_f) {
		if (old_f) fclose(old_f);
		if (patch_f) fclose(patch_f);
		return 1;
	}
	fseek(old_f, 0, SEEK_END);
	old_size = (uint64_t) ftell(old_f);

	if (fread(magic, 1, 8, patch_f) != 8 || memcmp(magic, "ZMPATCH1", 8) != 0
			|| !read_be(patch_f, 8, &new_size))
		rc = 2;
	while (rc == 0 && (op = fgetc(patch_f)) != EOF) {
		if (op == 'C') {
			if (!read_be(patch_f, 8, &offset) || !read_be(patch_f, 4, &length)
					|| offset > old_size || length > old_size - offset) {
				rc = 2;
			} else {
				fseek(old_f, (long) offset, SEEK_SET);
				rc = copy_bytes(old_f, new_f, length);
			}
		} else if (op == 'I') {
			rc = read_be(patch_f, 4, &length) ? copy_bytes(patch_f, new_f, length) : 2;
		} else {
			rc = 2;
		}
		if (rc == 0)
			written += length;
	}
	if (rc == 0 && written != new_size)
		rc = 3;
	fclose(old_f);
	fclose(patch_f);
	if (fclose(new_f) != 0 && rc == 0)
		rc = 4;
	if (rc != 0)
		remove(new_path);
	return rc;
}

JNIEXPORT jint JNICALL Java_com_zenmetec_app_common_utils_PatchUtils_patch(
		JNIEnv *env, jclass cls, jstring old_apk, jstring new_apk, jstring patch) {
	const char *o, *n, *p;
	jint rc;
	if (old_apk == NULL || new_apk == NULL || patch == NULL)
		return 1;
	o = (*env)->GetStringUTFChars(env, old_apk, NULL);
	n = (*env)->GetStringUTFChars(env, new_apk, NULL);
	p = (*env)->GetStringUTFChars(env, patch, NULL);
	rc = (o && n && p) ? apply_patch(o, n, p) : 1;
	if (o) (*env)->ReleaseStringUTFChars(env, old_apk, o);
	if (n) (*env)->ReleaseStringUTFChars(env, new_apk, n);
	if (p) (*env)->ReleaseStringUTFChars(env, patch, p);
	return rc;
}
