/*
 * Stand-in for the app's native input engine (the original library is not served anywhere):
 * the full-pinyin and nine-key compositions. The raw input is kept as slots; on the nine keys a
 * slot may have a fixed letter. Candidates are the dictionary words whose syllables spell the
 * front of the input.
 */
#include <stdlib.h>
#include <string.h>

#include "wiengine.h"

WiEngine wi_qk = { .nk = 0 };
WiEngine wi_nk = { .nk = 1 };

/* The nine-key digit of each letter a..z. */
static const char KEYS[] = "22233344455566677778889999";

typedef struct {
    const WiEntry *e;
    int bucket;                     /* 0 covers the whole input, 1 a leading part, 2 first syllable */
    int used;                       /* input characters matched */
    int exact;                      /* the last syllable is whole, not only begun */
    int seq;
} Hit;

static int char_ok(char c, char letter, int nk)
{
    return c == letter || (nk && c >= '2' && c <= '9' && KEYS[letter - 'a'] == c);
}

/* Syllable s at eff[pos]: 0 no match, 1 all of it (ending at *end), 2 the input ends inside it. */
static int syllable_at(const char *s, const char *eff, int len, int pos, int nk, int *end)
{
    int j;
    for (j = 0; s[j]; j++) {
        if (pos + j == len) {
            return 2;
        }
        if (!char_ok(eff[pos + j], s[j], nk)) {
            return 0;
        }
    }
    *end = pos + j;
    return 1;
}

static int skip_separators(const char *eff, int len, int pos)
{
    while (pos < len && eff[pos] == '\'') {
        pos++;
    }
    return pos;
}

/* Whether eff from pos splits into syllables, the last one maybe only begun. */
static int splits_from(const char *eff, int len, int pos, int nk, signed char *memo)
{
    int s, end, r, ok = 0;
    pos = skip_separators(eff, len, pos);
    if (pos == len) {
        return 1;
    }
    if (memo[pos] >= 0) {
        return memo[pos];
    }
    for (s = 0; s < wi_syllable_count() && !ok; s++) {
        r = syllable_at(wi_syllable(s), eff, len, pos, nk, &end);
        ok = r == 2 || (r == 1 && splits_from(eff, len, end, nk, memo));
    }
    memo[pos] = (signed char) ok;
    return ok;
}

/* The end of the longest first syllable, preferring one after which the rest splits; or -1. */
static int first_syllable_end(const char *eff, int len, int nk, signed char *memo)
{
    int pos = skip_separators(eff, len, 0), best = -1, s, end, pass;
    for (pass = 0; pass < 2 && best < 0; pass++) {
        for (s = 0; s < wi_syllable_count(); s++) {
            if (syllable_at(wi_syllable(s), eff, len, pos, nk, &end) == 1 && end > best
                    && (pass == 1 || splits_from(eff, len, end, nk, memo))) {
                best = end;
            }
        }
    }
    return best;
}

/*
 * Matches a word against the front of eff: 0 no, 1 it covers the whole input (its last
 * syllable may be only begun), 2 it covers a leading part. *first_end is where its first
 * syllable ends when that one is whole.
 */
static int match(const WiEntry *e, const char *eff, int len, int nk, int *used, int *exact, int *first_end)
{
    int k, pos = 0, end = 0, r;
    *first_end = -1;
    for (k = 0; k < e->nsyl; k++) {
        pos = skip_separators(eff, len, pos);
        if (pos == len) {
            return 0;
        }
        r = syllable_at(wi_syllable(e->syl[k]), eff, len, pos, nk, &end);
        if (r == 0 || (r == 2 && k < e->nsyl - 1)) {
            return 0;
        }
        if (r == 2) {
            *used = len;
            *exact = 0;
            return 1;
        }
        if (k == 0) {
            *first_end = end;
        }
        pos = end;
    }
    *exact = 1;
    *used = skip_separators(eff, len, pos);
    return *used == len ? 1 : 2;
}

static int hit_compare(const void *a, const void *b)
{
    const Hit *x = a, *y = b;
    if (x->bucket != y->bucket) {
        return x->bucket - y->bucket;
    }
    if (x->used != y->used) {
        return y->used - x->used;
    }
    if (x->exact != y->exact) {
        return y->exact - x->exact;
    }
    if (x->e->user != y->e->user) {
        return y->e->user - x->e->user;
    }
    if (x->e->freq != y->e->freq) {
        return y->e->freq > x->e->freq ? 1 : -1;
    }
    return x->seq - y->seq;
}

/* The input as the matcher reads it: fixed letters for their digits, ' after a fixed syllable. */
static int effective_input(const WiEngine *e, char *eff, int *slot_of)
{
    int i, len = 0;
    for (i = 0; i < e->n; i++) {
        eff[len] = e->in[i].fix ? e->in[i].fix : e->in[i].ch;
        slot_of[len++] = i;
        if (e->in[i].brk) {
            eff[len] = '\'';
            slot_of[len++] = i;
        }
    }
    eff[len] = '\0';
    return len;
}

