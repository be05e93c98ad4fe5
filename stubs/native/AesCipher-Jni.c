/* Stand-in for the native library "AesCipher-Jni" that services/packet/AesCipherJni loads: the real
 * one cannot be had. It does real AES-128 in CBC mode; every ciphertext is a random 16-byte IV
 * followed by the encrypted blocks, so javax.crypto ("AES/CBC/...", IV = first 16 bytes) undoes it
 * (stubs/server/src/stubs/server/PacketCodec.java is that side).
 *
 *   native_t_set / native_n_eapp  (encodeType 3): app key, zero padding ("AES/CBC/NoPadding" after
 *                                 padding with 0x00; PacketEntity cuts the text at the first 0x00).
 *   native_enc / native_dec       (encodeType 4): session key, PKCS#5 padding ("AES/CBC/PKCS5Padding").
 *                                 Until a session key is set the app key is used.
 *   native_token(enctn)           LoginRequest hands in the login answer's enctn: the session key,
 *                                 encrypted as in encodeType 3; it becomes the session key.
 * A failed decryption (bad length or padding) returns null.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <pthread.h>

#define BLOCK 16

/* The key built into the app; the stand-in server holds the same 16 bytes. */
static const uint8_t APP_KEY[BLOCK] = {
	0x7a, 0x6d, 0x74, 0x2d, 0x74, 0x6d, 0x72, 0x69, 0x2d, 0x61, 0x70, 0x70, 0x2d, 0x6b, 0x65, 0x79
};

static uint8_t session_key[BLOCK];
static int has_session_key = 0;
static pthread_mutex_t key_lock = PTHREAD_MUTEX_INITIALIZER;

/* ---------- AES-128 (FIPS-197) ---------- */

static const uint8_t sbox[256] = {
	0x63,0x7c,0x77,0x7b,0xf2,0x6b,0x6f,0xc5,0x30,0x01,0x67,0x2b,0xfe,0xd7,0xab,0x76,
	0xca,0x82,0xc9,0x7d,0xfa,0x59,0x47,0xf0,0xad,0xd4,0xa2,0xaf,0x9c,0xa4,0x72,0xc0,
	0xb7,0xfd,0x93,0x26,0x36,0x3f,0xf7,0xcc,0x34,0xa5,0xe5,0xf1,0x71,0xd8,0x31,0x15,
	0x04,0xc7,0x23,0xc3,0x18,0x96,0x05,0x9a,0x07,0x12,0x80,0xe2,0xeb,0x27,0xb2,0x75,
	0x09,0x83,0x2c,0x1a,0x1b,0x6e,0x5a,0xa0,0x52,0x3b,0xd6,0xb3,0x29,0xe3,0x2f,0x84,
	0x53,0xd1,0x00,0xed,0x20,0xfc,0xb1,0x5b,0x6a,0xcb,0xbe,0x39,0x4a,0x4c,0x58,0xcf,
	0xd0,0xef,0xaa,0xfb,0x43,0x4d,0x33,0x85,0x45,0xf9,0x02,0x7f,0x50,0x3c,0x9f,0xa8,
	0x51,0xa3,0x40,0x8f,0x92,0x9d,0x38,0xf5,0xbc,0xb6,0xda,0x21,0x10,0xff,0xf3,0xd2,
	0xcd,0x0c,0x13,0xec,0x5f,0x97,0x44,0x17,0xc4,0xa7,0x7e,0x3d,0x64,0x5d,0x19,0x73,
	0x60,0x81,0x4f,0xdc,0x22,0x2a,0x90,0x88,0x46,0xee,0xb8,0x14,0xde,0x5e,0x0b,0xdb,
	0xe0,0x32,0x3a,0x0a,0x49,0x06,0x24,0x5c,0xc2,0xd3,0xac,0x62,0x91,0x95,0xe4,0x79,
	0xe7,0xc8,0x37,0x6d,0x8d,0xd5,0x4e,0xa9,0x6c,0x56,0xf4,0xea,0x65,0x7a,0xae,0x08,
	0xba,0x78,0x25,0x2e,0x1c,0xa6,0xb4,0xc6,0xe8,0xdd,0x74,0x1f,0x4b,0xbd,0x8b,0x8a,
	0x70,0x3e,0xb5,0x66,0x48,0x03,0xf6,0x0e,0x61,0x35,0x57,0xb9,0x86,0xc1,0x1d,0x9e,
	0xe1,0xf8,0x98,0x11,0x69,0xd9,0x8e,0x94,0x9b,0x1e,0x87,0xe9,0xce,0x55,0x28,0xdf,
	0x8c,0xa1,0x89,0x0d,0xbf,0xe6,0x42,0x68,0x41,0x99,0x2d,0x0f,0xb0,0x54,0xbb,0x16
};

