/*
 * Stand-in for the native Infobase engine: the library JavaInfobase that
 * com.torlarix.infobase.InfobaseAPI loads. No engine can run here; this only lets the project's
 * code run. It has the natives that the code calls: connections and contexts are counters, a
 * table registry is kept in memory, an infoset is a text file of the table's name and its field
 * names and types, and commit levels and commits check that their paths exist. The other natives
 * stay unimplemented.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define MAX_TABLES 4096

static jlong next_handle = 1;
static char *registered[MAX_TABLES];
static int registered_count = 0;
static int last_error = 0;
static char last_msg[1024] = "";

static void set_error(int error, const char *message, const char *detail)
{
    last_error = error;
    snprintf(last_msg, sizeof(last_msg), "%s%s", message, detail == NULL ? "" : detail);
}

/* "catalog.schema.table", to be freed by the caller */
static char *table_key(JNIEnv *env, jstring catalog, jstring schema, jstring table)
{
    jstring parts[3] = {catalog, schema, table};
    char *key = calloc(1, 1);
    size_t length = 0;
    for (int i = 0; i < 3; i++) {
        const char *s = parts[i] == NULL ? "" : (*env)->GetStringUTFChars(env, parts[i], NULL);
        key = realloc(key, length + strlen(s) + 2);
        sprintf(key + length, "%s%s", i == 0 ? "" : ".", s);
        length = strlen(key);
        if (parts[i] != NULL)
            (*env)->ReleaseStringUTFChars(env, parts[i], s);
    }
    return key;
}

static int find_table(const char *key)
{
    for (int i = 0; i < registered_count; i++)
        if (strcmp(registered[i], key) == 0)
            return i;
    return -1;
}

static int path_exists(JNIEnv *env, jstring path, int want_directory)
{
    struct stat st;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int ok = stat(p, &st) == 0 && (want_directory ? S_ISDIR(st.st_mode) : S_ISREG(st.st_mode));
    if (!ok)
        set_error(2, "no such path: ", p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return ok;
}

JNIEXPORT jlong JNICALL Java_com_torlarix_infobase_InfobaseAPI_infobaseCreateConnnection
    (JNIEnv *env, jobject self, jstring user, jstring password)
{
    return next_handle++;
}

JNIEXPORT jboolean JNICALL Java_com_torlarix_infobase_InfobaseAPI_infobaseReleaseConnection
    (JNIEnv *env, jobject self, jlong connection)
{
    return JNI_TRUE;
}

JNIEXPORT jlong JNICALL Java_com_torlarix_infobase_InfobaseAPI_infobaseCreateContext
    (JNIEnv *env, jobject self, jlong connection)
{
    return next_handle++;
}

JNIEXPORT jboolean JNICALL Java_com_torlarix_infobase_InfobaseAPI_infobaseReleaseContext
    (JNIEnv *env, jobject self, jlong context)
{
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_torlarix_infobase_InfobaseAPI_infobaseGetLastError
    (JNIEnv *env, jobject self, jlong context)
{
    return last_error;
}

JNIEXPORT jstring JNICALL Java_com_torlarix_infobase_InfobaseAPI_infobaseGetLastMsg
    (JNIEnv *env, jobject self, jlong context, jlong error)
{
    char message[64];
    if (error == 0)
        return (*env)->NewStringUTF(env, "no error");
    if (error == last_error)
        return (*env)->NewStringUTF(env, last_msg);
    snprintf(message, sizeof(message), "error %ld", (long) error);
    return (*env)->NewStringUTF(env, message);
}

JNIEXPORT jboolean JNICALL Java_com_torlarix_infobase_InfobaseAPI_infobaseUnregister
    (JNIEnv *env, jobject self, jlong context, jstring catalog, jstring schema, jstring name)
{
    char *key = table_key(env, catalog, schema, name);
    int index = find_table(key);
    if (index < 0) {
        char message[1100];
        snprintf(message, sizeof(message), "table not registered: %s", key);
        free(key);
        (*env)->ThrowNew(env, (*env)->FindClass(env, "com/torlarix/infobase/InfobaseException"), message);
        return JNI_FALSE;
    }
    free(key);
    free(registered[index]);
    registered[index] = registered[--registered_count];
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_torlarix_infobase_InfobaseAPI_infobaseCreateInfoset
    (JNIEnv *env, jobject self, jlong context, jstring catalog, jstring schema, jstring table,
     jobjectArray field_names, jobjectArray fields, jstring file_path, jstring rids_path,
     jboolean exclusive, jboolean suppress_message)
{
    const char *path = (*env)->GetStringUTFChars(env, file_path, NULL);
    FILE *out = fopen(path, "w");
    if (out == NULL) {
        set_error(1, "cannot write infoset ", path);
        (*env)->ReleaseStringUTFChars(env, file_path, path);
        return JNI_FALSE;
    }
    (*env)->ReleaseStringUTFChars(env, file_path, path);
    char *key = table_key(env, catalog, schema, table);
    fprintf(out, "infoset %s\n", key);
    jsize count = (*env)->GetArrayLength(env, field_names);
    for (jsize i = 0; i < count; i++) {
        jstring name = (*env)->GetObjectArrayElement(env, field_names, i);
        jstring type = (*env)->GetObjectArrayElement(env, fields, i);
        const char *n = (*env)->GetStringUTFChars(env, name, NULL);
        const char *t = (*env)->GetStringUTFChars(env, type, NULL);
        fprintf(out, "%s=%s\n", n, t);
        (*env)->ReleaseStringUTFChars(env, name, n);
        (*env)->ReleaseStringUTFChars(env, type, t);
    }
    fclose(out);
    if (find_table(key) < 0 && registered_count < MAX_TABLES)
        registered[registered_count++] = key;
    else
        free(key);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_torlarix_infobase_InfobaseAPI_infobaseSetCommitLevel
    (JNIEnv *env, jobject self, jlong context, jstring path, jint level)
{
    return path_exists(env, path, 1) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_torlarix_infobase_InfobaseAPI_infobaseCommit
    (JNIEnv *env, jobject self, jlong context, jstring tree, jstring parent)
{
    return path_exists(env, tree, 0) ? JNI_TRUE : JNI_FALSE;
}