static int add_candidate(WiEngine *e, const WiEntry *entry, int used)
{
    int i;
    for (i = 0; i < e->ncand; i++) {
        if (strcmp(e->cand[i].word, entry->word) == 0) {
            return 0;
        }
    }
    if (e->ncand == e->candcap) {
        int cap = e->candcap ? e->candcap * 2 : 64;
        WiCand *cand = realloc(e->cand, cap * sizeof *cand);
        if (cand == NULL) {
            return -1;
        }
        e->cand = cand;
        e->candcap = cap;
    }
    strcpy(e->cand[e->ncand].word, entry->word);
    memcpy(e->cand[e->ncand].syl, entry->syl, entry->nsyl * sizeof entry->syl[0]);
    e->cand[e->ncand].nsyl = entry->nsyl;
    e->cand[e->ncand].used = used;
    e->ncand++;
    return 0;
}

static int prefix_compare(const void *a, const void *b)
{
    const WiPrefix *x = a, *y = b;
    int lx = (int) strlen(x->spell), ly = (int) strlen(y->spell);
    if (lx != ly) {
        return ly - lx;
    }
    if (x->score != y->score) {
        return y->score > x->score ? 1 : -1;
    }
    return strcmp(x->spell, y->spell);
}

/*
 * Nine keys: the spellings of the first digits not yet fixed. A spelling is offered when it is a
 * whole syllable, or when it begins one and covers one digit or all the digits up to the next
 * separator. Letters fixed just before (a syllable begun, not ended) start it.
 */
static void find_prefixes(WiEngine *e)
{
    char head[8], full[16];
    int start, run, hlen, i, s, l, len, k;
    e->nprefix = 0;
    for (start = 0; start < e->n && (e->in[start].fix || e->in[start].ch == '\''); start++) {
    }
    for (run = 0; start + run < e->n && !e->in[start + run].fix
            && e->in[start + run].ch >= '2' && e->in[start + run].ch <= '9'; run++) {
    }
    for (i = start; i > 0 && e->in[i - 1].fix && !e->in[i - 1].brk; i--) {
    }
    hlen = start - i;
    if (run == 0 || hlen > 5) {
        return;
    }
    for (k = 0; k < hlen; k++) {
        head[k] = e->in[i + k].fix;
    }
    e->pstart = start;
    e->prun = run;
    for (s = 0; s < wi_syllable_count(); s++) {
        const char *syl = wi_syllable(s);
        len = (int) strlen(syl);
        if (len <= hlen || strncmp(syl, head, hlen) != 0) {
            continue;
        }
        for (l = 1; l <= run && hlen + l <= len && char_ok(e->in[start + l - 1].ch, syl[hlen + l - 1], 1); l++) {
            if (hlen + l < len && l != 1 && l != run) {
                continue;
            }
            for (k = 0; k < e->nprefix; k++) {
                if ((int) strlen(e->prefix[k].spell) == l && strncmp(e->prefix[k].spell, syl + hlen, l) == 0) {
                    break;
                }
            }
            if (k < e->nprefix) {
                e->prefix[k].complete |= hlen + l == len;
                continue;
            }
            if (e->nprefix == WI_MAX_PREFIX) {
                break;
            }
            memcpy(e->prefix[k].spell, syl + hlen, l);
            e->prefix[k].spell[l] = '\0';
            e->prefix[k].complete = hlen + l == len;
            e->prefix[k].score = 0;
            e->nprefix++;
        }
    }
    /* Spellings rank by the most frequent main-dictionary word they begin. */
    for (k = 0; k < e->nprefix; k++) {
        memcpy(full, head, hlen);
        strcpy(full + hlen, e->prefix[k].spell);
        len = (int) strlen(full);
        for (i = 0; i < wi_main.n; i++) {
            if (strncmp(wi_syllable(wi_main.items[i]->syl[0]), full, len) == 0
                    && wi_main.items[i]->freq > e->prefix[k].score) {
                e->prefix[k].score = wi_main.items[i]->freq;
            }
        }
    }
    qsort(e->prefix, e->nprefix, sizeof e->prefix[0], prefix_compare);
}

