/*
 * Stand-in for the native game (libMyGame.so, the cocos2d-x C++ side): the receiving end of every
 * `native` method that org.cocos2dx.cpp declares. Each call is logged through android.util.Log under
 * the tag MyGame as its name followed by its arguments, separated by spaces; nothing more is done.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void say(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "MyGame"), (*env)->NewStringUTF(env, text));
}

/* Logs the name and up to two strings (either may be NULL). */
static void sayStrings(JNIEnv *env, const char *name, jstring first, jstring second) {
    jstring args[2] = {first, second};
    size_t size = strlen(name) + 1;
    const char *chars[2] = {NULL, NULL};
    for (int i = 0; i < 2; i++) {
        if (args[i] != NULL) {
            chars[i] = (*env)->GetStringUTFChars(env, args[i], NULL);
            size += strlen(chars[i]) + 1;
        }
    }
    char text[size];
    strcpy(text, name);
    for (int i = 0; i < 2; i++) {
        if (chars[i] != NULL) {
            strcat(text, " ");
            strcat(text, chars[i]);
            (*env)->ReleaseStringUTFChars(env, args[i], chars[i]);
        }
    }
    say(env, text);
}

/* A native method that takes no arguments: it logs its name. */
#define NO_ARGUMENTS(cls, name) \
    JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_##cls##_##name(JNIEnv *env, jclass c) { say(env, #name); }

NO_ARGUMENTS(AppActivity, fnGoogleSignIn)
NO_ARGUMENTS(AppActivity, fnGoogleSignOut)
NO_ARGUMENTS(AppActivity, fnSetTrueReview)
NO_ARGUMENTS(Admob, fnRewardVideoComplete)
NO_ARGUMENTS(Admob, fnRewardVideoReady)
NO_ARGUMENTS(Admob, fnRewardVideoClose)

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_MyJniHelper_fnDisPlaySize(JNIEnv *env, jclass cls, jint width, jint height) {
    char text[64];
    snprintf(text, sizeof text, "fnDisPlaySize %d %d", (int) width, (int) height);
    say(env, text);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_MyJniHelper_ReciveAdId(JNIEnv *env, jclass cls, jstring adId, jstring version) {
    sayStrings(env, "ReciveAdId", adId, version);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_MyJniHelper_ReciveAdIdNew(JNIEnv *env, jclass cls, jstring adId, jstring version) {
    sayStrings(env, "ReciveAdIdNew", adId, version);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_MyJniHelper_fnBannerHeight(JNIEnv *env, jclass cls, jfloat height) {
    /* Java's own float text, as the game would print it: 100.0, 131.25 */
    jclass floatClass = (*env)->FindClass(env, "java/lang/Float");
    jmethodID toString = (*env)->GetStaticMethodID(env, floatClass, "toString", "(F)Ljava/lang/String;");
    sayStrings(env, "fnBannerHeight", (*env)->CallStaticObjectMethod(env, floatClass, toString, height), NULL);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_MyJniHelper_fnSaveGameResult(JNIEnv *env, jclass cls, jboolean isSuccess) {
    say(env, isSuccess ? "fnSaveGameResult true" : "fnSaveGameResult false");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_MyJniHelper_fnCLoudLoadFail(JNIEnv *env, jclass cls, jboolean isSuccess) {
    say(env, isSuccess ? "fnCLoudLoadFail true" : "fnCLoudLoadFail false");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_MyJniHelper_fnCLoudLoadData(JNIEnv *env, jclass cls, jstring data) {
    sayStrings(env, "fnCLoudLoadData", data, NULL);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_MyJniHelper_fnAchievementCheck(JNIEnv *env, jclass cls, jstring achievements) {
    sayStrings(env, "fnAchievementCheck", achievements, NULL);
}