static uint8_t rsbox[256];

static void init_rsbox(void) {
	int i;
	for (i = 0; i < 256; i++)
		rsbox[sbox[i]] = (uint8_t) i;
}

static uint8_t xtime(uint8_t x) {
	return (uint8_t) ((x << 1) ^ ((x & 0x80) ? 0x1b : 0x00));
}

static uint8_t gmul(uint8_t a, uint8_t b) {
	uint8_t r = 0;
	while (b) {
		if (b & 1)
			r ^= a;
		a = xtime(a);
		b >>= 1;
	}
	return r;
}

/* 11 round keys of 16 bytes */
static void expand_key(const uint8_t *key, uint8_t *rk) {
	static const uint8_t rcon[10] = {0x01,0x02,0x04,0x08,0x10,0x20,0x40,0x80,0x1b,0x36};
	int i;
	memcpy(rk, key, BLOCK);
	for (i = 4; i < 44; i++) {
		uint8_t t[4];
		memcpy(t, rk + (i - 1) * 4, 4);
		if (i % 4 == 0) {
			uint8_t u = t[0];
			t[0] = (uint8_t) (sbox[t[1]] ^ rcon[i / 4 - 1]);
			t[1] = sbox[t[2]];
			t[2] = sbox[t[3]];
			t[3] = sbox[u];
		}
		rk[i * 4 + 0] = rk[(i - 4) * 4 + 0] ^ t[0];
		rk[i * 4 + 1] = rk[(i - 4) * 4 + 1] ^ t[1];
		rk[i * 4 + 2] = rk[(i - 4) * 4 + 2] ^ t[2];
		rk[i * 4 + 3] = rk[(i - 4) * 4 + 3] ^ t[3];
	}
}

static void add_round_key(uint8_t *s, const uint8_t *k) {
	int i;
	for (i = 0; i < BLOCK; i++)
		s[i] ^= k[i];
}

/* state is column-major: s[c*4 + r] */
static void shift_rows(uint8_t *s, int inverse) {
	uint8_t t[BLOCK];
	int r, c;
	for (r = 0; r < 4; r++)
		for (c = 0; c < 4; c++) {
			int from = inverse ? (c - r + 4) % 4 : (c + r) % 4;
			t[c * 4 + r] = s[from * 4 + r];
		}
	memcpy(s, t, BLOCK);
}

static void encrypt_block(const uint8_t *rk, uint8_t *s) {
	int round, i, c;
	add_round_key(s, rk);
	for (round = 1; round <= 10; round++) {
		for (i = 0; i < BLOCK; i++)
			s[i] = sbox[s[i]];
		shift_rows(s, 0);
		if (round != 10) {
			for (c = 0; c < 4; c++) {
				uint8_t *p = s + c * 4;
				uint8_t a0 = p[0], a1 = p[1], a2 = p[2], a3 = p[3];
				p[0] = (uint8_t) (xtime(a0) ^ (xtime(a1) ^ a1) ^ a2 ^ a3);
				p[1] = (uint8_t) (a0 ^ xtime(a1) ^ (xtime(a2) ^ a2) ^ a3);
				p[2] = (uint8_t) (a0 ^ a1 ^ xtime(a2) ^ (xtime(a3) ^ a3));
				p[3] = (uint8_t) ((xtime(a0) ^ a0) ^ a1 ^ a2 ^ xtime(a3));
			}
		}
		add_round_key(s, rk + round * BLOCK);
	}
}

