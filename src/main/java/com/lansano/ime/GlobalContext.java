package com.lansano.ime;

import android.content.Context;
import android.view.View;

import com.lansano.wi.core.Container;
import com.lansano.wi.draw.TextRenderer;
import com.lansano.wi.draw.ThemeManager;
import com.lansano.wi.factory.ContainerFactory;
import com.lansano.wi.function.AppConfig;
import com.lansano.wi.function.ClickEffectFunction;
import com.lansano.wi.function.ContactsFunction;
import com.lansano.wi.function.DelKeySizeFunction;
import com.lansano.wi.function.HandwritingScreenFunction;
import com.lansano.wi.function.IntensityFunction;
import com.lansano.wi.function.KeyFeedbackFunction;
import com.lansano.wi.function.KeyboardLetterFunction;
import com.lansano.wi.function.KeyboardPreferFunc;
import com.lansano.wi.function.MoveCursorFunction;
import com.lansano.wi.function.SingleHandFunction;
import com.lansano.wi.function.SlideInputFunction;
import com.lansano.wi.function.SmartPinyinFunction;
import com.lansano.wi.function.SymbolEmojiCompatFunc;
import com.lansano.wi.function.SymbolManager;
import com.lansano.wi.function.SymbolProvider;
import com.lansano.wi.function.ToggleFunction;
import com.lansano.wi.function.WordSelectFunction;
import com.lansano.wi.imp.MonkeyMachine;
import com.lansano.wi.imp.candidate.CandidateManager;
import com.lansano.wi.imp.popup.PopupManager;
import com.lansano.wi.jni.HandwritingRecognizer;
import com.lansano.wi.keyboard.feature.DoubleSpaceFunction;
import com.lansano.wi.settings.SettingsStore;
import com.lansano.wi.views.CandidateView;

/**
 * What the whole input method shares, one per application: the sizes, the theme, the functions,
 * the input engine, the candidate bar, the popups and the keyboards. It is started without the
 * keyboard service, which joins its editor and window to the keyboards when it runs.
 */
public class GlobalContext {

    private static boolean libraryLoaded;

    private final Context context;
    private Container keyboardManager;
    private ThemeManager themeManager;
    private MonkeyMachine inputEngine;
    private CandidateManager candidateManager;
    private PopupManager popupManager;
    private CandidateView candidateView;
    private View inputView;

    /**
     * The functions, each started once here; a key function puts its components over those of
     * the ones before it.
     */
    private final DoubleSpaceFunction[] functions = { ClickEffectFunction.getInstance(),
            IntensityFunction.getInstance(), KeyFeedbackFunction.getInstance(), ToggleFunction.getInstance(),
            WordSelectFunction.getInstance(), SingleHandFunction.getInstance(), DelKeySizeFunction.getInstance(),
            MoveCursorFunction.getInstance(), KeyboardLetterFunction.getInstance(), SymbolProvider.getInstance(),
            SlideInputFunction.getInstance(), SmartPinyinFunction.getInstance(), ContactsFunction.getInstance(),
            HandwritingScreenFunction.getInstance(), KeyboardPreferFunc.getInstance(), SymbolEmojiCompatFunc.getInstance() };

    GlobalContext(Context context) {
        this.context = context;
    }

    /**
     * Loads the native engine once, then the sizes, the stored font and the theme, binds the recognizer,
     * initializes the functions and builds the keyboards, which may use all of those.
     */
    void start() {
        if (!libraryLoaded) {
            System.loadLibrary("wiengine");
            libraryLoaded = true;
        }
        SettingsStore.initialize(context);
        TextRenderer.load(context);
        themeManager = new ThemeManager(context);
        AppConfig.getInstance().initialize(context, this);
        HandwritingRecognizer.bind(context, this);
        popupManager = new PopupManager(this);
        for (DoubleSpaceFunction function : functions) {
            function.initialize(context, this);
        }
        SymbolManager.getInstance().initialize(context);
        inputEngine = new MonkeyMachine(this);
        candidateManager = new CandidateManager(this);
        try {
            ContainerFactory.createContainer(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Context getContext() {
        return context;
    }

    public Container getKeyboardManager() {
        return keyboardManager;
    }

    public void setKeyboardManager(Container keyboardManager) {
        this.keyboardManager = keyboardManager;
    }

    public DoubleSpaceFunction[] getFunctions() {
        return functions;
    }

    /**
     * The candidate bar of the keyboard's view, or null while the keyboard has none.
     */
    public CandidateView getCandidateView() {
        return candidateView;
    }

    public void setCandidateView(CandidateView candidateView) {
        this.candidateView = candidateView;
    }

    /**
     * The keyboard's whole view, or null while the keyboard has none.
     */
    public View getInputView() {
        return inputView;
    }

    public void setInputView(View inputView) {
        this.inputView = inputView;
    }

    public ThemeManager getThemeManager() {
        return themeManager;
    }

    public MonkeyMachine getInputEngine() {
        return inputEngine;
    }

    public CandidateManager getCandidateManager() {
        return candidateManager;
    }

    public PopupManager getPopupManager() {
        return popupManager;
    }
}
