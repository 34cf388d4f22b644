/*
 * Stand-in for the app's native input engine (the original library is not served anywhere):
 * shared declarations of the dictionary (dict.c), the two pinyin engines (engine.c) and the
 * JNI entry points (jni.c).
 */
#ifndef WIENGINE_H
#define WIENGINE_H

#define WI_MAX_SYL 16                       /* syllables in one entry */
#define WI_MAX_WORD 256                     /* bytes of one word, with the NUL */
#define WI_MAX_PINYIN (WI_MAX_SYL * 7)      /* "'"-joined syllables, with the NUL */
#define WI_MAX_INPUT 64                     /* raw input characters of one composition */
#define WI_MAX_PREFIX 64                    /* spellings offered for one nine-key syllable */

/* One dictionary entry: a word and its syllables. */
typedef struct {
    char *word;
    char *key;                      /* user-defined words: the pinyin as the user typed it */
    unsigned short syl[WI_MAX_SYL];
    int nsyl;
    int freq;
    int user;                       /* 1 for entries of the user dictionary */
} WiEntry;

typedef struct {
    WiEntry **items;
    int n, cap;
} WiList;

/* dict.c: the syllable table */
int wi_syllable_count(void);
const char *wi_syllable(int id);
int wi_parse_pinyin(const char *s, unsigned short *syl);
void wi_join_pinyin(const unsigned short *syl, int nsyl, char *out);

/* dict.c: the dictionary shared by both engines */
extern WiList wi_main, wi_userdef, wi_learned, wi_contacts;
int wi_dict_load(const char *db, const char *lm);
int wi_dict_reload(void);
void wi_dict_free(void);
int wi_userdef_add(const char *key, const char *word);
int wi_userdef_edit(const char *old_key, const char *old_word, const char *key, const char *word);
int wi_userdef_delete(const char *key, const char *word);
int wi_learn(const char *word, const unsigned short *syl, int nsyl);
int wi_learned_delete(int index);
int wi_contact_add(const char *name);
int wi_contacts_clean(void);
int wi_backup(const char *path);
int wi_restore(const char *path);
int wi_import(const char *txt);

/* engine.c: one composition of raw input */
typedef struct {
    char ch;                        /* the raw character: a-z, 2-9 or ' */
    char fix;                       /* nine keys: the letter fixed for this digit, or 0 */
    char brk;                       /* 1 when a fixed spelling ends a syllable here */
    int step;                       /* the step that fixed it */
} WiSlot;

typedef struct {
    char word[WI_MAX_WORD];
    unsigned short syl[WI_MAX_SYL];
    int nsyl;
    int used;                       /* raw input slots the word consumes */
} WiCand;

typedef struct {
    WiCand cand;
    WiSlot in[WI_MAX_INPUT];        /* the input it consumed, given back when it is unselected */
    int n;
} WiSel;

typedef struct {
    char spell[8];
    int complete;                   /* a whole syllable, not only its start */
    int score;
} WiPrefix;

typedef struct {
    int nk;                         /* 1 for the nine-key engine */
    int inited;
    int mode;                       /* the number given to SetWiIme */
    WiSlot in[WI_MAX_INPUT];
    int n;
    WiSel *sel;
    int nsel, selcap;
    WiCand *cand;
    int ncand, candcap;
    WiPrefix prefix[WI_MAX_PREFIX];
    int nprefix, pstart, prun;
    int step, last_other;           /* step counter; the last step that was not a fixed spelling */
} WiEngine;

extern WiEngine wi_qk, wi_nk;
void wi_engine_update(WiEngine *e);
void wi_engine_clear(WiEngine *e);
void wi_engine_free(WiEngine *e);
int wi_engine_set_input(WiEngine *e, const char *s);
char *wi_engine_select(WiEngine *e, int index);
char *wi_engine_fix(WiEngine *e, int index);
int wi_engine_delete(WiEngine *e);
int wi_engine_all_words(WiEngine *e, const char *pinyin);
char *wi_engine_text(const WiEngine *e, int with_input);

#endif