static void decrypt_block(const uint8_t *rk, uint8_t *s) {
	int round, i, c;
	add_round_key(s, rk + 10 * BLOCK);
	for (round = 9; round >= 0; round--) {
		shift_rows(s, 1);
		for (i = 0; i < BLOCK; i++)
			s[i] = rsbox[s[i]];
		add_round_key(s, rk + round * BLOCK);
		if (round != 0) {
			for (c = 0; c < 4; c++) {
				uint8_t *p = s + c * 4;
				uint8_t a0 = p[0], a1 = p[1], a2 = p[2], a3 = p[3];
				p[0] = (uint8_t) (gmul(a0, 14) ^ gmul(a1, 11) ^ gmul(a2, 13) ^ gmul(a3, 9));
				p[1] = (uint8_t) (gmul(a0, 9) ^ gmul(a1, 14) ^ gmul(a2, 11) ^ gmul(a3, 13));
				p[2] = (uint8_t) (gmul(a0, 13) ^ gmul(a1, 9) ^ gmul(a2, 14) ^ gmul(a3, 11));
				p[3] = (uint8_t) (gmul(a0, 11) ^ gmul(a1, 13) ^ gmul(a2, 9) ^ gmul(a3, 14));
			}
		}
	}
}

/* ---------- CBC with the IV in front ---------- */

static void random_iv(uint8_t *iv) {
	FILE *f = fopen("/dev/urandom", "rb");
	size_t got = 0;
	int i;
	if (f != NULL) {
		got = fread(iv, 1, BLOCK, f);
		fclose(f);
	}
	if (got != BLOCK) {
		srand((unsigned) time(NULL) ^ (unsigned) (uintptr_t) iv);
		for (i = 0; i < BLOCK; i++)
			iv[i] = (uint8_t) rand();
	}
}

/* pkcs5: 1 = PKCS#5 padding, 0 = zero padding. Returns a malloc'd buffer of *out_len bytes. */
static uint8_t *cbc_encrypt(const uint8_t *key, const uint8_t *in, int len, int pkcs5, int *out_len) {
	uint8_t rk[176];
	int padded = pkcs5 ? (len / BLOCK + 1) * BLOCK : ((len + BLOCK - 1) / BLOCK) * BLOCK;
	uint8_t *out = malloc((size_t) padded + BLOCK);
	const uint8_t *prev;
	int i, j;
	if (out == NULL)
		return NULL;
	expand_key(key, rk);
	random_iv(out);
	memcpy(out + BLOCK, in, (size_t) len);
	memset(out + BLOCK + len, pkcs5 ? padded - len : 0, (size_t) (padded - len));
	prev = out;
	for (i = BLOCK; i < padded + BLOCK; i += BLOCK) {
		for (j = 0; j < BLOCK; j++)
			out[i + j] ^= prev[j];
		encrypt_block(rk, out + i);
		prev = out + i;
	}
	*out_len = padded + BLOCK;
	return out;
}

static uint8_t *cbc_decrypt(const uint8_t *key, const uint8_t *in, int len, int pkcs5, int *out_len) {
	uint8_t rk[176];
	uint8_t *out;
	int n = len - BLOCK, i, j;
	if (len < 2 * BLOCK || len % BLOCK != 0)
		return NULL;
	out = malloc((size_t) n);
	if (out == NULL)
		return NULL;
	expand_key(key, rk);
	for (i = 0; i < n; i += BLOCK) {
		memcpy(out + i, in + BLOCK + i, BLOCK);
		decrypt_block(rk, out + i);
		for (j = 0; j < BLOCK; j++)
			out[i + j] ^= in[i + j];
	}
	if (pkcs5) {
		int pad = out[n - 1];
		if (pad < 1 || pad > BLOCK) {
			free(out);
			return NULL;
		}
		for (i = n - pad; i < n; i++)
			if (out[i] != pad) {
				free(out);
				return NULL;
			}
		n -= pad;
	}
	*out_len = n;
	return out;
}

