/*
 * Edits the slide-input settings kept by the SlideSettingsManager singleton. onStart copies the
 * stored map's entries into entries and attaches the list adapter. onStop copies entries back into
 * an ArrayMap, saves it and detaches the adapter, so whatever entries holds at stop is what gets
 * saved. setupAddPinDialog inflates a form with keyboard, key, direction and show spinners.
 * onItemSelected, registered on the keyboard and direction spinners, swaps the key letters and
 * locks the show choice to match.
 */
package com.lansano.wi.activity;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lansano.wi.R;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.function.SlideSettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SlideInputSettingActivity extends AppCompatActivity
        implements android.widget.AdapterView.OnItemSelectedListener
{

    BaseAdapter listAdapter;
    LayoutInflater inflater;
    private ListView settingsList;
    private AdapterView.OnItemClickListener itemClickListener;
    private TextView titleView;
    ArrayList entries;
    /**
     * A single flag shared by both spinners, so only the very first selection event across the two
     * of them is skipped.
     */
    private boolean ignoreNextSelection;
    static final String directionArrows[] = {
        "", "\u2191", "\u2192", "\u2193", "\u2190"
    };
    /**
     * Static and shared by every instance; setupAddPinDialog puts the same four label keys each
     * time, so repeated creation overwrites the entries rather than adding more.
     */
    static Map directionMap = new HashMap();
    String nineKeyLetters[];
    String fullKeyLetters[];
    ArrayAdapter nineKeyAdapter;
    ArrayAdapter fullKeyAdapter;
    TextView wordView;
    View addPinView;
    Spinner keyboardSpinner;
    Spinner keyNameSpinner;
    Spinner directionSpinner;
    Spinner isShowSpinner;

    public SlideInputSettingActivity()
    {
        entries = new ArrayList();
        ignoreNextSelection = true;
    }

    private void setupAddPinDialog()
    {
        addPinView = inflater.inflate(R.layout.user_def_slide_pin_add_layout, null);
        keyNameSpinner = (Spinner)addPinView.findViewById(R.id.key_name);
        keyboardSpinner = (Spinner)addPinView.findViewById(R.id.keyboard_option);
        directionSpinner = (Spinner)addPinView.findViewById(R.id.direction);
        isShowSpinner = (Spinner)addPinView.findViewById(R.id.is_show);
        wordView = (TextView)addPinView.findViewById(R.id.word);
        nineKeyLetters = getResources().getStringArray(R.array.nk_key_letters);
        fullKeyLetters = getResources().getStringArray(R.array.qk_key_letters);
        // Two adapters are kept so the key spinner can switch between the two letter arrays
        // without rebuilding them.
        nineKeyAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, nineKeyLetters);
        fullKeyAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, fullKeyLetters);
        // The activity itself listens to both spinners, and onItemSelected tells them apart by the
        // selected item's text.
        keyboardSpinner.setOnItemSelectedListener(this);
        directionSpinner.setOnItemSelectedListener(this);
        directionMap.put("\u4E0A", SlideDirection.UP);
        directionMap.put("\u53F3", SlideDirection.RIGHT);
        directionMap.put("\u4E0B", SlideDirection.DOWN);
        directionMap.put("\u5DE6", SlideDirection.LEFT);
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.slide_input_activity);
        Toolbar toolbar = (Toolbar)findViewById(R.id.slide_setting_toolbar);
        setSupportActionBar(toolbar);
        settingsList = (ListView)findViewById(R.id.listView);
        inflater = getLayoutInflater();
        setupAddPinDialog();
        listAdapter = new SlideEntryAdapter(this);
        itemClickListener = new SlideItemClickListener(this);
        titleView = (TextView)findViewById(R.id.textView);
        titleView.setOnClickListener(new SlideTextClickListener(this));
        settingsList.setOnItemClickListener(itemClickListener);
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        // the first selection event comes from setting up the spinners and is skipped
        if (!ignoreNextSelection)
        {
            // The view is cast to TextView, so the item views of both spinners must be text views.
            CharSequence charsequence = ((TextView)view).getText();
            // One keyboard label picks the first letter adapter and the other label picks the
            // second; any other text leaves the key spinner unchanged.
            if (charsequence.equals("\u4E5D\u952E"))
                keyNameSpinner.setAdapter(nineKeyAdapter);
            else
            if (charsequence.equals("\u5168\u952E"))
                keyNameSpinner.setAdapter(fullKeyAdapter);
            // The first direction label resets the show spinner to item 0 and enables it. The
            // other three force item 1 and disable it, so only that one direction lets the user
            // change the choice.
            if (charsequence.equals("\u4E0A"))
            {
                isShowSpinner.setSelection(0);
                isShowSpinner.setEnabled(true);
            } else
            if (charsequence.equals("\u53F3") || charsequence.equals("\u4E0B") || charsequence.equals("\u5DE6"))
            {
                isShowSpinner.setSelection(1);
                isShowSpinner.setEnabled(false);
            }
        } else
        {
            ignoreNextSelection = false;
        }
    }

    public final void onNothingSelected(AdapterView parent)
    {
    }

    protected final void onStart()
    {
        super.onStart();
        Map map = SlideSettingsManager.getInstance().getSettings();
        entries.clear();
        // Clearing before refilling keeps a restart from duplicating entries.
        entries.addAll(map.entrySet());
        settingsList.setAdapter(listAdapter);
    }

    protected final void onStop()
    {
        super.onStop();
        ArrayMap slideMap = new ArrayMap();
        for (Map.Entry entry : (ArrayList<Map.Entry>) entries)
        {
            // The keys come from one map's entry set, so no key repeats in the copy.
            slideMap.put(entry.getKey(), entry.getValue());
        }

        SlideSettingsManager.getInstance().saveSettings(slideMap);
        // Detaching the adapter pairs with onStart, which attaches it again after reloading
        // entries.
        settingsList.setAdapter(null);
    }
}
