/*
 * Builds a custom-skin editor. It reads the current key style, background style, style map and
 * three colors from a SkinStyleProvider, and shows them on a preview display bound to a keyboard
 * popup. It also wires the color pickers and a commit button to listener classes. onCreate must
 * look up the views before loadColors paints the color swatches, and setupPopups must run before
 * bindDisplay hands the popup to the display. The listeners receive this activity and live in the
 * same package, so they can reach its package-visible fields.
 */
package com.lansano.wi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.lansano.wi.AppConfig;
import com.lansano.wi.AppConfigProvider;
import com.lansano.wi.R;
import com.lansano.wi.draw.SkinStyleProvider;
import com.lansano.wi.draw.style.KeyStyle;
import com.lansano.wi.draw.style.PinStyle;
import com.lansano.wi.views.DIYDisplayView;
import com.lansano.wi.views.KeyPanelView;
import com.lansano.wi.views.KeyboardPopupWindow;
import com.lansano.wi.views.PinPreviewView;

import java.util.HashMap;

public class DIYSkinActivity extends AppCompatActivity
{

    HashMap styleMap;
    SkinStyleProvider skinStyleProvider;
    AppConfig appConfig;
    private KeyboardPopupWindow keyboardPopup;
    private KeyPanelView keyPanel;
    private PinPreviewView pinPanel;
    View keyPressedColorView;
    View backgroundColorView;
    View upTextColorView;
    int keyPressedColor;
    int backgroundColor;
    int upTextColor;
    KeyStyle keyStyle;
    PinStyle backgroundStyle;
    DIYDisplayView displayView;
    private Button commitButton;

    private void loadColors()
    {
        keyStyle = skinStyleProvider.getKeyStyle();
        backgroundStyle = skinStyleProvider.getPinStyle();
        styleMap = skinStyleProvider.getStyleMap();
        // The array is read by position: index 0 is the pressed-key color, 1 the background and 2
        // upTextColor, so it needs at least three entries.
        int colors[] = skinStyleProvider.getColors();
        keyPressedColor = colors[0];
        backgroundColor = colors[1];
        upTextColor = colors[2];
        // Each swatch view shows its current color as its background.
        backgroundColorView.setBackgroundColor(backgroundColor);
        keyPressedColorView.setBackgroundColor(keyPressedColor);
        upTextColorView.setBackgroundColor(upTextColor);
    }

    private void setupPopups()
    {
        keyboardPopup = new KeyboardPopupWindow(this);
        keyboardPopup.setBackgroundDrawable(null);
        // The popup has no background and may draw past the screen edges. Because it is not
        // focusable, it leaves key events with the activity, which onKeyUp relies on.
        keyboardPopup.setClippingEnabled(false);
        keyboardPopup.setFocusable(false);
        keyPanel = new KeyPanelView(this);
        pinPanel = new PinPreviewView(this);
        keyPanel.setContainer(keyboardPopup);
        pinPanel.setContainer(keyboardPopup);
        // Both panels use the one popup as their container and are registered under the names key
        // and pin.
        keyboardPopup.addPanel("key", keyPanel);
        keyboardPopup.addPanel("pin", pinPanel);
    }

    private void bindDisplay()
    {
        displayView.attach(appConfig.getLayoutConfig(), keyboardPopup);
        // The display receives the styles and the pressed color that loadColors read, so
        // loadColors must have run first.
        displayView.applyStyle(keyStyle, backgroundStyle, styleMap, keyPressedColor);
    }

    private void setColorListeners()
    {
        keyPressedColorView.setOnClickListener(new KeyColorPickListener(this));
        backgroundColorView.setOnClickListener(new BackgroundColorPickListener(this));
        upTextColorView.setOnClickListener(new UpTextColorPickListener(this));
    }

    private void setupPlaceholder()
    {
    }

    private void bindCommitListener()
    {
        commitButton.setOnClickListener(new CommitSkinListener(this));
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_diyskin);
        Toolbar toolbar = (Toolbar)findViewById(R.id.skin_diy_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        skinStyleProvider = new SkinStyleProvider(this);
        appConfig = AppConfigProvider.getConfig(getApplicationContext());
        keyPressedColorView = findViewById(R.id.pick_keypressedcolor);
        backgroundColorView = findViewById(R.id.pick_backgroundcolor);
        upTextColorView = findViewById(R.id.pick_uptextcolor);
        displayView = (DIYDisplayView)findViewById(R.id.display);
        commitButton = (Button)findViewById(R.id.commit_skin);
        loadColors();
        setupPopups();
        bindDisplay();
        setColorListeners();
        setupPlaceholder();
        bindCommitListener();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // back key closes the popup first
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardPopup.isShowing())
        {
            keyboardPopup.dismiss();
            // Consuming the event stops the same press from finishing the activity; when no popup
            // is showing, the superclass handles back as usual.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
