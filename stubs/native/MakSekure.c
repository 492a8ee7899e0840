/*
 * Stand-in for the MakSekure native library (not the real one): SftAdsService() returns the ad
 * service's base address from a setting, the system property "maksekure.base", else the
 * environment variable MAKSEKURE_BASE, else "". It hides and decodes nothing.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_teltatra_touchretouch_SFT_LoadMakSekure_SftAdsService(JNIEnv *env, jobject self) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jobject base = (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "maksekure.base"));
    if (base != NULL) {
        return (jstring) base;
    }
    const char *fromEnv = getenv("MAKSEKURE_BASE");
    return (*env)->NewStringUTF(env, fromEnv != NULL ? fromEnv : "");
}
