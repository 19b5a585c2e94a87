/*
 * Holds the views of the sleep-timer screen in public final fields, so screen code reaches each
 * view directly without looking it up. A subclass hands every view to the protected constructor,
 * which first gives the component, root and observable-field count to ViewDataBinding and then
 * stores the views. The static inflate method creates such a subclass through DataBindingUtil. The
 * two picker aliases are filled from the same constructor parameters as hourPicker and
 * minutePicker, so each alias and its original always hold one object.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of new_audio_timer_fragment (the audio book sleep timer, NewAudioTimerFragment): the top
 * menu with its close button (confirmButton), the hour and minute pickers, the start/stop button
 * (switchButton) and the remaining-time texts. AudioTimerBinding maps them; pickerHour and
 * pickerMinute are the pickers under the names the click handlers use.
 */
public abstract class AudioTimerBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout audioSettingContent;
    @NonNull
    public final View audioSettingContentLine;
    @NonNull
    public final ConstraintLayout audioTimerHeader;
    @NonNull
    public final ConstraintLayout audioTimerTopMenu;
    @NonNull
    public final ConstraintLayout timerFinishFrame;
    @NonNull
    public final TextView timerFinishRemainText;
    @NonNull
    public final ConstraintLayout timerInfoFrame;
    @NonNull
    public final LinearLayout timerStartFrame;
    @NonNull
    public final ImageView confirmButton;
    @NonNull
    public final Button switchButton;
    @NonNull
    public final NumberPicker hourPicker;
    @NonNull
    public final NumberPicker minutePicker;
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final ConstraintLayout timePickerContainer;
    @NonNull
    public final TextView tvEndTimerTime;
    @NonNull
    public final TextView tvTimerTitle;
    /** The same view as hourPicker. */
    @NonNull
    public final NumberPicker pickerHour;
    /** The same view as minutePicker. */
    @NonNull
    public final NumberPicker pickerMinute;

    /**
     * Several parameters share a type, such as the five ConstraintLayouts and the two
     * NumberPickers, so swapping two of them still compiles but stores the wrong view in each
     * field.
     */
    protected AudioTimerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ConstraintLayout audioSettingContent,
            View audioSettingContentLine,
            ConstraintLayout audioTimerHeader,
            ConstraintLayout audioTimerTopMenu,
            ConstraintLayout timerFinishFrame,
            TextView timerFinishRemainText,
            ConstraintLayout timerInfoFrame,
            LinearLayout timerStartFrame,
            ImageView confirmButton,
            Button switchButton,
            NumberPicker hourPicker,
            NumberPicker minutePicker,
            ScrollView scrollview,
            ConstraintLayout timePickerContainer,
            TextView tvEndTimerTime,
            TextView tvTimerTitle) {
        // Java requires this call first. ViewDataBinding records the component, the root and
        // localFieldCount, the number of observable fields it tracks, before any view is stored.
        super(bindingComponent, root, localFieldCount);
        this.audioSettingContent = audioSettingContent;
        this.audioSettingContentLine = audioSettingContentLine;
        this.audioTimerHeader = audioTimerHeader;
        this.audioTimerTopMenu = audioTimerTopMenu;
        this.timerFinishFrame = timerFinishFrame;
        this.timerFinishRemainText = timerFinishRemainText;
        this.timerInfoFrame = timerInfoFrame;
        this.timerStartFrame = timerStartFrame;
        this.confirmButton = confirmButton;
        this.switchButton = switchButton;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.scrollview = scrollview;
        this.timePickerContainer = timePickerContainer;
        this.tvEndTimerTime = tvEndTimerTime;
        this.tvTimerTitle = tvTimerTitle;
        // Both aliases are set from the parameters, so they hold the same reference as hourPicker
        // and minutePicker. Because the fields are final, the two names stay tied for the
        // binding's whole life.
        this.pickerHour = hourPicker;
        this.pickerMinute = minutePicker;
    }
    
    /** Inflates new_audio_timer_fragment and binds it (through the app's binder mapper). */
    @NonNull
    public static AudioTimerBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The result type is inferred from this method's return type, so if the layout were bound
        // to a class outside this hierarchy the cast would fail with a ClassCastException. When
        // attachToRoot is true and root is not null, the inflated view is added to root; otherwise
        // root only supplies layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evdator.ebook.R.layout.new_audio_timer_fragment, root, attachToRoot);
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the data binding runtime that the id was not used, so nothing is
        // stored whatever id or value is passed.
        return false;
    }
}
