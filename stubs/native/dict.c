/*
 * Stand-in for the app's native input engine (the original library is not served anywhere):
 * the syllable table and the dictionary both engines share. The main dictionary is a text file
 * of "pinyin word frequency" lines; the user dictionary (user-defined words, learned words,
 * contact names) is a text file rewritten on every change.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "wiengine.h"

/* Every Mandarin syllable, without tones; v stands for the u with umlaut. */
static const char *const SYLLABLES[] = {
    "a", "ai", "an", "ang", "ao",
    "ba", "bai", "ban", "bang", "bao", "bei", "ben", "beng", "bi", "bian", "biao", "bie", "bin",
    "bing", "bo", "bu",
    "ca", "cai", "can", "cang", "cao", "ce", "cen", "ceng", "cha", "chai", "chan", "chang", "chao",
    "che", "chen", "cheng", "chi", "chong", "chou", "chu", "chua", "chuai", "chuan", "chuang",
    "chui", "chun", "chuo", "ci", "cong", "cou", "cu", "cuan", "cui", "cun", "cuo",
    "da", "dai", "dan", "dang", "dao", "de", "dei", "den", "deng", "di", "dia", "dian", "diao",
    "die", "ding", "diu", "dong", "dou", "du", "duan", "dui", "dun", "duo",
    "e", "ei", "en", "eng", "er",
    "fa", "fan", "fang", "fei", "fen", "feng", "fo", "fou", "fu",
    "ga", "gai", "gan", "gang", "gao", "ge", "gei", "gen", "geng", "gong", "gou", "gu", "gua",
    "guai", "guan", "guang", "gui", "gun", "guo",
    "ha", "hai", "han", "hang", "hao", "he", "hei", "hen", "heng", "hong", "hou", "hu", "hua",
    "huai", "huan", "huang", "hui", "hun", "huo",
    "ji", "jia", "jian", "jiang", "jiao", "jie", "jin", "jing", "jiong", "jiu", "ju", "juan",
    "jue", "jun",
    "ka", "kai", "kan", "kang", "kao", "ke", "kei", "ken", "keng", "kong", "kou", "ku", "kua",
    "kuai", "kuan", "kuang", "kui", "kun", "kuo",
    "la", "lai", "lan", "lang", "lao", "le", "lei", "leng", "li", "lia", "lian", "liang", "liao",
    "lie", "lin", "ling", "liu", "lo", "long", "lou", "lu", "luan", "lue", "lun", "luo", "lv",
    "ma", "mai", "man", "mang", "mao", "me", "mei", "men", "meng", "mi", "mian", "miao", "mie",
    "min", "ming", "miu", "mo", "mou", "mu",
    "na", "nai", "nan", "nang", "nao", "ne", "nei", "nen", "neng", "ni", "nian", "niang", "niao",
    "nie", "nin", "ning", "niu", "nong", "nou", "nu", "nuan", "nue", "nun", "nuo", "nv",
    "o", "ou",
    "pa", "pai", "pan", "pang", "pao", "pei", "pen", "peng", "pi", "pian", "piao", "pie", "pin",
    "ping", "po", "pou", "pu",
    "qi", "qia", "qian", "qiang", "qiao", "qie", "qin", "qing", "qiong", "qiu", "qu", "quan",
    "que", "qun",
    "ran", "rang", "rao", "re", "ren", "reng", "ri", "rong", "rou", "ru", "rua", "ruan", "rui",
    "run", "ruo",
    "sa", "sai", "san", "sang", "sao", "se", "sen", "seng", "sha", "shai", "shan", "shang", "shao",
    "she", "shei", "shen", "sheng", "shi", "shou", "shu", "shua", "shuai", "shuan", "shuang",
    "shui", "shun", "shuo", "si", "song", "sou", "su", "suan", "sui", "sun", "suo",
    "ta", "tai", "tan", "tang", "tao", "te", "tei", "teng", "ti", "tian", "tiao", "tie", "ting",
    "tong", "tou", "tu", "tuan", "tui", "tun", "tuo",
    "wa", "wai", "wan", "wang", "wei", "wen", "weng", "wo", "wu",
    "xi", "xia", "xian", "xiang", "xiao", "xie", "xin", "xing", "xiong", "xiu", "xu", "xuan",
    "xue", "xun",
    "ya", "yan", "yang", "yao", "ye", "yi", "yin", "ying", "yo", "yong", "you", "yu", "yuan",
    "yue", "yun",
    "za", "zai", "zan", "zang", "zao", "ze", "zei", "zen", "zeng", "zha", "zhai", "zhan", "zhang",
    "zhao", "zhe", "zhei", "zhen", "zheng", "zhi", "zhong", "zhou", "zhu", "zhua", "zhuai",
    "zhuan", "zhuang", "zhui", "zhun", "zhuo", "zi", "zong", "zou", "zu", "zuan", "zui", "zun",
    "zuo"
};

