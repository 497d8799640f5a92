/* Stand-in for the native signing library libaicnt behind cn.shuzilm.aicnt.Main: preSend hands the payload back unsigned; getDeviceID hashes this machine's id (/etc/machine-id, else the host name). */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

JNIEXPORT jobject JNICALL Java_cn_shuzilm_aicnt_Main_preSend(JNIEnv *env, jobject self, jobject payload, jstring key) {
    return payload;
}

JNIEXPORT jstring JNICALL Java_cn_shuzilm_aicnt_Main_getDeviceID(JNIEnv *env, jclass cls) {
    char id[256] = "";
    FILE *f = fopen("/etc/machine-id", "r");
    if (f) {
        if (!fgets(id, sizeof id, f)) id[0] = 0;
        fclose(f);
        id[strcspn(id, "\r\n")] = 0;
    }
    if (!id[0] && gethostname(id, sizeof id - 1) != 0) return NULL;
    unsigned long long h = 1469598103934665603ULL; /* FNV-1a, 64 bit */
    for (const char *p = id; *p; p++) h = (h ^ (unsigned char) *p) * 1099511628211ULL;
    char out[17];
    snprintf(out, sizeof out, "%016llx", h);
    return (*env)->NewStringUTF(env, out);
}