/* Recomputes the candidates (and on the nine keys the spellings) for the input left. */
void wi_engine_update(WiEngine *e)
{
    char eff[2 * WI_MAX_INPUT + 1];
    int slot_of[2 * WI_MAX_INPUT + 1];
    signed char memo[2 * WI_MAX_INPUT + 1];
    const WiList *lists[4];
    Hit *hits;
    int len, first, total, nhits = 0, seq = 0, l, i, r, used, exact, first_end, u;
    lists[0] = &wi_userdef;
    lists[1] = &wi_learned;
    lists[2] = &wi_contacts;
    lists[3] = &wi_main;
    e->ncand = 0;
    e->nprefix = 0;
    len = effective_input(e, eff, slot_of);
    if (skip_separators(eff, len, 0) == len) {
        return;
    }
    if (e->nk) {
        find_prefixes(e);
    }
    memset(memo, -1, sizeof memo);
    first = first_syllable_end(eff, len, e->nk, memo);
    total = wi_main.n + wi_userdef.n + wi_learned.n + wi_contacts.n;
    hits = malloc((2 * total + 1) * sizeof *hits);
    if (hits == NULL) {
        return;
    }
    for (l = 0; l < 4; l++) {
        for (i = 0; i < lists[l]->n; i++) {
            const WiEntry *entry = lists[l]->items[i];
            r = match(entry, eff, len, e->nk, &used, &exact, &first_end);
            if (r == 1 || (r == 2 && splits_from(eff, len, used, e->nk, memo))) {
                hits[nhits].e = entry;
                hits[nhits].bucket = r - 1;
                hits[nhits].used = used;
                hits[nhits].exact = exact;
                hits[nhits++].seq = seq++;
            }
            if (r != 0 && entry->nsyl == 1 && first >= 0 && first_end == first) {
                hits[nhits].e = entry;
                hits[nhits].bucket = 2;
                hits[nhits].used = first;
                hits[nhits].exact = 1;
                hits[nhits++].seq = seq++;
            }
        }
    }
    qsort(hits, nhits, sizeof *hits, hit_compare);
    for (i = 0; i < nhits; i++) {
        u = skip_separators(eff, len, hits[i].used);
        if (add_candidate(e, hits[i].e, u < len ? slot_of[u] : e->n) != 0) {
            break;
        }
    }
    free(hits);
}

void wi_engine_clear(WiEngine *e)
{
    e->n = 0;
    e->nsel = 0;
    e->ncand = 0;
    e->nprefix = 0;
}

void wi_engine_free(WiEngine *e)
{
    wi_engine_clear(e);
    free(e->sel);
    free(e->cand);
    e->sel = NULL;
    e->cand = NULL;
    e->selcap = e->candcap = 0;
}

/*
 * Sets the whole raw input. When it only adds characters to the input given so far, the words
 * already chosen and the spellings fixed stay; otherwise the composition starts again.
 */
int wi_engine_set_input(WiEngine *e, const char *s)
{
    char raw[WI_MAX_INPUT + 1], in[WI_MAX_INPUT + 1];
    int i, j, rawlen = 0, len = 0;
    for (; *s && len < WI_MAX_INPUT; s++) {
        char c = *s >= 'A' && *s <= 'Z' ? (char) (*s - 'A' + 'a') : *s;
        if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '\'') {
            in[len++] = c;
        }
    }
    for (i = 0; i < e->nsel; i++) {
        for (j = 0; j < e->sel[i].n; j++) {
            raw[rawlen++] = e->sel[i].in[j].ch;
        }
    }
    for (j = 0; j < e->n; j++) {
        raw[rawlen++] = e->in[j].ch;
    }
    if (e->n == 0 || len < rawlen || memcmp(in, raw, rawlen) != 0) {
        wi_engine_clear(e);
        rawlen = 0;
    }
    if (len > rawlen) {
        e->last_other = ++e->step;
    }
    for (i = rawlen; i < len; i++) {
        memset(&e->in[e->n], 0, sizeof e->in[0]);
        e->in[e->n++].ch = in[i];
    }
    wi_engine_update(e);
    return e->ncand;
}

/* The words chosen, then (with_input) what is left of the input; the caller frees it. */
char *wi_engine_text(const WiEngine *e, int with_input)
{
    size_t size = 1;
    char *text;
    int i, n = 0;
    for (i = 0; i < e->nsel; i++) {
        size += strlen(e->sel[i].cand.word);
    }
    text = malloc(size + WI_MAX_INPUT);
    if (text == NULL) {
        return NULL;
    }
    text[0] = '\0';
    for (i = 0; i < e->nsel; i++) {
        strcat(text, e->sel[i].cand.word);
    }
    n = (int) strlen(text);
    for (i = 0; with_input && i < e->n; i++) {
        text[n++] = e->in[i].fix ? e->in[i].fix : e->in[i].ch;
    }
    text[n] = '\0';
    return text;
}

/*
 * Chooses candidate index: its input leaves the front, the word joins the words chosen. When no
 * input is left, the words chosen are learned. Returns the words chosen so far, or NULL.
 */
