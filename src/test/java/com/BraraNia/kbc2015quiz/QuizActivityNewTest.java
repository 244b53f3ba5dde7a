/*
 * Robolectric tests of the quiz screen, run against the launcher activity that Play.launch starts.
 * Time moves only by idling the main looper, so multi-second sequences are checked step by step;
 * for example, 14 s pass from a right answer to the next filled question. The helpers read the
 * topmost window through Play.topDialog and tap only enabled views. They reach private fields and
 * methods of QuizActivityNew by reflection to set the question number or call scoring and lifeline
 * code directly. Sounds, analytics, ads and games are observed as MediaPlayer state, log tags and
 * started intents.
 */
package com.BraraNia.kbc2015quiz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityNewTest {

	/**
	 * The option views in A to D order. Index i here is the same i used by right, placeAnswer and
	 * drawable.
	 */
	private static final int[] OPTIONS = {R.id.bOptionANew, R.id.bOptionBNew, R.id.bOptionCNew, R.id.boptionDNew};
	/**
	 * Answering question q right is worth LADDER[q]. Before that answer the player holds LADDER[q
	 * - 1], or ₹ 0 at q 0.
	 */
	private static final String[] LADDER = {"₹ 5,000", "₹ 10,000", "₹ 20,000", "₹ 40,000", "₹ 80,000",
			"₹ 1,60,000", "₹ 3,20,000", "₹ 6,40,000", "₹ 12,50,000", "₹ 25,00,000", "₹ 50,00,000",
			"₹ 1 CRORE", "₹ 3 CRORE", "₹ 5 CRORE", "₹ 7 CRORE"};

	private ActivityController<? extends Activity> controller;
	private QuizActivityNew a;

	private void start(boolean signedIn) throws Exception {
		// Without this reset, dialogs from an earlier start in the same test would still be listed
		// as shown and could be picked by topDialog.
		ShadowDialog.reset();
		controller = Play.launch(signedIn);
		a = (QuizActivityNew) controller.get();
	}

	private void later(int millis) {
		// Moves the looper clock forward and runs every task that falls due, so the quiz's timers
		// fire in their order.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A view of the topmost window, a dialog's or the activity's. */
	private View view(int id) {
		Dialog top = Play.topDialog();
		return top != null ? top.findViewById(id) : a.findViewById(id);
	}

	private void tap(int id) {
		// Fails on a disabled view instead of clicking it silently, then runs the tasks the click
		// made due now.
		assertTrue(view(id).isEnabled());
		view(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private int arc() {
		return ((ArcProgress) a.findViewById(R.id.arc_progress)).getProgress();
	}

	private int background(int id) {
		// Returns the drawable resource id the background was created from, to compare with ids
		// from drawable() or R.drawable.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private int drawable(int option, String state) {
		// Builds the name from the letter and state: option 2 with "locked" gives optionc_locked.
		// The result is 0 if no such drawable exists.
		return a.getResources().getIdentifier("option" + "abcd".charAt(option) + "_" + state, "drawable", a.getPackageName());
	}

	private boolean playing(String sound) throws Exception {
		return ((MediaPlayer) field(sound)).isPlaying();
	}

	private static Field declared(String name) throws Exception {
		// These are private members reached by reflection, so renaming a field or method in
		// QuizActivityNew breaks these tests at run time, not at compile time.
		Field field = QuizActivityNew.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private Object field(String name) throws Exception {
		return declared(name).get(a);
	}

	private void set(String name, Object value) throws Exception {
		declared(name).set(a, value);
	}

	private void call(String name) throws Exception {
		Method method = QuizActivityNew.class.getDeclaredMethod(name);
		method.setAccessible(true);
		method.invoke(a);
	}

	private String answer() throws Exception {
		// Gives the right text for the question on screen. The answer array is indexed by
		// currentIndex, not by the question number.
		return ((String[]) field("answer"))[(int) field("currentIndex")];
	}

	/** The position, 0 to 3, of the option that holds the right answer. */
	private int right() throws Exception {
		for (int i = 0; i < 4; i++) {
			// Compares option texts, so this only works while the options are filled; while they
			// are blank it throws.
			if (((TextView) a.findViewById(OPTIONS[i])).getText().equals(answer())) {
				return i;
			}
		}
		throw new AssertionError("no option holds the answer");
	}

	/** The id of an option that holds a wrong answer. */
	private int wrong() throws Exception {
		// Takes the option after the right one, wrapping round: right 3 gives OPTIONS[0].
		return OPTIONS[(right() + 1) % 4];
	}

	/** Puts the answer on option p and other texts on the rest. */
	private void placeAnswer(int p) throws Exception {
		for (int i = 0; i < 4; i++) {
			((TextView) a.findViewById(OPTIONS[i])).setText(i == p ? answer() : "wrong " + i);
		}
	}

	/** Fifty-fifty's rule: two options are hidden, never the right one. */
	private void assertTwoHiddenBut(int right) {
		int hidden = 0;
		for (int id : OPTIONS) {
			hidden += a.findViewById(id).getVisibility() == View.INVISIBLE ? 1 : 0;
		}
		assertEquals(2, hidden);
		assertEquals(View.VISIBLE, a.findViewById(OPTIONS[right]).getVisibility());
	}

	private void answerRight() throws Exception {
		tap(OPTIONS[right()]);
		// 14 s covers the lock, the reveal, the money tree and the refilled options, as traced in
		// the right-answer test.
		later(14000);
	}

	private List<String> bank(String file) throws Exception {
		return new BufferedReader(new InputStreamReader(a.getAssets().open(file), StandardCharsets.UTF_8))
				.lines().collect(Collectors.toList());
	}

	private List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** What the leaderboard records for an amount, in whole rupees. */
	private static String submitted(String amount) {
		// Keeps the digits only, and multiplies by ten million for crores: "₹ 1,60,000" gives
		// 160000 and "₹ 3 CRORE" gives 30000000.
		long n = Long.parseLong(amount.replaceAll("\\D", ""));
		return "score " + (amount.endsWith("CRORE") ? n * 10000000 : n) + " submitted to YOUR_LEADERBOARD_ID";
	}

	private String message() {
		// Requires the top window to be an AlertDialog that has a message.
		return ((ShadowAlertDialog) Shadow.extract(Play.topDialog())).getMessage().toString();
	}

	private boolean connected() throws Exception {
		return ((GoogleApiClient) field("mGoogleApiClient")).isConnected();
	}

	@Test
	public void startShowsFirstEasyQuestionPrizeAndCountdown() throws Exception {
		start(false);
		// The question's line n in the easy bank ties it to line n of each option bank.
		int n = bank("questionsEasyNew.txt").indexOf(text(R.id.tvQuestionNew));
		assertTrue(n >= 0);
		for (int i = 0; i < 4; i++) {
			assertEquals(bank("option" + "ABCD".charAt(i) + "EasyNew.txt").get(n), text(OPTIONS[i]));
		}
		assertEquals("₹ 5,000", text(R.id.tvAmountNew));
		// The countdown starts at 30 and loses one each second.
		assertEquals(30, arc());
		later(1000);
		assertEquals(29, arc());
		assertTrue(playing("mpTick"));
		// The first analytics hit names the quiz screen.
		assertTrue(logs("Tracker").get(0).contains("screen: Quiz Activity"));
	}

	@Test
	public void rightAnswerLocksRevealsShowsMoneyTreeThenNextQuestion() throws Exception {
		start(false);
		int right = right();
		tap(OPTIONS[right]);
		// Timeline after the tap: the locked look and lock sound come at once, and the timer holds
		// at 30. The correct look arrives between 2.9 and 3.1 s, and the money tree at 5.1 s with
		// this rung white and the next amber. At 8.6 s the tree is gone, ₹ 10,000 shows, and the
		// board is blank and disabled. The question returns at 12.6 s, and the options with a
		// fresh 30 at 13.6 s.
		assertEquals(drawable(right, "locked"), background(OPTIONS[right]));
		assertTrue(playing("mpLock"));
		later(2900);
		assertEquals(30, arc());
		later(200);
		assertEquals(drawable(right, "correct"), background(OPTIONS[right]));
		assertTrue(playing("mpCorrect1") || playing("mpCorrect2"));
		later(2000);
		assertEquals(Color.WHITE, ((TextView) view(R.id.tvMoney1New)).getCurrentTextColor());
		assertEquals(Color.parseColor("#FFFFB300"), ((TextView) view(R.id.tvMoney2New)).getCurrentTextColor());
		later(3500);
		assertNull(Play.topDialog());
		assertEquals("₹ 10,000", text(R.id.tvAmountNew));
		assertEquals("", text(R.id.tvQuestionNew));
		assertFalse(a.findViewById(R.id.bOptionANew).isEnabled());
		later(4000);
		assertTrue(bank("questionsEasyNew.txt").contains(text(R.id.tvQuestionNew)));
		assertEquals("", text(R.id.bOptionANew));
		later(1000);
		assertEquals(answer(), text(OPTIONS[right()]));
		assertEquals(30, arc());
	}

	@Test
	public void wrongAnswerHighlightsRightOptionThenResult() throws Exception {
		start(false);
		int right = right();
		tap(wrong());
		later(3100);
		// Even after a wrong tap, the right option gets its correct look by 3.1 s.
		assertEquals(drawable(right, "correct"), background(OPTIONS[right]));
		later(1500);
		// Back on the dialog that is up at 4.6 s, then No, leads to the result. Nothing is won at
		// the first question.
		Play.topDialog().onBackPressed();
		tap(R.id.bLLNo);
		assertEquals("₹ 0", text(R.id.tvScoreNew));
	}

	@Test
	public void timeOutShowsWrongAnswerResult() throws Exception {
		start(false);
		// At exactly 30 s nothing is shown yet; the result comes 1.5 s later.
		later(30000);
		assertNull(Play.topDialog());
		later(1500);
		assertEquals("₹ 0", text(R.id.tvScoreNew));
	}

	@Test
	public void audiencePollPausesTimerAndShowsBars() throws Exception {
		start(false);
		// After two seconds of countdown the arc reads 28.
		later(2000);
		tap(R.id.ivAudienceNew);
		assertEquals("Audience Poll", text(R.id.tvLLName));
		tap(R.id.bLLYes);
		assertFalse(a.findViewById(R.id.ivAudienceNew).isEnabled());
		later(1000);
		// The voting message is up 1 s after Yes, and the chart by 4.5 s. The arc stays at 28
		// while the chart shows and runs on only after it is closed.
		assertEquals("Audience Voting...", message());
		later(3500);
		List<BarModel> bars = ((BarChart) view(R.id.barchart)).getData();
		assertEquals(4, bars.size());
		float share = bars.get(right()).getValue();
		// On an easy question, the right option gets 70 to 80 percent.
		assertTrue(share >= 70 && share <= 80);
		assertEquals(28, arc());
		later(1000);
		assertEquals(28, arc());
		tap(R.id.bAudienceClose);
		later(1000);
		assertTrue(arc() < 28);
	}

	@Test
	public void fiftyFiftyHidesTwoWrongOptions() throws Exception {
		start(false);
		tap(R.id.ivFiftyNew);
		tap(R.id.bLLYes);
		assertTwoHiddenBut(right());
		assertFalse(a.findViewById(R.id.ivFiftyNew).isEnabled());
	}

	@Test
	public void flipReplacesQuestionAndRestartsTimer() throws Exception {
		start(false);
		// After 5 s of countdown, a flip must bring the arc back to 30 and load another easy
		// question. Its options stay blank and disabled until they fill within 2 s.
		later(5000);
		String question = text(R.id.tvQuestionNew);
		tap(R.id.ivFlipNew);
		tap(R.id.bLLYes);
		assertFalse(question.equals(text(R.id.tvQuestionNew)));
		assertTrue(bank("questionsEasyNew.txt").contains(text(R.id.tvQuestionNew)));
		assertEquals("", text(R.id.bOptionANew));
		assertFalse(a.findViewById(R.id.bOptionANew).isEnabled());
		assertEquals(30, arc());
		later(2000);
		assertEquals(answer(), text(OPTIONS[right()]));
	}

	@Test
	public void jokerRevivesAUsedLifeline() throws Exception {
		start(false);
		tap(R.id.ivJokerNew);
		// With no lifeline used, Joker only shows this toast.
		assertEquals("All lifelines are already alive!!", ShadowToast.getTextOfLatestToast());
		tap(R.id.ivFiftyNew);
		tap(R.id.bLLYes);
		tap(R.id.ivJokerNew);
		assertEquals("Joker", text(R.id.tvLLName));
		tap(R.id.bLLYes);
		// Picking a lifeline that is still alive is refused with a toast and keeps the dialog
		// open. Picking the spent fifty-fifty closes the dialog, revives fifty-fifty and spends
		// Joker.
		tap(R.id.bjokerAudience);
		assertEquals("Already Alive !", ShadowToast.getTextOfLatestToast());
		tap(R.id.bJokerFifty);
		assertNull(Play.topDialog());
		assertTrue(a.findViewById(R.id.ivFiftyNew).isEnabled());
		assertFalse(a.findViewById(R.id.ivJokerNew).isEnabled());
	}

	@Test
	public void spentLifelineIsDead() throws Exception {
		start(false);
		tap(R.id.ivFiftyNew);
		tap(R.id.bLLYes);
		answerRight();
		// On the next question the spent fifty-fifty gives only a toast and opens no dialog.
		tap(R.id.ivFiftyNew);
		assertEquals(" Lifeline Dead!! ", ShadowToast.getTextOfLatestToast());
		assertNull(Play.topDialog());
	}

	@Test
	public void quitShowsWhatIsWon() throws Exception {
		start(false);
		tap(R.id.ivQuitNew);
		assertEquals("Do you want to Quit?", text(R.id.tvMessageDialog));
		// Quitting at the first question wins nothing.
		tap(R.id.bYesDialog);
		assertEquals("₹ 0", text(R.id.tvScoreNew));
	}

	@Test
	public void backAsksThenLeavesOrStays() throws Exception {
		start(false);
		// No keeps the game going. After an option is tapped, Yes finishes the activity, and 31 s
		// later the pending steps still have opened no dialog.
		a.onBackPressed();
		assertTrue(text(R.id.tvMessageDialog).startsWith("Do you want to go to main menu?"));
		tap(R.id.bNoDialog);
		assertNull(Play.topDialog());
		assertFalse(a.isFinishing());
		tap(wrong());
		a.onBackPressed();
		tap(R.id.bYesDialog);
		assertTrue(a.isFinishing());
		later(31000);
		assertNull(Play.topDialog());
	}

	@Test
	public void extraLifeGivesOneReplacementQuestion() throws Exception {
		start(false);
		tap(R.id.ivFlipNew);
		tap(R.id.bLLYes);
		later(2000);
		String question = text(R.id.tvQuestionNew);
		tap(wrong());
		// 4.6 s after a wrong answer, a dialog offers the extra life. Yes swaps in a new question,
		// and a second wrong answer goes to the result.
		later(4600);
		tap(R.id.bLLYes);
		assertFalse(question.equals(text(R.id.tvQuestionNew)));
		later(2000);
		tap(wrong());
		later(4600);
		assertEquals("₹ 0", text(R.id.tvScoreNew));

		start(false);
		set("mAd", MobileAds.getRewardedVideoAdInstance(a));
		tap(wrong());
		later(4600);
		assertEquals("₹ 0", text(R.id.tvScoreNew));
	}

	@Test
	public void winnerShowsSevenCroreAndUnlocksAchievements() throws Exception {
		start(true);
		set("currentQuestion", 14);
		tap(OPTIONS[right()]);
		later(3000);
		assertEquals("₹ 7 CRORE", text(R.id.tvScoreNew));
		assertTrue(playing("mpWinner"));
		// With no lifeline used, the log holds flawless victory and maha crorepati, in that order.
		assertEquals(List.of("achievement unlocked: YOUR_ACHIEVEMENT_FLAWLESS_VICTORY",
				"achievement unlocked: YOUR_ACHIEVEMENT_MAHA_CROREPATI"), logs("Games"));
	}

	@Test
	public void everyWayOutShowsLoadedInterstitialFirst() throws Exception {
		start(false);
		tap(R.id.ivQuitNew);
		tap(R.id.bYesDialog);
		// The click alone doesn't finish the activity. The loaded interstitial is shown, and the
		// activity finishes only when idle runs the posted close.
		view(R.id.bMenuResultNew).performClick();
		assertFalse(a.isFinishing());
		shadowOf(getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertEquals(1, logs("InterstitialAd").size());

		start(false);
		set("interstitial", new InterstitialAd(a));
		tap(R.id.ivQuitNew);
		tap(R.id.bYesDialog);
		view(R.id.bMenuResultNew).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void uploadSubmitsScoreWhenSignedIn() throws Exception {
		start(true);
		// One right answer and then quit: ₹ 5,000 is submitted in whole rupees.
		answerRight();
		tap(R.id.ivQuitNew);
		tap(R.id.bYesDialog);
		tap(R.id.bUploadNew);
		assertEquals(List.of(submitted("₹ 5,000")), logs("Games"));
		ShadowActivity.IntentForResult leaderboard = shadowOf(a).getNextStartedActivityForResult();
		// The leaderboard is started for result with request code 77 and is named in its extra.
		assertEquals(77, leaderboard.requestCode);
		assertEquals("YOUR_LEADERBOARD_ID", leaderboard.intent.getStringExtra("leaderboard"));
		assertNull(Play.topDialog());
		assertTrue(a.isFinishing());

		start(false);
		tap(R.id.ivQuitNew);
		tap(R.id.bYesDialog);
		tap(R.id.bUploadNew);
		// Signed out, upload only shows a toast. Either way the dialog closes and the activity
		// finishes.
		assertEquals("You need to be signed in to upload score !!", ShadowToast.getTextOfLatestToast());
		assertNull(Play.topDialog());
		assertTrue(a.isFinishing());
	}

	@Test
	public void signInConnectsUnlocksMilestonesAndHandlesFailures() throws Exception {
		start(true);
		// The client is connected right after start, because connect sets the flag before
		// onConnected runs.
		assertTrue(connected());
		set("currentQuestion", 3);
		tap(OPTIONS[right()]);
		later(3000);
		assertEquals(List.of("achievement unlocked: YOUR_ACHIEVEMENT_FIRST_MILESTONE"), logs("Games"));
		controller.pause().stop();
		assertFalse(connected());

		a.onConnectionFailed(new ConnectionResult(PendingIntent.getActivity(a, 0, new Intent("resolve"),
				PendingIntent.FLAG_IMMUTABLE)));
		// A failure that has a resolution starts it for result with request code 9001. OK
		// reconnects; cancel shows the sign-in failure message.
		assertEquals(9001, shadowOf(a).getLastIntentSenderRequest().requestCode);
		a.onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(connected());
		a.onActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertEquals(a.getString(R.string.signin_failure), message());

		start(true);
		// A failure with no resolution shows the same message at once.
		a.onConnectionFailed(new ConnectionResult(null));
		assertEquals(a.getString(R.string.signin_failure), message());
	}

	@Test
	public void muteTogglesSoundsAndLook() throws Exception {
		start(false);
		tap(R.id.ivMuteNew);
		// Muting switches the button's look and silences the tick; unmuting brings both back.
		assertEquals(R.drawable.sound_off, background(R.id.ivMuteNew));
		later(1000);
		assertFalse(playing("mpTick"));
		tap(R.id.ivMuteNew);
		assertEquals(R.drawable.sound_on, background(R.id.ivMuteNew));
		later(1000);
		assertTrue(playing("mpTick"));
		tap(R.id.ivMuteNew);
		// Muted again, running out of time reaches the result without the wrong-answer sound.
		later(29200);
		assertEquals("₹ 0", text(R.id.tvScoreNew));
		assertFalse(playing("mpIncorrect"));
	}

	@Test
	public void longPressShowsOptionText() throws Exception {
		start(false);
		// A long press toasts the option's full text.
		a.findViewById(R.id.bOptionCNew).performLongClick();
		assertEquals(text(R.id.bOptionCNew), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wholeGameClimbsLadderThroughThreeBanks() throws Exception {
		start(true);
		// Fifty-fifty is spent at the start, so only milestones and maha crorepati are expected in
		// the log, with no flawless victory.
		tap(R.id.ivFiftyNew);
		tap(R.id.bLLYes);
		String[] milestones = {"FIRST_MILESTONE", "SECOND_MILESTONE", "CROREPATI"};
		for (int q = 0; q < 15; q++) {
			// Questions 0 to 4 come from the easy bank, 5 to 9 from medium and 10 to 14 from hard.
			String tier = q < 5 ? "Easy" : q < 10 ? "Medium" : "Hard";
			assertTrue(bank("questions" + tier + "New.txt").contains(text(R.id.tvQuestionNew)));
			assertEquals(LADDER[q], text(R.id.tvAmountNew));
			assertEquals(q == 0 ? "₹ 0" : LADDER[q - 1], field("currentAmount"));
			// The arc reads 30 on easy questions and 0 from question 5 on.
			assertEquals(q < 5 ? 30 : 0, arc());
			List<String> unlocked = new ArrayList<>();
			// q / 4 milestones are unlocked before question q: one from q 4, two from q 8 and
			// three from q 12. For example, at q 9 the first and second are unlocked.
			for (int m = 0; m < q / 4; m++) {
				unlocked.add("achievement unlocked: YOUR_ACHIEVEMENT_" + milestones[m]);
			}
			assertEquals(unlocked, logs("Games"));
			tap(OPTIONS[right()]);
			// The same 14 s as answerRight, split to check that the tree marks rung q + 1 white at
			// 5.1 s. The last answer has no tree.
			later(5100);
			if (q < 14) {
				int tree = a.getResources().getIdentifier("tvMoney" + (q + 1) + "New", "id", a.getPackageName());
				assertEquals(Color.WHITE, ((TextView) view(tree)).getCurrentTextColor());
				later(8900);
			}
		}
		assertEquals("₹ 7 CRORE", text(R.id.tvScoreNew));
		// After the three milestones, maha crorepati is the fourth and last entry.
		assertEquals("achievement unlocked: YOUR_ACHIEVEMENT_MAHA_CROREPATI", logs("Games").get(3));
		assertEquals(4, logs("Games").size());
	}

	@Test
	public void everyResultSubmitsTheAmountItShows() throws Exception {
		start(true);
		for (int q = 1; q < 15; q++) {
			set("currentQuestion", q);
			call("setAmount");
			a.showResultQuit();
			assertEquals(LADDER[q - 1], text(R.id.tvScoreNew));
			tap(R.id.bUploadNew);
			call("showResultWrong");
			// A wrong answer falls back to the last safe rung: ₹ 0 before question 4, ₹ 40,000
			// before 8 and ₹ 6,40,000 after. For example, q 9 quits with ₹ 12,50,000 and falls to
			// ₹ 6,40,000.
			String safe = q < 4 ? "₹ 0" : q < 8 ? "₹ 40,000" : "₹ 6,40,000";
			assertEquals(safe, text(R.id.tvScoreNew));
			tap(R.id.bUploadNew);
			List<String> games = logs("Games");
			// Each upload submits exactly the amount shown, in whole rupees, as the last two Games
			// entries.
			assertEquals(List.of(submitted(LADDER[q - 1]), submitted(safe)), games.subList(games.size() - 2, games.size()));
		}
		call("showWinner");
		tap(R.id.bUploadNew);
		assertTrue(logs("Games").contains(submitted("₹ 7 CRORE")));
	}

	@Test
	public void fiftyFiftyNeverHidesTheRightOption() throws Exception {
		start(false);
		// 80 rounds put the answer on each of the four positions 20 times.
		for (int n = 0; n < 80; n++) {
			call("resetButtons");
			placeAnswer(n % 4);
			call("useFifty50");
			assertTwoHiddenBut(n % 4);
		}
	}

	@Test
	public void audienceSharesSumToHundredWithRightOneInTierRange() throws Exception {
		start(false);
		int[][] ranges = {{70, 80}, {40, 60}, {35, 50}};
		for (int tier = 0; tier < 3; tier++) {
			set("currentQuestion", tier * 5);
			for (int n = 0; n < 20; n++) {
				int p = n % 4;
				placeAnswer(p);
				call("useAudiencePoll");
				later(4500);
				List<BarModel> bars = ((BarChart) view(R.id.barchart)).getData();
				int sum = 0;
				for (BarModel bar : bars) {
					// Shares are summed as whole numbers, so they must be whole percents to reach
					// exactly 100.
					sum += (int) bar.getValue();
				}
				float share = bars.get(p).getValue();
				assertEquals(100, sum);
				assertTrue(share >= ranges[tier][0] && share <= ranges[tier][1]);
				tap(R.id.bAudienceClose);
			}
		}
	}
}