#define SYLLABLE_COUNT ((int) (sizeof SYLLABLES / sizeof SYLLABLES[0]))
#define USER_HEADER "# wiengine user dictionary"

WiList wi_main, wi_userdef, wi_learned, wi_contacts;

static int loaded;
static char *db_path, *lm_path;

int wi_syllable_count(void)
{
    return SYLLABLE_COUNT;
}

const char *wi_syllable(int id)
{
    return SYLLABLES[id];
}

static int syllable_id(const char *s, int len)
{
    int i;
    for (i = 0; i < SYLLABLE_COUNT; i++) {
        if ((int) strlen(SYLLABLES[i]) == len && strncmp(SYLLABLES[i], s, len) == 0) {
            return i;
        }
    }
    return -1;
}

/*
 * Splits letters into whole syllables, the longest first, backing off when the rest does not
 * split ("xian" stays one syllable, "xianv" is no pinyin). bad[pos] remembers the largest room
 * with which the split from pos has failed. Returns the count, or -1.
 */
static int split(const char *s, int pos, int len, unsigned short *out, int room, signed char *bad)
{
    int l, n, id;
    if (pos == len) {
        return 0;
    }
    if (room <= bad[pos]) {
        return -1;
    }
    if (room > 0) {
        for (l = len - pos < 6 ? len - pos : 6; l > 0; l--) {
            id = syllable_id(s + pos, l);
            if (id < 0) {
                continue;
            }
            n = split(s, pos + l, len, out + 1, room - 1, bad);
            if (n >= 0) {
                out[0] = (unsigned short) id;
                return n + 1;
            }
        }
    }
    bad[pos] = (signed char) room;
    return -1;
}

/* Pinyin as typed ("wode", "wo'de", "Ni'hao") to syllables; returns the count, or -1. */
int wi_parse_pinyin(const char *s, unsigned short *syl)
{
    char part[WI_MAX_PINYIN];
    signed char bad[WI_MAX_PINYIN];
    int n = 0, len, got;
    while (*s) {
        len = 0;
        while (*s && *s != '\'') {
            char c = *s++;
            if (c >= 'A' && c <= 'Z') {
                c = (char) (c - 'A' + 'a');
            }
            if (c < 'a' || c > 'z' || len == WI_MAX_PINYIN - 1) {
                return -1;
            }
            part[len++] = c;
        }
        if (*s == '\'') {
            s++;
        }
        if (len == 0) {
            continue;
        }
        memset(bad, -1, sizeof bad);
        got = split(part, 0, len, syl + n, WI_MAX_SYL - n, bad);
        if (got < 0) {
            return -1;
        }
        n += got;
    }
    return n > 0 ? n : -1;
}

void wi_join_pinyin(const unsigned short *syl, int nsyl, char *out)
{
    int i;
    out[0] = '\0';
    for (i = 0; i < nsyl; i++) {
        if (i > 0) {
            strcat(out, "'");
        }
        strcat(out, SYLLABLES[syl[i]]);
    }
}

static char *copy_string(const char *s)
{
    char *c = malloc(strlen(s) + 1);
    if (c != NULL) {
        strcpy(c, s);
    }
    return c;
}

/* A word the dictionary can keep: not empty, no tab or line break, short enough. */
static int word_ok(const char *w)
{
    return w != NULL && w[0] != '\0' && strlen(w) < WI_MAX_WORD && strpbrk(w, "\t\r\n") == NULL;
}

static WiEntry *entry_new(const char *word, const char *key, const unsigned short *syl, int nsyl,
                          int freq, int user)
{
    WiEntry *e = calloc(1, sizeof *e);
    if (e == NULL) {
        return NULL;
    }
    e->word = copy_string(word);
    e->key = key != NULL ? copy_string(key) : NULL;
    if (e->word == NULL || (key != NULL && e->key == NULL)) {
        free(e->word);
        free(e->key);
        free(e);
        return NULL;
    }
    memcpy(e->syl, syl, nsyl * sizeof syl[0]);
    e->nsyl = nsyl;
    e->freq = freq;
    e->user = user;
    return e;
}

