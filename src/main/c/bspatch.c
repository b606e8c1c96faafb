/* Applies a BSDIFF40 patch (bzip2-compressed ctrl, diff and extra blocks) for VueUpdateUtil.patch. */
#include <jni.h>
#include <bzlib.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* 8-byte sign-magnitude little-endian integer */
static long long offtin(const unsigned char *b) {
    long long y = b[7] & 0x7F;
    for (int i = 6; i >= 0; i--) y = y * 256 + b[i];
    return (b[7] & 0x80) ? -y : y;
}

static unsigned char *read_file(const char *path, long *len) {
    FILE *f = fopen(path, "rb");
    if (!f) return NULL;
    unsigned char *buf = NULL;
    if (fseek(f, 0, SEEK_END) == 0 && (*len = ftell(f)) >= 0 && fseek(f, 0, SEEK_SET) == 0
            && (buf = malloc(*len + 1)) && fread(buf, 1, *len, f) != (size_t) *len) {
        free(buf);
        buf = NULL;
    }
    fclose(f);
    return buf;
}

/* Reads exactly n bytes from a bzip2 stream; 0 on success. */
static int bz_read(bz_stream *s, unsigned char *out, long long n) {
    while (n > 0) {
        unsigned int chunk = n > (1 << 30) ? (1 << 30) : (unsigned int) n;
        s->next_out = (char *) out;
        s->avail_out = chunk;
        int r = BZ2_bzDecompress(s);
        if (r < 0) return -1;
        unsigned int got = chunk - s->avail_out;
        out += got;
        n -= got;
        if (n > 0 && (r != BZ_OK || got == 0)) return -1;
    }
    return 0;
}

static int bz_open(bz_stream *s, unsigned char *data, long long len) {
    memset(s, 0, sizeof(*s));
    if (BZ2_bzDecompressInit(s, 0, 0) != BZ_OK) return -1;
    s->next_in = (char *) data;
    s->avail_in = (unsigned int) len;
    return 0;
}

static int bspatch(const char *oldPath, const char *newPath, const char *patchPath) {
    long oldLen = 0, patchLen = 0;
    unsigned char *old = NULL, *patch = NULL, *out = NULL;
    bz_stream ctrl, diff, extra;
    int opened = 0, rc = 1;
    unsigned char buf[8];

    if (!(patch = read_file(patchPath, &patchLen)) || !(old = read_file(oldPath, &oldLen))) goto done;
    if (patchLen < 32 || memcmp(patch, "BSDIFF40", 8) != 0) goto done;
    long long ctrlLen = offtin(patch + 8), diffLen = offtin(patch + 16), newLen = offtin(patch + 24);
    if (ctrlLen < 0 || diffLen < 0 || newLen < 0 || ctrlLen > patchLen - 32 || diffLen > patchLen - 32 - ctrlLen)
        goto done;
    if (!(out = malloc(newLen + 1))) goto done;
    if (bz_open(&ctrl, patch + 32, ctrlLen)) goto done;
    opened = 1;
    if (bz_open(&diff, patch + 32 + ctrlLen, diffLen)) goto done;
    opened = 2;
    if (bz_open(&extra, patch + 32 + ctrlLen + diffLen, patchLen - 32 - ctrlLen - diffLen)) goto done;
    opened = 3;

    long long oldPos = 0, newPos = 0;
    while (newPos < newLen) {
        long long c[3];
        for (int i = 0; i < 3; i++) {
            if (bz_read(&ctrl, buf, 8)) goto done;
            c[i] = offtin(buf);
        }
        if (c[0] < 0 || c[1] < 0 || c[0] > newLen - newPos) goto done;
        /* diff bytes are added to the old bytes */
        if (bz_read(&diff, out + newPos, c[0])) goto done;
        for (long long i = 0; i < c[0]; i++)
            if (oldPos + i >= 0 && oldPos + i < oldLen) out[newPos + i] += old[oldPos + i];
        newPos += c[0];
        oldPos += c[0];
        if (c[1] > newLen - newPos) goto done;
        /* extra bytes are copied as they are */
        if (bz_read(&extra, out + newPos, c[1])) goto done;
        newPos += c[1];
        oldPos += c[2];
    }

    FILE *f = fopen(newPath, "wb");
    if (!f) goto done;
    rc = fwrite(out, 1, newLen, f) != (size_t) newLen;
    if (fclose(f) != 0) rc = 1;

done:
    if (opened > 0) BZ2_bzDecompressEnd(&ctrl);
    if (opened > 1) BZ2_bzDecompressEnd(&diff);
    if (opened > 2) BZ2_bzDecompressEnd(&extra);
    free(old);
    free(patch);
    free(out);
    return rc;
}

JNIEXPORT jint JNICALL Java_cn_ixmevo_house_update_VueUpdateUtil_patch(JNIEnv *env, jclass cls,
        jstring oldPath, jstring newPath, jstring patchPath) {
    if (!oldPath || !newPath || !patchPath) return 1;
    const char *o = (*env)->GetStringUTFChars(env, oldPath, NULL);
    const char *n = (*env)->GetStringUTFChars(env, newPath, NULL);
    const char *p = (*env)->GetStringUTFChars(env, patchPath, NULL);
    int rc = bspatch(o, n, p);
    (*env)->ReleaseStringUTFChars(env, oldPath, o);
    (*env)->ReleaseStringUTFChars(env, newPath, n);
    (*env)->ReleaseStringUTFChars(env, patchPath, p);
    return rc;
}