char *wi_engine_select(WiEngine *e, int index)
{
    WiSel *sel;
    if (index < 0 || index >= e->ncand) {
        return NULL;
    }
    if (e->nsel == e->selcap) {
        int cap = e->selcap ? e->selcap * 2 : 8;
        WiSel *grown = realloc(e->sel, cap * sizeof *grown);
        if (grown == NULL) {
            return NULL;
        }
        e->sel = grown;
        e->selcap = cap;
    }
    sel = &e->sel[e->nsel++];
    sel->cand = e->cand[index];
    sel->n = sel->cand.used;
    memcpy(sel->in, e->in, sel->n * sizeof e->in[0]);
    memmove(e->in, e->in + sel->n, (e->n - sel->n) * sizeof e->in[0]);
    e->n -= sel->n;
    e->last_other = ++e->step;
    if (e->n == 0) {
        unsigned short syl[WI_MAX_SYL];
        int nsyl = 0, i;
        char *word = wi_engine_text(e, 0);
        for (i = 0; i < e->nsel && nsyl + e->sel[i].cand.nsyl <= WI_MAX_SYL; i++) {
            memcpy(syl + nsyl, e->sel[i].cand.syl, e->sel[i].cand.nsyl * sizeof syl[0]);
            nsyl += e->sel[i].cand.nsyl;
        }
        if (word != NULL && i == e->nsel) {
            wi_learn(word, syl, nsyl);
        }
        free(word);
    }
    wi_engine_update(e);
    return wi_engine_text(e, 0);
}

/* Nine keys: fixes spelling index for the first digits not yet fixed; returns the new display. */
char *wi_engine_fix(WiEngine *e, int index)
{
    WiPrefix *p;
    int l, k;
    if (index < 0 || index >= e->nprefix) {
        return NULL;
    }
    p = &e->prefix[index];
    l = (int) strlen(p->spell);
    e->step++;
    for (k = 0; k < l; k++) {
        e->in[e->pstart + k].fix = p->spell[k];
        e->in[e->pstart + k].step = e->step;
    }
    if (p->complete && l < e->prun) {
        e->in[e->pstart + l - 1].brk = 1;
    }
    wi_engine_update(e);
    return wi_engine_text(e, 1);
}

/*
 * Undoes the last fixed spelling when that was the last step; else removes the last input
 * character; else gives back the input of the last word chosen. Returns the length of what is
 * left to show: the input plus the words chosen (in UTF-16 units).
 */
int wi_engine_delete(WiEngine *e)
{
    int i, top = 0, count;
    const unsigned char *p;
    WiSel *sel;
    for (i = 0; i < e->n; i++) {
        if (e->in[i].fix && e->in[i].step > top) {
            top = e->in[i].step;
        }
    }
    if (top > e->last_other) {
        for (i = 0; i < e->n; i++) {
            if (e->in[i].fix && e->in[i].step == top) {
                e->in[i].fix = 0;
                e->in[i].brk = 0;
                e->in[i].step = 0;
            }
        }
    } else if (e->n > 0) {
        e->n--;
        e->last_other = ++e->step;
    } else if (e->nsel > 0) {
        sel = &e->sel[--e->nsel];
        memcpy(e->in, sel->in, sel->n * sizeof e->in[0]);
        e->n = sel->n;
        e->last_other = ++e->step;
    }
    wi_engine_update(e);
    count = e->n;
    for (i = 0; i < e->nsel; i++) {
        for (p = (const unsigned char *) e->sel[i].cand.word; *p; p++) {
            count += ((*p & 0xC0) != 0x80) + (*p >= 0xF0);
        }
    }
    return count;
}

/* Candidates: the words whose pinyin is exactly this; choosing one consumes no input. */
int wi_engine_all_words(WiEngine *e, const char *pinyin)
{
    unsigned short syl[WI_MAX_SYL];
    const WiList *lists[4];
    Hit *found;
    int nsyl, l, i, n = 0;
    lists[0] = &wi_userdef;
    lists[1] = &wi_learned;
    lists[2] = &wi_contacts;
    lists[3] = &wi_main;
    e->ncand = 0;
    if ((nsyl = wi_parse_pinyin(pinyin, syl)) < 0) {
        return 0;
    }
    found = malloc((wi_main.n + wi_userdef.n + wi_learned.n + wi_contacts.n + 1) * sizeof *found);
    if (found == NULL) {
        return 0;
    }
    for (l = 0; l < 4; l++) {
        for (i = 0; i < lists[l]->n; i++) {
            const WiEntry *entry = lists[l]->items[i];
            if (entry->nsyl == nsyl && memcmp(entry->syl, syl, nsyl * sizeof syl[0]) == 0) {
                found[n].e = entry;
                found[n].bucket = found[n].used = 0;
                found[n].exact = 1;
                found[n].seq = n;
                n++;
            }
        }
    }
    qsort(found, n, sizeof *found, hit_compare);
    for (i = 0; i < n && add_candidate(e, found[i].e, 0) == 0; i++) {
    }
    free(found);
    return e->ncand;
}