static void entry_free(WiEntry *e)
{
    free(e->word);
    free(e->key);
    free(e);
}

static int list_add(WiList *l, WiEntry *e)
{
    if (e == NULL) {
        return -1;
    }
    if (l->n == l->cap) {
        int cap = l->cap ? l->cap * 2 : 64;
        WiEntry **items = realloc(l->items, cap * sizeof *items);
        if (items == NULL) {
            entry_free(e);
            return -1;
        }
        l->items = items;
        l->cap = cap;
    }
    l->items[l->n++] = e;
    return 0;
}

static void list_remove(WiList *l, int i)
{
    entry_free(l->items[i]);
    memmove(l->items + i, l->items + i + 1, (l->n - i - 1) * sizeof l->items[0]);
    l->n--;
}

static void list_clear(WiList *l)
{
    int i;
    for (i = 0; i < l->n; i++) {
        entry_free(l->items[i]);
    }
    free(l->items);
    l->items = NULL;
    l->n = l->cap = 0;
}

static int same_syllables(const WiEntry *e, const unsigned short *syl, int nsyl)
{
    return e->nsyl == nsyl && memcmp(e->syl, syl, nsyl * sizeof syl[0]) == 0;
}

static void strip_line(char *line)
{
    line[strcspn(line, "\r\n")] = '\0';
}

/*
 * Splits a "pinyin word [frequency]" line into the word, the frequency (0 when absent) and the
 * syllables; returns their number, or -1 for a comment or a line that is no entry.
 */
static int parse_entry(char *line, char **word, int *freq, unsigned short *syl)
{
    char *pinyin, *frequency;
    strip_line(line);
    pinyin = strtok(line, " \t");
    if (pinyin == NULL || pinyin[0] == '#') {
        return -1;
    }
    *word = strtok(NULL, " \t");
    frequency = strtok(NULL, " \t");
    *freq = frequency != NULL ? atoi(frequency) : 0;
    return word_ok(*word) ? wi_parse_pinyin(pinyin, syl) : -1;
}

/* Main dictionary: "pinyin word frequency" per line, # starts a comment. */
static int load_main(const char *path)
{
    char line[1024], *word;
    unsigned short syl[WI_MAX_SYL];
    int nsyl, freq;
    FILE *f = fopen(path, "r");
    if (f == NULL) {
        return -1;
    }
    while (fgets(line, sizeof line, f) != NULL) {
        if ((nsyl = parse_entry(line, &word, &freq, syl)) >= 0) {
            list_add(&wi_main, entry_new(word, NULL, syl, nsyl, freq, 0));
        }
    }
    fclose(f);
    return 0;
}

/*
 * User dictionary lines, fields split by tabs:
 *   D  key  word             a user-defined word, its pinyin as typed
 *   L  pinyin  freq  word    a learned word
 *   C  pinyin  word          a contact name
 * The first line is USER_HEADER. When strict, a missing header or a bad line fails the whole
 * file (-1); otherwise bad lines are skipped. Returns the number of entries read.
 */
static int read_user(const char *path, WiList *defs, WiList *learned, WiList *contacts, int strict)
{
    char line[2048], *kind, *a, *b, *c;
    unsigned short syl[WI_MAX_SYL];
    int nsyl, count = 0, ok;
    FILE *f = fopen(path, "r");
    if (f == NULL) {
        return -1;
    }
    if (fgets(line, sizeof line, f) == NULL || (strip_line(line), strcmp(line, USER_HEADER) != 0)) {
        fclose(f);
        return strict ? -1 : 0;
    }
    while (fgets(line, sizeof line, f) != NULL) {
        strip_line(line);
        if (line[0] == '\0') {
            continue;
        }
        kind = strtok(line, "\t");
        a = strtok(NULL, "\t");
        b = strtok(NULL, "\t");
        c = strtok(NULL, "\t");
        ok = -1;
        if (kind != NULL && a != NULL && (nsyl = wi_parse_pinyin(a, syl)) > 0) {
            if (strcmp(kind, "D") == 0 && word_ok(b) && c == NULL) {
                ok = list_add(defs, entry_new(b, a, syl, nsyl, 0, 1));
            } else if (strcmp(kind, "L") == 0 && b != NULL && word_ok(c)) {
                ok = list_add(learned, entry_new(c, NULL, syl, nsyl, atoi(b), 1));
            } else if (strcmp(kind, "C") == 0 && word_ok(b) && c == NULL) {
                ok = list_add(contacts, entry_new(b, NULL, syl, nsyl, 0, 1));
            }
        }
        if (ok == 0) {
            count++;
        } else if (strict) {
            fclose(f);
            return -1;
        }
    }
    fclose(f);
    return count;
}

