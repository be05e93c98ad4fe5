/* Stand-in for the native library "tmri-data" that DemoApplication loads at start: the real one
 * cannot be had, and the code calls no method of it, so this only has to load. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
