/*
 * Screen for user slide-input entries: onStart copies the shared slide map from SlideInputFunction
 * into items and shows them through SlideInputAdapter; onStop writes items back as a new map and
 * detaches the adapter. Row taps go to SlideItemClickListener and the add text to
 * AddSlideClickListener, both given this activity. The add form's spinners report here: the
 * keyboard option picks nine-key or full-key letters, and the direction decides whether
 * showSpinner may change.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.app.ActionBar;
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

import com.lansano.ime.R;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.function.SlideInputFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class SlideInputSettingActivity extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener {
    static final String[] DIRECTION_SYMBOLS = {"", "↑", "→", "↓", "←"};
    /**
     * Static, so shared by all instances; initAddView puts the same four keys each time, which
     * only overwrites them.
     */
    static SimpleArrayMap directionMap = new SimpleArrayMap();
    BaseAdapter adapter;
    private ListView listView;
    /**
     * Holds Map.Entry objects from the slide map copy; it is the list's data while started and the
     * source written back in onStop.
     */
    ArrayList items = new ArrayList();
    LayoutInflater inflater;
    View addView;
    Spinner optionSpinner;
    Spinner keyNameSpinner;
    Spinner directionSpinner;
    Spinner showSpinner;
    TextView wordView;
    /**
     * One flag for both listening spinners: only the first callback after creation, from either
     * one, is skipped.
     */
    private boolean suppressSelect = true;
    String[] nineKeyLetters;
    String[] fullKeyLetters;
    ArrayAdapter nineKeyAdapter;
    ArrayAdapter fullKeyAdapter;

    private void initAddView() {
        // Inflated with no parent, so the form is not part of this activity's own layout.
        addView = inflater.inflate(R.layout.user_def_slide_pin_add_layout, null);
        keyNameSpinner = (Spinner) addView.findViewById(R.id.key_name);
        optionSpinner = (Spinner) addView.findViewById(R.id.keyboard_option);
        directionSpinner = (Spinner) addView.findViewById(R.id.direction);
        showSpinner = (Spinner) addView.findViewById(R.id.is_show);
        wordView = (TextView) addView.findViewById(R.id.word);
        nineKeyLetters = getResources().getStringArray(R.array.nk_key_letters);
        fullKeyLetters = getResources().getStringArray(R.array.qk_key_letters);
        nineKeyAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, nineKeyLetters);
        fullKeyAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, fullKeyLetters);
        // Only the keyboard option and direction spinners report to onItemSelected; the key name
        // and show spinners do not.
        optionSpinner.setOnItemSelectedListener(this);
        directionSpinner.setOnItemSelectedListener(this);
        // Keys are the words for up, right, down and left; onItemSelected compares titles against
        // the same four words.
        directionMap.put("上", SlideDirection.UP);
        directionMap.put("右", SlideDirection.RIGHT);
        directionMap.put("下", SlideDirection.DOWN);
        directionMap.put("左", SlideDirection.LEFT);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_input_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.slide_setting_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        listView = (ListView) findViewById(R.id.listView);
        inflater = getLayoutInflater();
        initAddView();
        adapter = new SlideInputAdapter(this);
        SlideItemClickListener listener = new SlideItemClickListener(this);
        TextView textView = (TextView) findViewById(R.id.textView);
        textView.setOnClickListener(new AddSlideClickListener(this));
        listView.setOnItemClickListener(listener);
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int pos, long id) {
        // the first selection callback is skipped
        if (suppressSelect) {
            suppressSelect = false;
        } else {
            // read from the adapter: the host may tell of a selection before a view shows it
            CharSequence title = parent.getItemAtPosition(pos).toString();
            // Both spinners share this callback, so the branch is chosen by the item's text, not
            // by which spinner sent it.
            if (title.equals("九键")) {
                keyNameSpinner.setAdapter(nineKeyAdapter);
            } else if (title.equals("全键")) {
                keyNameSpinner.setAdapter(fullKeyAdapter);
            }
            // Up lets the user choose whether to show, reset to item 0; the other three force item
            // 1 and lock the spinner.
            if (title.equals("上")) {
                showSpinner.setSelection(0);
                showSpinner.setEnabled(true);
            } else if (title.equals("右") || title.equals("下") || title.equals("左")) {
                showSpinner.setSelection(1);
                showSpinner.setEnabled(false);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        SlideInputFunction function = SlideInputFunction.getInstance();
        Map slideMap = function.copySlideMap();
        // Cleared first so a restart does not add the entries twice.
        items.clear();
        items.addAll(slideMap.entrySet());
        // The adapter is attached only after items is filled, and again on each start since onStop
        // removes it.
        listView.setAdapter(adapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Rebuilt in list order; should two entries share a key, the later one wins.
        ArrayMap slideMap = new ArrayMap();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Map.Entry item = (Map.Entry) iterator.next();
            slideMap.put(item.getKey(), item.getValue());
        }
        SlideInputFunction function = SlideInputFunction.getInstance();
        function.setSlideMap(slideMap);
        // Detached while stopped; onStart sets it back after reloading items.
        listView.setAdapter(null);
    }
}