static int write_user(const char *path)
{
    char pinyin[WI_MAX_PINYIN];
    int i, bad;
    FILE *f = fopen(path, "w");
    if (f == NULL) {
        return -1;
    }
    fprintf(f, "%s\n", USER_HEADER);
    for (i = 0; i < wi_userdef.n; i++) {
        fprintf(f, "D\t%s\t%s\n", wi_userdef.items[i]->key, wi_userdef.items[i]->word);
    }
    for (i = 0; i < wi_learned.n; i++) {
        wi_join_pinyin(wi_learned.items[i]->syl, wi_learned.items[i]->nsyl, pinyin);
        fprintf(f, "L\t%s\t%d\t%s\n", pinyin, wi_learned.items[i]->freq, wi_learned.items[i]->word);
    }
    for (i = 0; i < wi_contacts.n; i++) {
        wi_join_pinyin(wi_contacts.items[i]->syl, wi_contacts.items[i]->nsyl, pinyin);
        fprintf(f, "C\t%s\t%s\n", pinyin, wi_contacts.items[i]->word);
    }
    bad = ferror(f);
    return (fclose(f) != 0 || bad) ? -1 : 0;
}

static int save_user(void)
{
    return write_user(lm_path);
}

static void free_lists(void)
{
    list_clear(&wi_main);
    list_clear(&wi_userdef);
    list_clear(&wi_learned);
    list_clear(&wi_contacts);
    loaded = 0;
}

static int load_files(void)
{
    FILE *f;
    free_lists();
    if (load_main(db_path) != 0) {
        return -1;
    }
    f = fopen(lm_path, "r");
    if (f == NULL) {
        if (save_user() != 0) {
            free_lists();
            return -1;
        }
    } else {
        fclose(f);
        read_user(lm_path, &wi_userdef, &wi_learned, &wi_contacts, 0);
    }
    loaded = 1;
    return 1;
}

/* 0 when these files are already loaded, 1 when they were loaded now, -1 on failure. */
int wi_dict_load(const char *db, const char *lm)
{
    char *d, *l;
    if (loaded && strcmp(db, db_path) == 0 && strcmp(lm, lm_path) == 0) {
        return 0;
    }
    d = copy_string(db);
    l = copy_string(lm);
    if (d == NULL || l == NULL) {
        free(d);
        free(l);
        return -1;
    }
    free(db_path);
    free(lm_path);
    db_path = d;
    lm_path = l;
    return load_files();
}

/* Loads both files again from the last paths given. */
int wi_dict_reload(void)
{
    if (db_path == NULL) {
        return -1;
    }
    return load_files();
}

/* Frees the entries; the paths stay for wi_dict_reload. */
void wi_dict_free(void)
{
    free_lists();
}

static int find_userdef(const char *key, const char *word)
{
    int i;
    for (i = 0; i < wi_userdef.n; i++) {
        if (strcmp(wi_userdef.items[i]->key, key) == 0 && strcmp(wi_userdef.items[i]->word, word) == 0) {
            return i;
        }
    }
    return -1;
}

/* An empty key or word, or a key that is no pinyin, is refused (-1). Adding a word twice keeps one. */
int wi_userdef_add(const char *key, const char *word)
{
    unsigned short syl[WI_MAX_SYL];
    int nsyl, i;
    if (!loaded || !word_ok(key) || !word_ok(word) || (nsyl = wi_parse_pinyin(key, syl)) < 0) {
        return -1;
    }
    for (i = 0; i < wi_userdef.n; i++) {
        if (same_syllables(wi_userdef.items[i], syl, nsyl) && strcmp(wi_userdef.items[i]->word, word) == 0) {
            return 0;
        }
    }
    if (list_add(&wi_userdef, entry_new(word, key, syl, nsyl, 0, 1)) != 0) {
        return -1;
    }
    return save_user();
}

int wi_userdef_edit(const char *old_key, const char *old_word, const char *key, const char *word)
{
    unsigned short syl[WI_MAX_SYL];
    int nsyl, i;
    WiEntry *e;
    if (!loaded || (i = find_userdef(old_key, old_word)) < 0 || !word_ok(key) || !word_ok(word)
            || (nsyl = wi_parse_pinyin(key, syl)) < 0) {
        return -1;
    }
    e = entry_new(word, key, syl, nsyl, 0, 1);
    if (e == NULL) {
        return -1;
    }
    entry_free(wi_userdef.items[i]);
    wi_userdef.items[i] = e;
    return save_user();
}

