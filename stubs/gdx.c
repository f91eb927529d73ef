/* Stand-in for libGDX 0.9.9's native library (libgdx.so) on machines that no release of it
 * serves, such as aarch64. It holds only the natives that the game and its tests call; PNG
 * decoding is handed on to stb_image. Built by the pom into the classpath root. */
#include <jni.h>
#include <stdlib.h>
#include <math.h>
#include <string.h>
#define STB_IMAGE_IMPLEMENTATION
#include <stb/stb_image.h>

static void mul(float *a, const float *b) {
	float r[16];
	for (int c = 0; c < 4; c++)
		for (int row = 0; row < 4; row++) {
			float s = 0;
			for (int k = 0; k < 4; k++) s += a[k * 4 + row] * b[c * 4 + k];
			r[c * 4 + row] = s;
		}
	memcpy(a, r, sizeof(r));
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_mul(JNIEnv *env, jclass c, jfloatArray a, jfloatArray b) {
	float *pa = (*env)->GetPrimitiveArrayCritical(env, a, 0), *pb = (*env)->GetPrimitiveArrayCritical(env, b, 0);
	mul(pa, pb);
	(*env)->ReleasePrimitiveArrayCritical(env, b, pb, 0);
	(*env)->ReleasePrimitiveArrayCritical(env, a, pa, 0);
}

JNIEXPORT jboolean JNICALL Java_com_badlogic_gdx_math_Matrix4_inv(JNIEnv *env, jclass c, jfloatArray m) {
	float a[16], r[16] = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
	(*env)->GetFloatArrayRegion(env, m, 0, 16, a);
	for (int col = 0; col < 4; col++) { /* Gauss-Jordan on columns of the column-major matrix */
		int p = col;
		for (int i = col + 1; i < 4; i++) if (fabsf(a[col * 4 + i]) > fabsf(a[col * 4 + p])) p = i;
		if (a[col * 4 + p] == 0) return JNI_FALSE;
		for (int k = 0; k < 4; k++) {
			float t = a[k * 4 + col]; a[k * 4 + col] = a[k * 4 + p]; a[k * 4 + p] = t;
			t = r[k * 4 + col]; r[k * 4 + col] = r[k * 4 + p]; r[k * 4 + p] = t;
		}
		float d = a[col * 4 + col];
		for (int k = 0; k < 4; k++) { a[k * 4 + col] /= d; r[k * 4 + col] /= d; }
		for (int i = 0; i < 4; i++) {
			if (i == col) continue;
			float f = a[col * 4 + i];
			for (int k = 0; k < 4; k++) { a[k * 4 + i] -= f * a[k * 4 + col]; r[k * 4 + i] -= f * r[k * 4 + col]; }
		}
	}
	(*env)->SetFloatArrayRegion(env, m, 0, 16, r);
	return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_prj___3F_3FIII(JNIEnv *env, jclass c, jfloatArray mat, jfloatArray vecs, jint offset, jint count, jint stride) {
	float m[16], *v = (*env)->GetPrimitiveArrayCritical(env, vecs, 0);
	(*env)->GetFloatArrayRegion(env, mat, 0, 16, m);
	for (float *p = v + offset; count-- > 0; p += stride) {
		float w = 1 / (p[0] * m[3] + p[1] * m[7] + p[2] * m[11] + m[15]);
		float x = (p[0] * m[0] + p[1] * m[4] + p[2] * m[8] + m[12]) * w;
		float y = (p[0] * m[1] + p[1] * m[5] + p[2] * m[9] + m[13]) * w;
		p[2] = (p[0] * m[2] + p[1] * m[6] + p[2] * m[10] + m[14]) * w;
		p[0] = x; p[1] = y;
	}
	(*env)->ReleasePrimitiveArrayCritical(env, vecs, v, 0);
}

JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_utils_BufferUtils_newDisposableByteBuffer(JNIEnv *env, jclass c, jint size) {
	return (*env)->NewDirectByteBuffer(env, calloc(size, 1), size);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_freeMemory(JNIEnv *env, jclass c, jobject buffer) {
	free((*env)->GetDirectBufferAddress(env, buffer));
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_copyJni___3FLjava_nio_Buffer_2II(JNIEnv *env, jclass c, jfloatArray src, jobject dst, jint count, jint offset) {
	(*env)->GetFloatArrayRegion(env, src, offset, count, (*env)->GetDirectBufferAddress(env, dst));
}

JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_load(JNIEnv *env, jclass c, jlongArray nativeData, jbyteArray buffer, jint offset, jint len, jint format) {
	int w, h, comp;
	jbyte *bytes = (*env)->GetPrimitiveArrayCritical(env, buffer, 0);
	stbi_uc *pixels = stbi_load_from_memory((stbi_uc *) bytes + offset, len, &w, &h, &comp, format);
	(*env)->ReleasePrimitiveArrayCritical(env, buffer, bytes, 0);
	if (!pixels) return 0;
	if (format) comp = format; /* gdx2d's formats 1 to 4 are stb's channel counts */
	jlong data[4] = {(jlong) (intptr_t) pixels, w, h, comp};
	(*env)->SetLongArrayRegion(env, nativeData, 0, 4, data);
	return (*env)->NewDirectByteBuffer(env, pixels, (jlong) w * h * comp);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_free(JNIEnv *env, jclass c, jlong pixmap) {
	stbi_image_free((void *) (intptr_t) pixmap);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setBlend(JNIEnv *env, jclass c, jint blend) {}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setScale(JNIEnv *env, jclass c, jint scale) {}

JNIEXPORT jstring JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_getFailureReason(JNIEnv *env, jclass c) {
	return (*env)->NewStringUTF(env, stbi_failure_reason());
}
