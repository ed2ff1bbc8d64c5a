/*
 * Robolectric tests that start MainActivity from the app's launcher intent and drive it through
 * its buttons. The setup fakes a 1000 ms clip length for every source. Channel taps are checked as
 * a sequence: the raw clip plays, the buttons are disabled with the lit icon until the main looper
 * reaches the reset, and then a second tap ends the first player. Further tests check that the
 * options child opens help, that system bar insets turn into padding, and that SystemBarHelper
 * sets or clears the light-appearance bits.
 */
package com.norrorio.laurez10.audiochannelschecker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // The host decodes no audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent, rather than naming the class, also checks that the
        // manifest makes MainActivity the launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the listeners and insets handling are in place
        // before any test runs.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void startShowsReadyScreenPaddedByBarInsets() {
        assertState(true, R.drawable.blueele, R.drawable.blueere, R.string.beepready);
        // laytotal has no padding of its own, so the expected padding is exactly the insets.
        assertPaddedByInsets(activity.findViewById(R.id.laytotal), 0);
    }

    @Test
    public void rightCheck() {
        check(R.id.ibr, R.raw.checkere, R.drawable.blueele, R.drawable.blueereluz, R.string.beepere);
    }

    @Test
    public void leftCheck() {
        check(R.id.ibl, R.raw.checkele, R.drawable.blueeleluz, R.drawable.blueere, R.string.beepele);
    }

    @Test
    public void optionsOpensHelpClearOfTheBars() {
        ((ViewGroup) activity.findViewById(R.id.laytotal)).getChildAt(3).performClick();
        // The click only records the intent, and the next line builds help from that recorded
        // intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(help.class.getName(), next.getComponent().getClassName());
        TextView text = Robolectric.buildActivity(help.class, next).setup().get().findViewById(R.id.helptext);
        assertEquals(activity.getString(R.string.help_text), text.getText().toString());
        // The text keeps its own padding and the insets are added to it: with 16 top, 36 is
        // expected. The bottom check reuses the top value, so it assumes equal top and bottom
        // padding.
        assertPaddedByInsets(text, text.getPaddingTop());
    }

    @Test
    public void applyEdgeToEdgeSetsAndClearsDarkIconBits() {
        // 24 is both APPEARANCE_LIGHT_* bits (8 and 16).
        SystemBarHelper.applyEdgeToEdge(activity, null, true);
        // The mask keeps only the two light bits, so other appearance flags cannot affect the
        // result.
        assertEquals(24, activity.getWindow().getInsetsController().getSystemBarsAppearance() & 24);
        SystemBarHelper.applyEdgeToEdge(activity, null, false);
        assertEquals(0, activity.getWindow().getInsetsController().getSystemBarsAppearance() & 24);
    }

    /** Taps a channel button, follows the clip to the reset at 1050 ms and taps it again. */
    private void check(int button, int clip, int leftIcon, int rightIcon, int playingText) {
        activity.findViewById(button).performClick();
        // The private field mp holds the player that the click just created.
        MediaPlayer first = ReflectionHelpers.getField(activity, "mp");
        assertEquals(clip, shadowOf(first).getSourceResId());
        assertEquals(STARTED, shadowOf(first).getState());
        assertState(false, leftIcon, rightIcon, playingText);
        // idleFor moves the looper clock forward. At 1049 ms the reset has not run, so the playing
        // state must still hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1049));
        assertState(false, leftIcon, rightIcon, playingText);
        // One more millisecond reaches 1050 ms, which runs the reset callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertState(true, R.drawable.blueele, R.drawable.blueere, R.string.beepready);

        activity.findViewById(button).performClick();
        // END is the state that MediaPlayer enters after release(), so tapping again disposes of
        // the previous player.
        assertEquals(END, shadowOf(first).getState());
    }

    private void assertState(boolean enabled, int leftIcon, int rightIcon, int text) {
        ImageButton left = activity.findViewById(R.id.ibl), right = activity.findViewById(R.id.ibr);
        assertEquals(enabled, left.isEnabled());
        assertEquals(enabled, right.isEnabled());
        // getCreatedFromResId shows which drawable resource the button currently holds.
        assertEquals(leftIcon, shadowOf(left.getDrawable()).getCreatedFromResId());
        assertEquals(rightIcon, shadowOf(right.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(text), ((TextView) activity.findViewById(R.id.tv5)).getText().toString());
    }

    private void assertPaddedByInsets(View view, int ownPadding) {
        // The fake insets are 1, 20, 3 and 40 for left, top, right and bottom. Only the top and
        // bottom values are checked.
        ViewCompat.dispatchApplyWindowInsets(view, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 20, 3, 40)).build());
        assertEquals(ownPadding + 20, view.getPaddingTop());
        assertEquals(ownPadding + 40, view.getPaddingBottom());
    }
}