int wi_userdef_delete(const char *key, const char *word)
{
    int i;
    if (!loaded || (i = find_userdef(key, word)) < 0) {
        return -1;
    }
    list_remove(&wi_userdef, i);
    return save_user();
}

static int add_learned(const char *word, const unsigned short *syl, int nsyl, int freq)
{
    int i;
    for (i = 0; i < wi_learned.n; i++) {
        if (same_syllables(wi_learned.items[i], syl, nsyl) && strcmp(wi_learned.items[i]->word, word) == 0) {
            wi_learned.items[i]->freq += freq;
            return 0;
        }
    }
    return list_add(&wi_learned, entry_new(word, NULL, syl, nsyl, freq, 1));
}

/* Adds a word chosen in an engine to the learned words, or raises its frequency. */
int wi_learn(const char *word, const unsigned short *syl, int nsyl)
{
    if (!loaded || !word_ok(word) || nsyl <= 0 || add_learned(word, syl, nsyl, 1) != 0) {
        return -1;
    }
    return save_user();
}

int wi_learned_delete(int index)
{
    if (!loaded || index < 0 || index >= wi_learned.n) {
        return -1;
    }
    list_remove(&wi_learned, index);
    return save_user();
}

/* The first single-character reading of the main dictionary, or -1. */
static int reading_of(const char *ch)
{
    int i;
    for (i = 0; i < wi_main.n; i++) {
        if (wi_main.items[i]->nsyl == 1 && strcmp(wi_main.items[i]->word, ch) == 0) {
            return wi_main.items[i]->syl[0];
        }
    }
    return -1;
}

/* A contact name as a user word; its pinyin comes from the readings of the characters known. */
int wi_contact_add(const char *name)
{
    unsigned short syl[WI_MAX_SYL];
    char ch[8];
    const unsigned char *p = (const unsigned char *) name;
    int nsyl = 0, len, id, i;
    if (!loaded || !word_ok(name)) {
        return -1;
    }
    while (*p && nsyl < WI_MAX_SYL) {
        len = *p < 0x80 ? 1 : *p < 0xE0 ? 2 : *p < 0xF0 ? 3 : 4;
        for (i = 0; i < len && p[i]; i++) {
            ch[i] = (char) p[i];
        }
        ch[i] = '\0';
        p += i;
        if ((id = reading_of(ch)) >= 0) {
            syl[nsyl++] = (unsigned short) id;
        }
    }
    if (nsyl == 0) {
        return -1;
    }
    for (i = 0; i < wi_contacts.n; i++) {
        if (strcmp(wi_contacts.items[i]->word, name) == 0) {
            return 0;
        }
    }
    if (list_add(&wi_contacts, entry_new(name, NULL, syl, nsyl, 0, 1)) != 0) {
        return -1;
    }
    return save_user();
}

int wi_contacts_clean(void)
{
    if (!loaded) {
        return -1;
    }
    list_clear(&wi_contacts);
    return save_user();
}

int wi_backup(const char *path)
{
    return loaded ? write_user(path) : -1;
}

/* Replaces the user dictionary with a backup; returns the number of entries, or -1. */
int wi_restore(const char *path)
{
    WiList defs = {0}, learned = {0}, contacts = {0};
    int count;
    if (!loaded) {
        return -1;
    }
    count = read_user(path, &defs, &learned, &contacts, 1);
    if (count < 0) {
        list_clear(&defs);
        list_clear(&learned);
        list_clear(&contacts);
        return -1;
    }
    list_clear(&wi_userdef);
    list_clear(&wi_learned);
    list_clear(&wi_contacts);
    wi_userdef = defs;
    wi_learned = learned;
    wi_contacts = contacts;
    return save_user() == 0 ? count : -1;
}

/* Imports "pinyin word [frequency]" lines as learned words; returns the number imported, or -1. */
int wi_import(const char *txt)
{
    char line[1024], *word;
    unsigned short syl[WI_MAX_SYL];
    int nsyl, freq, count = 0;
    FILE *f;
    if (!loaded || (f = fopen(txt, "r")) == NULL) {
        return -1;
    }
    while (fgets(line, sizeof line, f) != NULL) {
        if ((nsyl = parse_entry(line, &word, &freq, syl)) > 0
                && add_learned(word, syl, nsyl, freq > 0 ? freq : 1) == 0) {
            count++;
        }
    }
    fclose(f);
    return save_user() == 0 ? count : -1;
}
