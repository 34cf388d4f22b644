/*
 * Dialog delete button for a custom skin row. The row fixed at long-press time selects one of ten
 * cases. Each case removes that slot's two files, renames every later slot's files one number down
 * in ascending order, counts diyNum down, refreshes the picker list, and moves the active theme
 * back one when its ordinal is at or past the row. After deleteSkin, onClick reloads the cached
 * bitmap.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.DialogInterface;
import android.os.Environment;

import com.lansano.wi.draw.SampledBitmapCache;
import com.lansano.wi.draw.ThemeManager;
import com.lansano.wi.draw.ThemeType;

import java.io.File;

/**
 * Deletes custom skin slot position−14 (0 to 9). Each slot has an XML file under external storage
 * and a picture under the dict directory. Later slots are renamed down by one so the numbering
 * stays contiguous for diyNum.
 */
class DeleteClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Reaches the picker activity for removeFile, diyNum, the adapter and the theme settings.
     */
    final SkinItemLongClickListener parent;
    /**
     * Row from the long press, 14 and up; rows 14 to 23 are custom slots 0 to 9, and any later row
     * matches no case.
     */
    final int position;
    String directory;
    String pictures;

    DeleteClickListener(SkinItemLongClickListener parent, int pos) {
        this.parent = parent;
        position = pos;
        // Computed once per listener; it ends in a slash so file names are appended directly.
        directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        // getFilesDir() joins as its path text, so the result is the app's files path plus /dict/.
        pictures = parent.activity.getFilesDir() + "/dict/";
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs first so the reload below finds every file already at its new name.
        deleteSkin();
        // a later skin's picture now stands under a path the keyboard may hold
        SampledBitmapCache.reloadCachedBitmap(parent.activity);
    }

    /**
     * Needs diyNum to still hold the count before this deletion, since each loop bound reads it
     * before decrementDiyNum runs.
     */
    private void deleteSkin() {
        // delete the skin's files, then shift the following custom skins down by one slot
        ThemeManager themes = parent.activity.skinConfig.getThemeManager();
        // themes is read once above and used only after the list refresh. No default: a row past
        // 23 changes no file, count or theme, though onClick still reloads the bitmap cache.
        switch (position) {
            case 14:
                parent.activity.removeFile(pictures + "diyPic.jpg");
                parent.activity.removeFile(directory + ThemeType.DIY_SKIN.getFileName());
                // diyNum above 1 means slot 1 or later exists and must move down into slot 0.
                if (parent.activity.diyNum > 1) {
                    int loop = 1;
                    while (true) {
                        // Runs loop from 1 to diyNum−1. With diyNum 3, diy_skin1.xml becomes
                        // DIY_SKIN's file and then diy_skin2.xml becomes diy_skin1.xml. diyPic1.jpg
                        // and diyPic2.jpg move the same way.
                        if (loop > parent.activity.diyNum - 1) {
                            break;
                        }
                        // Names are built fresh each pass: slot loop's XML under the storage root
                        // and its picture under dict.
                        File skinFile = new File(directory + "diy_skin" + String.valueOf(loop) + ".xml");
                        File picFile = new File(pictures + "diyPic" + String.valueOf(loop) + ".jpg");
                        // Slot 0's names have no number, so the first move targets the DIY_SKIN
                        // file name and diyPic.jpg rather than a numbered name.
                        if (loop == 1) {
                            skinFile.renameTo(new File(directory + ThemeType.DIY_SKIN.getFileName()));
                            picFile.renameTo(new File(pictures + "diyPic.jpg"));
                        } else {
                            skinFile.renameTo(new File(directory + "diy_skin" + String.valueOf(loop - 1) + ".xml"));
                            picFile.renameTo(new File(pictures + "diyPic" + String.valueOf(loop - 1) + ".jpg"));
                        }
                        loop++;
                    }
                }
                // Count down before refreshing so the adapter sees the new count.
                parent.activity.decrementDiyNum();
                parent.activity.adapter.notifyDataSetChanged();
                // An active skin from the deleted slot on moves down one slot with its file: the
                // deleted one falls back to ANDROID_HOLO, since no earlier custom slot exists.
                if (themes.getThemeType().ordinal() >= position) {
                    // ThemeType.valueOf(int) gets the ordinal less one: an active ordinal of 16
                    // becomes 15, the slot its renamed files now occupy.
                    themes.setThemeType(ThemeType.valueOf(themes.getThemeType().ordinal() - 1));
                }
                return;
            case 15:
                // Slot 1 (row 15) is removed by its DIY_SKIN1 file name, while the shift below
                // builds numbered names directly.
                parent.activity.removeFile(pictures + "diyPic1.jpg");
                parent.activity.removeFile(directory + ThemeType.DIY_SKIN1.getFileName());
                // diyNum above slot+1 means at least one skin follows the deleted one.
                if (parent.activity.diyNum > 2) {
                    int loop = 1;
                    while (true) {
                        // Moves number loop+1 to loop for loop 1 to diyNum−2. With diyNum 4,
                        // 2 becomes 1 and then 3 becomes 2.
                        if (loop > parent.activity.diyNum - 2) {
                            break;
                        }
                        // Ascending order matters: each target name was freed by the deletion or
                        // by the step before, so no rename meets an existing file; going downward
                        // would rename 3 onto 2 while 2 still exists.
                        new File(directory + "diy_skin" + String.valueOf(loop + 1) + ".xml").renameTo(new File(directory + "diy_skin" + String.valueOf(loop) + ".xml"));
                        new File(pictures + "diyPic" + String.valueOf(loop + 1) + ".jpg").renameTo(new File(pictures + "diyPic" + String.valueOf(loop) + ".jpg"));
                        loop++;
                    }
                }
                // Counted down only after the loop: with diyNum 4, counting first would make the
                // bound 1, leaving diy_skin3.xml and diyPic3.jpg in place.
                parent.activity.decrementDiyNum();
                parent.activity.adapter.notifyDataSetChanged();
                // When the deleted skin was active, the theme falls back to the preceding slot; a
                // later active skin follows its renamed file.
                if (themes.getThemeType().ordinal() >= position) {
                    // Skins before the row, built-in ones included, have ordinals below it and
                    // keep their theme.
                    themes.setThemeType(ThemeType.valueOf(themes.getThemeType().ordinal() - 1));
                }
                return;
            // Slots 2 to 8 repeat this with an offset. For position 14+n, files n+loop move to
            // n+loop−1 while loop ≤ diyNum−(n+1).
            case 16:
                // Slot 2, row 16. With diyNum 5 the loop runs for loop 1 and 2, moving 3 to 2 and
                // then 4 to 3.
                parent.activity.removeFile(pictures + "diyPic2.jpg");
                parent.activity.removeFile(directory + ThemeType.DIY_SKIN2.getFileName());
                // True only when slot 3 exists; with diyNum 3 the deleted slot was the last and
                // nothing moves.
                if (parent.activity.diyNum > 3) {
                    int loop = 1;
                    while (true) {
                        // diyNum−3 counts the slots after slot 2, so each later slot moves exactly
                        // once.
                        if (loop > parent.activity.diyNum - 3) {
                            break;
                        }
                        new File(directory + "diy_skin" + String.valueOf(loop + 2) + ".xml").renameTo(new File(directory + "diy_skin" + String.valueOf(loop + 1) + ".xml"));
                        new File(pictures + "diyPic" + String.valueOf(loop + 2) + ".jpg").renameTo(new File(pictures + "diyPic" + String.valueOf(loop + 1) + ".jpg"));
                        loop++;
                    }
                }
                // As above, the shift loop must finish before the count goes down.
                parent.activity.decrementDiyNum();
                parent.activity.adapter.notifyDataSetChanged();
                // Say ordinal 18 was active: it becomes 17, where its files now sit after the
                // rename.
                if (themes.getThemeType().ordinal() >= position) {
                    themes.setThemeType(ThemeType.valueOf(themes.getThemeType().ordinal() - 1));
                }
                return;
            case 17:
                parent.activity.removeFile(pictures + "diyPic3.jpg");
                // Slot 3, row 17; the loop bound diyNum−4 is the number of slots after it.
                parent.activity.removeFile(directory + ThemeType.DIY_SKIN3.getFileName());
                if (parent.activity.diyNum > 4) {
                    int loop = 1;
                    while (true) {
                        // Example for slot 3 with diyNum 6: loop 1 and 2 move 4 to 3, then 5 to
                        // 4.
                        if (loop > parent.activity.diyNum - 4) {
                            break;
                        }
                        new File(directory + "diy_skin" + String.valueOf(loop + 3) + ".xml").renameTo(new File(directory + "diy_skin" + String.valueOf(loop + 2) + ".xml"));
                        new File(pictures + "diyPic" + String.valueOf(loop + 3) + ".jpg").renameTo(new File(pictures + "diyPic" + String.valueOf(loop + 2) + ".jpg"));
                        loop++;
                    }
                }
                parent.activity.decrementDiyNum();
                parent.activity.adapter.notifyDataSetChanged();
                // With row 17 itself active, the theme drops to ordinal 16, the slot before it.
                if (themes.getThemeType().ordinal() >= position) {
                    themes.setThemeType(ThemeType.valueOf(themes.getThemeType().ordinal() - 1));
                }
                return;
            case 18:
                // Slot 4, row 18. With diyNum 5 it was the last slot, so the guard fails and only
                // the count and theme change.
                parent.activity.removeFile(pictures + "diyPic4.jpg");
                parent.activity.removeFile(directory + ThemeType.DIY_SKIN4.getFileName());
                if (parent.activity.diyNum > 5) {
                    int loop = 1;
                    while (true) {
                        if (loop > parent.activity.diyNum - 5) {
                            break;
                        }
                        // With diyNum 7 this runs for loop 1 and 2: 5 to 4, then 6 to 5.
                        new File(directory + "diy_skin" + String.valueOf(loop + 4) + ".xml").renameTo(new File(directory + "diy_skin" + String.valueOf(loop + 3) + ".xml"));
                        new File(pictures + "diyPic" + String.valueOf(loop + 4) + ".jpg").renameTo(new File(pictures + "diyPic" + String.valueOf(loop + 3) + ".jpg"));
                        loop++;
                    }
                }
                parent.activity.decrementDiyNum();
                parent.activity.adapter.notifyDataSetChanged();
                if (themes.getThemeType().ordinal() >= position) {
                    themes.setThemeType(ThemeType.valueOf(themes.getThemeType().ordinal() - 1));
                }
                return;
            case 19:
                // Slot 5, row 19.
                parent.activity.removeFile(pictures + "diyPic5.jpg");
                parent.activity.removeFile(directory + ThemeType.DIY_SKIN5.getFileName());
                if (parent.activity.diyNum > 6) {
                    int loop = 1;
                    while (true) {
                        if (loop > parent.activity.diyNum - 6) {
                            break;
                        }
                        // With diyNum 10, loop 1 to 4 move 6 to 5, 7 to 6, 8 to 7 and 9 to 8.
                        new File(directory + "diy_skin" + String.valueOf(loop + 5) + ".xml").renameTo(new File(directory + "diy_skin" + String.valueOf(loop + 4) + ".xml"));
                        new File(pictures + "diyPic" + String.valueOf(loop + 5) + ".jpg").renameTo(new File(pictures + "diyPic" + String.valueOf(loop + 4) + ".jpg"));
                        loop++;
                    }
                }
                parent.activity.decrementDiyNum();
                parent.activity.adapter.notifyDataSetChanged();
                if (themes.getThemeType().ordinal() >= position) {
                    themes.setThemeType(ThemeType.valueOf(themes.getThemeType().ordinal() - 1));
                }
                return;
            case 20:
                // Slot 6, row 20; with diyNum 8 the loop runs once, moving 7 to 6.
                parent.activity.removeFile(pictures + "diyPic6.jpg");
                parent.activity.removeFile(directory + ThemeType.DIY_SKIN6.getFileName());
                if (parent.activity.diyNum > 7) {
                    int loop = 1;
                    while (true) {
                        if (loop > parent.activity.diyNum - 7) {
                            break;
                        }
                        new File(directory + "diy_skin" + String.valueOf(loop + 6) + ".xml").renameTo(new File(directory + "diy_skin" + String.valueOf(loop + 5) + ".xml"));
                        new File(pictures + "diyPic" + String.valueOf(loop + 6) + ".jpg").renameTo(new File(pictures + "diyPic" + String.valueOf(loop + 5) + ".jpg"));
                        loop++;
                    }
                }
                parent.activity.decrementDiyNum();
                parent.activity.adapter.notifyDataSetChanged();
                if (themes.getThemeType().ordinal() >= position) {
                    themes.setThemeType(ThemeType.valueOf(themes.getThemeType().ordinal() - 1));
                }
                return;
            case 21:
                // Slot 7, row 21; with diyNum 10 the loop moves 8 to 7, then 9 to 8.
                parent.activity.removeFile(pictures + "diyPic7.jpg");
                parent.activity.removeFile(directory + ThemeType.DIY_SKIN7.getFileName());
                if (parent.activity.diyNum > 8) {
                    int loop = 1;
                    while (true) {
                        if (loop > parent.activity.diyNum - 8) {
                            break;
                        }
                        new File(directory + "diy_skin" + String.valueOf(loop + 7) + ".xml").renameTo(new File(directory + "diy_skin" + String.valueOf(loop + 6) + ".xml"));
                        new File(pictures + "diyPic" + String.valueOf(loop + 7) + ".jpg").renameTo(new File(pictures + "diyPic" + String.valueOf(loop + 6) + ".jpg"));
                        loop++;
                    }
                }
                parent.activity.decrementDiyNum();
                parent.activity.adapter.notifyDataSetChanged();
                if (themes.getThemeType().ordinal() >= position) {
                    themes.setThemeType(ThemeType.valueOf(themes.getThemeType().ordinal() - 1));
                }
                return;
            case 22:
                // Slot 8, row 22; only diyNum 10 passes the guard, and the loop then runs once,
                // moving 9 to 8.
                parent.activity.removeFile(pictures + "diyPic8.jpg");
                parent.activity.removeFile(directory + ThemeType.DIY_SKIN8.getFileName());
                if (parent.activity.diyNum > 9) {
                    int loop = 1;
                    while (true) {
                        if (loop > parent.activity.diyNum - 9) {
                            break;
                        }
                        new File(directory + "diy_skin" + String.valueOf(loop + 8) + ".xml").renameTo(new File(directory + "diy_skin" + String.valueOf(loop + 7) + ".xml"));
                        new File(pictures + "diyPic" + String.valueOf(loop + 8) + ".jpg").renameTo(new File(pictures + "diyPic" + String.valueOf(loop + 7) + ".jpg"));
                        loop++;
                    }
                }
                parent.activity.decrementDiyNum();
                parent.activity.adapter.notifyDataSetChanged();
                if (themes.getThemeType().ordinal() >= position) {
                    themes.setThemeType(ThemeType.valueOf(themes.getThemeType().ordinal() - 1));
                }
                return;
            case 23:
                // Slot 9, row 23, is the highest case, so no later slot's files need renaming.
                parent.activity.removeFile(pictures + "diyPic9.jpg");
                parent.activity.removeFile(directory + ThemeType.DIY_SKIN9.getFileName());
                parent.activity.decrementDiyNum();
                parent.activity.adapter.notifyDataSetChanged();
                // An active row 23 drops to ordinal 22; every lower ordinal stays.
                if (themes.getThemeType().ordinal() >= position) {
                    themes.setThemeType(ThemeType.valueOf(themes.getThemeType().ordinal() - 1));
                }
                return;
        }
    }
}