/* ---------- JNI ---------- */

static void current_key(uint8_t *key) {
	pthread_mutex_lock(&key_lock);
	memcpy(key, has_session_key ? session_key : APP_KEY, BLOCK);
	pthread_mutex_unlock(&key_lock);
}

static jbyteArray run(JNIEnv *env, jbyteArray value_in, jint len, const uint8_t *key, int encrypt, int pkcs5) {
	jbyte *in;
	uint8_t *out;
	int out_len = 0;
	jbyteArray result = NULL;
	if (value_in == NULL || len < 0 || len > (*env)->GetArrayLength(env, value_in))
		return NULL;
	in = (*env)->GetByteArrayElements(env, value_in, NULL);
	if (in == NULL)
		return NULL;
	out = encrypt ? cbc_encrypt(key, (const uint8_t *) in, len, pkcs5, &out_len)
			: cbc_decrypt(key, (const uint8_t *) in, len, pkcs5, &out_len);
	(*env)->ReleaseByteArrayElements(env, value_in, in, JNI_ABORT);
	if (out != NULL) {
		result = (*env)->NewByteArray(env, out_len);
		if (result != NULL)
			(*env)->SetByteArrayRegion(env, result, 0, out_len, (const jbyte *) out);
		free(out);
	}
	return result;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
	init_rsbox();
	return JNI_VERSION_1_6;
}

JNIEXPORT jbyteArray JNICALL Java_com_zenmetec_app_services_packet_AesCipherJni_native_1t_1set(
		JNIEnv *env, jclass cls, jbyteArray value_in, jint len) {
	return run(env, value_in, len, APP_KEY, 1, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_zenmetec_app_services_packet_AesCipherJni_native_1n_1eapp(
		JNIEnv *env, jclass cls, jbyteArray value_in, jint len) {
	return run(env, value_in, len, APP_KEY, 0, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_zenmetec_app_services_packet_AesCipherJni_native_1enc(
		JNIEnv *env, jclass cls, jbyteArray value_in, jint len) {
	uint8_t key[BLOCK];
	current_key(key);
	return run(env, value_in, len, key, 1, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_zenmetec_app_services_packet_AesCipherJni_native_1dec(
		JNIEnv *env, jclass cls, jbyteArray value_in, jint len) {
	uint8_t key[BLOCK];
	current_key(key);
	return run(env, value_in, len, key, 0, 1);
}

/* Takes the session key out of enctn; returns it as upper-case hex, or null if enctn is not one. */
JNIEXPORT jstring JNICALL Java_com_zenmetec_app_services_packet_AesCipherJni_native_1token(
		JNIEnv *env, jobject obj, jbyteArray key, jint len) {
	jbyte *in;
	uint8_t *plain;
	int plain_len = 0, i;
	char hex[2 * BLOCK + 1];
	if (key == NULL || len < 0 || len > (*env)->GetArrayLength(env, key))
		return NULL;
	in = (*env)->GetByteArrayElements(env, key, NULL);
	if (in == NULL)
		return NULL;
	plain = cbc_decrypt(APP_KEY, (const uint8_t *) in, len, 0, &plain_len);
	(*env)->ReleaseByteArrayElements(env, key, in, JNI_ABORT);
	if (plain == NULL)
		return NULL;
	if (plain_len < BLOCK) {
		free(plain);
		return NULL;
	}
	pthread_mutex_lock(&key_lock);
	memcpy(session_key, plain, BLOCK);
	has_session_key = 1;
	pthread_mutex_unlock(&key_lock);
	for (i = 0; i < BLOCK; i++)
		sprintf(hex + 2 * i, "%02X", plain[i]);
	free(plain);
	return (*env)->NewStringUTF(env, hex);
}
