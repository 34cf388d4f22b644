/*
 * Stand-in for the app's native input engine (the original library is not served anywhere):
 * the JNI entry points of com.lansano.wi.jni.WIInputMethod (full pinyin), WIInputMethodNK (nine
 * keys), InputStateController, DictManager and DictManagerNK. Strings cross as UTF-8.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#include "wiengine.h"

static int input_mode;                  /* 0 full pinyin, 1 nine keys, 2 handwriting */

/* A copy of a Java string, or NULL; the caller frees it. */
static char *from_java(JNIEnv *env, jstring s)
{
    const char *chars;
    char *copy;
    if (s == NULL || (chars = (*env)->GetStringUTFChars(env, s, NULL)) == NULL) {
        return NULL;
    }
    copy = malloc(strlen(chars) + 1);
    if (copy != NULL) {
        strcpy(copy, chars);
    }
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

static jstring to_java(JNIEnv *env, const char *s)
{
    return s != NULL ? (*env)->NewStringUTF(env, s) : NULL;
}

/* Returns s as a Java string and frees it. */
static jstring to_java_free(JNIEnv *env, char *s)
{
    jstring j = to_java(env, s);
    free(s);
    return j;
}

static jint init(JNIEnv *env, WiEngine *e, jstring db, jstring lm)
{
    char *d = from_java(env, db), *l = from_java(env, lm);
    int r = (d != NULL && l != NULL) ? wi_dict_load(d, l) : -1;
    free(d);
    free(l);
    if (r < 0) {
        return -1;
    }
    if (r == 1) {
        wi_engine_clear(&wi_qk);
        wi_engine_clear(&wi_nk);
    }
    e->inited = 1;
    return 0;
}

/* The dictionary is freed once neither engine uses it. */
static jint free_ime(WiEngine *e)
{
    wi_engine_free(e);
    e->inited = 0;
    if (!wi_qk.inited && !wi_nk.inited) {
        wi_dict_free();
    }
    return 0;
}

static jint set_input(JNIEnv *env, WiEngine *e, jstring s)
{
    char *c = from_java(env, s);
    int n = c != NULL ? wi_engine_set_input(e, c) : -1;
    free(c);
    return n;
}

static jint all_words(JNIEnv *env, WiEngine *e, jstring s)
{
    char *c = from_java(env, s);
    int n = c != NULL ? wi_engine_all_words(e, c) : 0;
    free(c);
    return n;
}

static jstring word_at(JNIEnv *env, const WiEngine *e, jint i)
{
    return (i >= 0 && i < e->ncand) ? to_java(env, e->cand[i].word) : NULL;
}

static jstring pinyin_at(JNIEnv *env, const WiEngine *e, jint i)
{
    char pinyin[WI_MAX_PINYIN];
    if (i < 0 || i >= e->ncand) {
        return NULL;
    }
    wi_join_pinyin(e->cand[i].syl, e->cand[i].nsyl, pinyin);
    return to_java(env, pinyin);
}

static jstring prefix_at(JNIEnv *env, const WiEngine *e, jint i)
{
    return (i >= 0 && i < e->nprefix) ? to_java(env, e->prefix[i].spell) : NULL;
}

/* WIInputMethod: full pinyin */

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethod_InitWiIme(JNIEnv *env, jclass c, jstring db, jstring lm)
{
    return init(env, &wi_qk, db, lm);
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethod_LoadDict(JNIEnv *env, jclass c)
{
    wi_engine_clear(&wi_qk);
    wi_engine_clear(&wi_nk);
    return wi_dict_reload() < 0 ? -1 : 0;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethod_DeleteAction(JNIEnv *env, jclass c)
{
    return wi_engine_delete(&wi_qk);
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethod_GetWordsNumber(JNIEnv *env, jclass c)
{
    return wi_qk.ncand;
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_WIInputMethod_GetWordByIndex(JNIEnv *env, jclass c, jint i)
{
    return word_at(env, &wi_qk, i);
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_WIInputMethod_GetWordSelectedWord(JNIEnv *env, jclass c, jint i)
{
    return to_java_free(env, wi_engine_select(&wi_qk, i));
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethod_SetInputString(JNIEnv *env, jclass c, jstring s)
{
    return set_input(env, &wi_qk, s);
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethod_GetPrefixNumber(JNIEnv *env, jclass c)
{
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_WIInputMethod_GetPrefixByIndex(JNIEnv *env, jclass c, jint i)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_WIInputMethod_GetPrefixSelectedPrefix(JNIEnv *env, jclass c, jint i)
{
    return NULL;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethod_SetWiIme(JNIEnv *env, jclass c, jint mode)
{
    wi_qk.mode = mode;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethod_GetAllWords(JNIEnv *env, jclass c, jstring s)
{
    return all_words(env, &wi_qk, s);
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_WIInputMethod_ReturnAction(JNIEnv *env, jclass c)
{
    return to_java_free(env, wi_engine_text(&wi_qk, 1));
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_WIInputMethod_GetWordsPinyin(JNIEnv *env, jclass c, jint i)
{
    return pinyin_at(env, &wi_qk, i);
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethod_CLeanKernel(JNIEnv *env, jclass c)
{
    wi_engine_clear(&wi_qk);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethod_FreeIme(JNIEnv *env, jclass c)
{
    return free_ime(&wi_qk);
}

/* WIInputMethodNK: nine keys */

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_InitWiIme(JNIEnv *env, jclass c, jstring db, jstring lm)
{
    return init(env, &wi_nk, db, lm);
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_DeleteAction(JNIEnv *env, jclass c)
{
    return wi_engine_delete(&wi_nk);
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_GetWordsNumber(JNIEnv *env, jclass c)
{
    return wi_nk.ncand;
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_GetWordByIndex(JNIEnv *env, jclass c, jint i)
{
    return word_at(env, &wi_nk, i);
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_GetWordSelectedWord(JNIEnv *env, jclass c, jint i)
{
    return to_java_free(env, wi_engine_select(&wi_nk, i));
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_SetInputString(JNIEnv *env, jclass c, jstring s)
{
    return set_input(env, &wi_nk, s);
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_GetPrefixNumber(JNIEnv *env, jclass c)
{
    return wi_nk.nprefix;
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_GetPrefixByIndex(JNIEnv *env, jclass c, jint i)
{
    return prefix_at(env, &wi_nk, i);
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_GetPrefixSelectedPrefix(JNIEnv *env, jclass c, jint i)
{
    return to_java_free(env, wi_engine_fix(&wi_nk, i));
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_SetWiIme(JNIEnv *env, jclass c, jint mode)
{
    wi_nk.mode = mode;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_GetAllWords(JNIEnv *env, jclass c, jstring s)
{
    return all_words(env, &wi_nk, s);
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_ReturnAction(JNIEnv *env, jclass c)
{
    return to_java_free(env, wi_engine_text(&wi_nk, 1));
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_GetWordsPinyin(JNIEnv *env, jclass c, jint i)
{
    return pinyin_at(env, &wi_nk, i);
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_CLeanKernel(JNIEnv *env, jclass c)
{
    wi_engine_clear(&wi_nk);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_WIInputMethodNK_FreeIme(JNIEnv *env, jclass c)
{
    return free_ime(&wi_nk);
}

/* InputStateController: one mode for the whole keyboard; handwriting (2) has no engine here */

static WiEngine *active_engine(void)
{
    return input_mode == 0 ? &wi_qk : input_mode == 1 ? &wi_nk : NULL;
}

static void clear_active(void)
{
    if (active_engine() != NULL) {
        wi_engine_clear(active_engine());
    }
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_InputStateController_getInputMode(JNIEnv *env, jclass c)
{
    return input_mode;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_InputStateController_getInputStatus(JNIEnv *env, jclass c)
{
    return input_mode;
}

JNIEXPORT void JNICALL Java_com_lansano_wi_jni_InputStateController_setInputStatus(JNIEnv *env, jclass c, jint mode)
{
    input_mode = mode;
}

JNIEXPORT void JNICALL Java_com_lansano_wi_jni_InputStateController_setKeyboardMode(JNIEnv *env, jclass c, jint mode)
{
    input_mode = mode;
}

JNIEXPORT void JNICALL Java_com_lansano_wi_jni_InputStateController_clear(JNIEnv *env, jclass c)
{
    clear_active();
}

JNIEXPORT void JNICALL Java_com_lansano_wi_jni_InputStateController_reset(JNIEnv *env, jclass c)
{
    clear_active();
}

JNIEXPORT void JNICALL Java_com_lansano_wi_jni_InputStateController_refresh(JNIEnv *env, jclass c)
{
    if (active_engine() != NULL) {
        wi_engine_update(active_engine());
    }
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_InputStateController_getCandidate(JNIEnv *env, jclass c, jint i)
{
    return active_engine() != NULL ? word_at(env, active_engine(), i) : NULL;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_InputStateController_getCandidateCount(JNIEnv *env, jclass c)
{
    return active_engine() != NULL ? active_engine()->ncand : 0;
}

/* DictManager: the user dictionary */

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_DictManager_GetUserdefWordNum(JNIEnv *env, jclass c)
{
    return wi_userdef.n;
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_DictManager_GetUserdefWordKeyByIndex(JNIEnv *env, jclass c, jint i)
{
    return (i >= 0 && i < wi_userdef.n) ? to_java(env, wi_userdef.items[i]->key) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_DictManager_GetUserdefWordValueByIndex(JNIEnv *env, jclass c, jint i)
{
    return (i >= 0 && i < wi_userdef.n) ? to_java(env, wi_userdef.items[i]->word) : NULL;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_DictManager_AddUserDefWord(JNIEnv *env, jclass c, jstring key, jstring word)
{
    char *k = from_java(env, key), *w = from_java(env, word);
    int r = (k != NULL && w != NULL) ? wi_userdef_add(k, w) : -1;
    free(k);
    free(w);
    return r;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_DictManager_EditUserdefWord(JNIEnv *env, jclass c, jstring old_key,
                                                                          jstring old_word, jstring key, jstring word)
{
    char *ok = from_java(env, old_key), *ow = from_java(env, old_word);
    char *k = from_java(env, key), *w = from_java(env, word);
    int r = (ok != NULL && ow != NULL && k != NULL && w != NULL) ? wi_userdef_edit(ok, ow, k, w) : -1;
    free(ok);
    free(ow);
    free(k);
    free(w);
    return r;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_DictManager_DeleteUserdefWord(JNIEnv *env, jclass c, jstring key, jstring word)
{
    char *k = from_java(env, key), *w = from_java(env, word);
    int r = (k != NULL && w != NULL) ? wi_userdef_delete(k, w) : -1;
    free(k);
    free(w);
    return r;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_DictManager_GetUserWordNum(JNIEnv *env, jclass c)
{
    return wi_learned.n;
}

JNIEXPORT jstring JNICALL Java_com_lansano_wi_jni_DictManager_GetUserWordByIndex(JNIEnv *env, jclass c, jint i)
{
    return (i >= 0 && i < wi_learned.n) ? to_java(env, wi_learned.items[i]->word) : NULL;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_DictManager_DeleteUserWordByIndex(JNIEnv *env, jclass c, jint i)
{
    return wi_learned_delete(i);
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_DictManager_InsertContactList(JNIEnv *env, jclass c, jstring name)
{
    char *n = from_java(env, name);
    int r = n != NULL ? wi_contact_add(n) : -1;
    free(n);
    return r;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_DictManager_CleanUserlessContactList(JNIEnv *env, jclass c)
{
    return wi_contacts_clean();
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_DictManager_BackupData(JNIEnv *env, jclass c, jstring path)
{
    char *p = from_java(env, path);
    int r = p != NULL ? wi_backup(p) : -1;
    free(p);
    return r;
}

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_DictManager_RestoreData(JNIEnv *env, jclass c, jstring path)
{
    char *p = from_java(env, path);
    int r = p != NULL ? wi_restore(p) : -1;
    free(p);
    return r;
}

/* DictManagerNK */

JNIEXPORT jint JNICALL Java_com_lansano_wi_jni_DictManagerNK_ImportNewWords(JNIEnv *env, jclass c, jstring dict,
                                                                           jstring txt)
{
    char *t = from_java(env, txt);
    int r = t != NULL ? wi_import(t) : -1;
    free(t);
    return r;
}
