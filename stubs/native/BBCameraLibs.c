/*
 * Stand-in for the device SDK's libBBCameraLibs: only the natives of
 * com.tornelio.libbb.NativeLibs that the app calls.
 * The recorder is not a real AVI writer: it writes the JPEG frames it is given
 * one after another (motion JPEG).
 */
#include <jni.h>
#include <stdio.h>

static int tweezer_status = 0;
static int camera_pwm = 0;
static int rec_width = 0;
static int rec_height = 0;
static int rec_fps = 0;
static FILE *rec_file = NULL;

JNIEXPORT jint JNICALL
Java_com_tornelio_libbb_NativeLibs_libBBCmdSetTweezerStatus(JNIEnv *env, jclass cls, jint stat)
{
	tweezer_status = stat;
	return tweezer_status;
}

JNIEXPORT jint JNICALL
Java_com_tornelio_libbb_NativeLibs_libBBCmdSetCameraPwm(JNIEnv *env, jclass cls, jint val)
{
	camera_pwm = val;
	return camera_pwm;
}

JNIEXPORT void JNICALL
Java_com_tornelio_libbb_NativeLibs_libBBAVIRecSetParams(JNIEnv *env, jclass cls, jint width, jint height, jint fps)
{
	rec_width = width;
	rec_height = height;
	rec_fps = fps;
}

JNIEXPORT void JNICALL
Java_com_tornelio_libbb_NativeLibs_libBBAVIRecStop(JNIEnv *env, jclass cls)
{
	if (rec_file != NULL) {
		fclose(rec_file);
		rec_file = NULL;
	}
}

JNIEXPORT jboolean JNICALL
Java_com_tornelio_libbb_NativeLibs_libBBAVIRecStart(JNIEnv *env, jclass cls, jstring filename)
{
	const char *name;

	Java_com_tornelio_libbb_NativeLibs_libBBAVIRecStop(env, cls);
	if (filename == NULL)
		return JNI_FALSE;
	name = (*env)->GetStringUTFChars(env, filename, NULL);
	if (name == NULL)
		return JNI_FALSE;
	rec_file = fopen(name, "wb");
	(*env)->ReleaseStringUTFChars(env, filename, name);
	return rec_file != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_com_tornelio_libbb_NativeLibs_libBBAVIRecAddData(JNIEnv *env, jclass cls, jbyteArray data, jint datalen)
{
	jbyte *bytes;

	if (rec_file == NULL || data == NULL || datalen <= 0)
		return;
	if (datalen > (*env)->GetArrayLength(env, data))
		datalen = (*env)->GetArrayLength(env, data);
	bytes = (*env)->GetByteArrayElements(env, data, NULL);
	if (bytes == NULL)
		return;
	fwrite(bytes, 1, (size_t) datalen, rec_file);
	(*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
}
