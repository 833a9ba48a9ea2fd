/*
 * Stand-in for libGeoidModalLib.so, the licensed native geoid-fit library that
 * com.meldara.sopackage.GeoidModal loads from a file the user picks (System.load); it can't be had.
 * A plain JNI library with the five natives GeoidModal declares. Init and ReadPublicData (the .Gep
 * file must be readable) succeed; SetActiveCode always refuses (licence: -1, no code is accepted),
 * so BLH2XYH / XYH2BLH, which need an activated library, give no fit: NaN for every value.
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>

static int initialised = 0;

JNIEXPORT jint JNICALL Java_com_meldara_sopackage_GeoidModal_Init(JNIEnv *env, jobject self) {
  initialised = 1;
  return 0;
}

JNIEXPORT jint JNICALL Java_com_meldara_sopackage_GeoidModal_SetActiveCode(JNIEnv *env, jobject self,
    jstring code) {
  return -1;
}

JNIEXPORT jint JNICALL Java_com_meldara_sopackage_GeoidModal_ReadPublicData(JNIEnv *env, jobject self,
    jstring path) {
  if (!initialised || path == NULL) return -1;
  const char *p = (*env)->GetStringUTFChars(env, path, NULL);
  FILE *f = p == NULL ? NULL : fopen(p, "rb");
  if (p != NULL) (*env)->ReleaseStringUTFChars(env, path, p);
  if (f == NULL) return -1;
  fclose(f);
  return 0;
}

static jdoubleArray noFit(JNIEnv *env, jdoubleArray in) {
  jsize n = in == NULL ? 3 : (*env)->GetArrayLength(env, in);
  jdoubleArray out = (*env)->NewDoubleArray(env, n);
  if (out == NULL) return NULL;
  jdouble v = NAN;
  for (jsize i = 0; i < n; i++) (*env)->SetDoubleArrayRegion(env, out, i, 1, &v);
  return out;
}

JNIEXPORT jdoubleArray JNICALL Java_com_meldara_sopackage_GeoidModal_BLH2XYH(JNIEnv *env, jobject self,
    jstring deviceSn, jstring handSn, jintArray date, jdoubleArray blh) {
  return noFit(env, blh);
}

JNIEXPORT jdoubleArray JNICALL Java_com_meldara_sopackage_GeoidModal_XYH2BLH(JNIEnv *env, jobject self,
    jstring deviceSn, jstring handSn, jintArray date, jdoubleArray xyh) {
  return noFit(env, xyh);
}
