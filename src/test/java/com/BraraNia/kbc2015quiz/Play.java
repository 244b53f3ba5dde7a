/*
 * Lets the quiz be played by hand from text commands. main runs the play test through JUnit, and
 * launch builds the launcher activity with the signed-in flag. play reads commands and acts on
 * whichever window is on top, then idles the main looper and prints the screen. topDialog picks
 * that window and is shared with the quiz tests. show reports the window, the latest toast, any
 * started activity and finishing, and print walks the view tree.
 */
package com.BraraNia.kbc2015quiz;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * The start: launches the app's launcher activity under Robolectric, which stands in for the
 * phone, and plays it from standard input. Each line is the id name of a view to tap in the
 * topmost window, "long <id>" to long-press it, "back" for the back key or "wait <seconds>" to let
 * the app's clock run. After each line it prints what the topmost window shows. The argument
 * "signin" launches the quiz for a signed-in player.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	public static void main(String[] args) {
		// These properties are set before the test class runs, so Robolectric finds them when it
		// starts. The signin choice travels as a system property because JUnit passes no arguments
		// to a test.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty("java.io.tmpdir", "target/tmp");
		System.setProperty("signin", String.valueOf(args.length > 0 && args[0].equals("signin")));
		// Runs play as a single test. Any failure, including an exception thrown by the app, is
		// printed as a stack trace and turns into exit status 1.
		List<Failure> failures = JUnitCore.runClasses(Play.class).getFailures();
		for (Failure failure : failures) {
			System.out.println(failure.getTrace());
		}
		System.exit(failures.isEmpty() ? 0 : 1);
	}

	/**
	 * Starts the manifest's launcher activity as the phone's launcher does. Playing sound is the
	 * phone's part: Robolectric's media player is told every sound's length.
	 */
	static ActivityController<? extends Activity> launch(boolean signedIn) throws ClassNotFoundException {
		// Every sound reports a length of 400 ms and no preparation delay, so the shadow media
		// player can prepare and play any sound source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
		Context app = RuntimeEnvironment.getApplication();
		// The extra "signin?" carries the signed-in flag into the launched activity.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				.putExtra("signin?", signedIn);
		// setup takes the activity through create, start, resume and visible, so its first screen
		// is complete before play prints it.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup();
	}

	@Test
	public void play() throws Exception {
		Activity activity = launch(Boolean.getBoolean("signin")).get();
		show(activity);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// The loop ends at end of input. Each line is handled fully, including its printout,
		// before the next one is read.
		for (String line; (line = in.readLine()) != null; ) {
			// A blank line splits into one empty word. It falls through to the tap branch and
			// prints that no view has that name.
			String[] words = line.trim().split("\\s+");
			Dialog dialog = topDialog();
			// The window is chosen before acting, so a tap or back goes to the dialog on top if
			// one is showing.
			View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
			if (words[0].equals("wait")) {
				// Seconds may be fractional: "wait 1.5" idles for 1500 ms. A bare "wait" throws
				// because the second word is missing.
				shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
			} else if (words[0].equals("back")) {
				if (dialog != null) {
					dialog.onBackPressed();
				} else {
					activity.onBackPressed();
				}
			} else {
				// The last word is always the id name, so "long bLLYes" and "bLLYes" find the same
				// view. An unknown name gives 0, which is never looked up.
				int id = activity.getResources().getIdentifier(words[words.length - 1], "id", activity.getPackageName());
				View view = id == 0 ? null : root.findViewById(id);
				if (view == null) {
					System.out.println("no view " + words[words.length - 1] + " here");
				} else if (!view.isShown() || !view.isEnabled()) {
					System.out.println(words[words.length - 1] + " is hidden or disabled");
				} else if (words[0].equals("long")) {
					view.performLongClick();
				} else {
					view.performClick();
				}
			}
			// Runs the tasks the command made due now, so the printout shows their effect. Delayed
			// work waits for a wait command.
			shadowOf(getMainLooper()).idle();
			System.out.println("> " + line);
			show(activity);
		}
	}

	/**
	 * Shown dialogs are listed in the order they were shown, so the last one still showing is the
	 * one on top. Null means the activity's own window is on top.
	 */
	static Dialog topDialog() {
		Dialog top = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				top = dialog;
			}
		}
		return top;
	}

	private void show(Activity activity) {
		Dialog dialog = topDialog();
		print(dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView());
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			// The toast is reset once it is printed, so the next command doesn't print it again.
			ShadowToast.reset();
		}
		// getNextStartedActivity removes the intent it returns, so each started activity is
		// printed only once.
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) {
			System.out.println("started: " + started);
		}
		if (activity.isFinishing()) {
			System.out.println("the app has finished");
		}
	}

	private void print(View view) {
		// A view without an id is not printed, but its children are still visited.
		if (view.getId() > 0) {
			String name = view.getResources().getResourceEntryName(view.getId());
			String state = view.getVisibility() != View.VISIBLE ? " (hidden)" : !view.isEnabled() ? " (disabled)" : "";
			if (view instanceof TextView) {
				// A text view's look is named by the drawable resource its background was created
				// from. Only ids with 0x7f in the top byte, the app's own resources, are named, so
				// framework drawables are left out.
				int look = view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
				state += look >>> 24 == 0x7f ? " [" + view.getResources().getResourceEntryName(look) + "]" : "";
				System.out.println("  " + name + ": " + ((TextView) view).getText() + state);
			} else if (view instanceof ArcProgress) {
				// The arc shows the countdown, so its progress is printed as seconds.
				System.out.println("  " + name + ": " + ((ArcProgress) view).getProgress() + " s");
			} else if (view instanceof BarChart) {
				for (BarModel bar : ((BarChart) view).getData()) {
					// Prints one line per bar, with its label and its value cut to a whole
					// percent: 74.6 prints as 74.
					System.out.println("  " + name + ": " + bar.getLegendLabel() + " " + (int) bar.getValue() + " %");
				}
			}
		}
		// Hidden or gone groups are skipped whole, which matches the views that isShown refuses to
		// tap. Disabled groups are still walked.
		if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
