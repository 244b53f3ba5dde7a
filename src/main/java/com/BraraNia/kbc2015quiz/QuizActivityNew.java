/*
 * Runs one game of a fifteen-question quiz with a rupee prize ladder. Questions come from three
 * difficulty tiers of text assets, where the same line position in six files forms one question,
 * and they are asked in shuffled order. A tapped option is locked and checked after 3 s. A right
 * answer lights green and passes through a prize-ladder dialog to the next question; a wrong one
 * reveals the answer and ends in a result dialog, possibly after a rewarded video buys a
 * replacement question. Shared fields carry the counter, current row, lifeline flags and sound
 * switch across these delayed steps.
 */
package com.BraraNia.kbc2015quiz;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;

/**
 * Serves as the listener for every button and for the Play Games connection callbacks, so one
 * object owns all game state, and every delayed Handler step reads and writes these fields on the
 * UI thread.
 */
public class QuizActivityNew extends Activity implements View.OnClickListener, View.OnLongClickListener ,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	private ArcProgress circleTimer;
	private TextView tvQuestionNew,tvAmountNew;
	private Button bOptionANew,bOptionBNew,bOptionCNew,bOptionDNew,ivAudienceNew,ivJokerNew,ivFiftyNew,ivFlipNew,bTimer;

	private Button ivQuitNew;
	private Button bAmount , ivSoundNew;
	/**
	 * The six asset streams stay open while a tier is in use, and loadAssests closes them just
	 * before it opens the next tier's files; the readers below wrap them one to one.
	 */
	private InputStream inQuestion,inOptionA,inOptionB,inOptionC,inOptionD,inAnswer;
	private BufferedReader readerQues,readerOptA,readerOptB,readerOptC,readerOptD,readerAns;
	/**
	 * Parallel arrays indexed by the same question row: ques[k], optionA[k] to optionD[k] and
	 * answer[k] belong to one question, and the answer is compared by exact text with the chosen
	 * option's text.
	 */
	private String[] ques, optionA, optionB, optionC, optionD, answer;
	/**
	 * Array capacities for the three tiers. The read loops store every line of a file, so a tier
	 * file's line count must not exceed its number here.
	 */
	private int questionsEasy = 272 , questionsMedium = 384 , questionsHard = 299 ;
	private CountDownTimer timer;
	/**
	 * currentQuestion counts correct answers and is also the slot of the shuffled list used for
	 * the question on screen; currentIndex is the row that slot maps to. timerPosition holds the
	 * seconds left at the last pause, and i is the loop counter shared by all read loops.
	 */
	private int currentQuestion = 0 , currentIndex , wrongAttempts = 0, i = 0 ,timerPosition ;
	/**
	 * Each life_ flag is true while that lifeline is unused or has been revived by the Joker.
	 * loadAssets gates loadAssests so that a tier's files are read once per tier change.
	 */
	private boolean loadAssets = true , life_audience = true, life_joker = true, life_fifty = true, life_flip = true
			, soundOn = true, seenVid = false , signed_in = false;
	private MediaPlayer mpLock,mpCorrect1,mpCorrect2,mpIncorrect,mpLifeline,mpAudienceStart,
			mpWinner,mpTick,mpNext,mpAudienceEnd;
	/**
	 * Row numbers of the current tier in shuffled order, rebuilt and reshuffled each time a new
	 * tier loads.
	 */
	private ArrayList<Integer> list = new ArrayList<>();
	/**
	 * currentAmount is the prize already won by the answers so far and is shown on quitting;
	 * minimumAmount is the last milestone reached and is shown after a wrong answer or a timeout.
	 */
	private String currentAmount="₹ 0",minimumAmount="₹ 0";
	private InterstitialAd interstitial;
	private RewardedVideoAd mAd;
	private GoogleApiClient mGoogleApiClient;
	private boolean mResolvingConnectionFailure = false;
	private boolean mSignInClicked = false;
	private boolean mAutoStartSignInFlow = true;
	/**
	 * Set once the rewarded video grants its reward and never cleared, so the extra life can be
	 * earned at most once per game.
	 */
	private boolean watchedFullAd = false;
	/**
	 * Counts question replacements across the whole game; it is not reset when the tier changes.
	 */
	private int flips = 0;
	/**
	 * Request code passed to the sign-in resolution and matched again in onActivityResult.
	 */
	private static int RC_SIGN_IN = 9001;
	private String leaderboard_id = "YOUR_LEADERBOARD_ID";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Play Games connects in onStart and disconnects in onStop only when the launching intent
		// set this extra to true. Leaderboard and achievement calls check isConnected, so without
		// the extra they are skipped.
		signed_in = getIntent().getBooleanExtra("signin?" , false);
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES)
				.build();

		// Reports one screen view for this activity to the application's analytics tracker.
		Tracker t = ((KBC2015Application) getApplication()).getTracker(
				KBC2015Application.TrackerName.APP_TRACKER);
		t.setScreenName("Quiz Activity");
		t.send(new HitBuilders.AppViewBuilder().build());

		initVars();
		loadSounds();
		loadAssests();
		currentIndex = list.get(0);
		tvQuestionNew.setText(ques[currentIndex]);
		bOptionANew.setText(optionA[currentIndex]);
		bOptionBNew.setText(optionB[currentIndex]);
		bOptionCNew.setText(optionC[currentIndex]);
		bOptionDNew.setText(optionD[currentIndex]);
		startTimer();

	}

	/**
	 * Each cue gets its own MediaPlayer, so callers elsewhere only need start(). Each call site
	 * checks soundOn; this method does not.
	 */
	private void loadSounds() {
		mpLock=MediaPlayer.create(this, R.raw.lock);
		mpCorrect1 = MediaPlayer.create(this, R.raw.correct1);
		mpCorrect2 = MediaPlayer.create(this, R.raw.correct3);
		mpIncorrect=MediaPlayer.create(this, R.raw.incorrect);
		mpLifeline=MediaPlayer.create(this, R.raw.ll_sound);
		mpWinner = MediaPlayer.create(this, R.raw.winner);
		mpTick = MediaPlayer.create(this, R.raw.timetick);
		mpNext = MediaPlayer.create(this,R.raw.next);
		mpAudienceStart = MediaPlayer.create(this,R.raw.audience_start);
		mpAudienceEnd = MediaPlayer.create(this,R.raw.audience_end);
	}



	/**
	 * Sets up both ad types before the view lookups. The interstitial is requested now so it may
	 * be ready by the time a result dialog ends the game.
	 */
	private void initVars() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.build();
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
			}
		});
		interstitial.loadAd(adRequest);

		mAd = MobileAds.getRewardedVideoAdInstance(this);
		// Drives the extra-life flow. onRewarded marks that the reward was earned, and
		// onRewardedVideoAdClosed turns that mark into either a replacement question or the result
		// dialog.
		mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
				Log.d("Reward Video", "onRewardedVideoAdLoaded:");
			}

			@Override
			public void onRewardedVideoAdOpened() {

			}

			@Override
			public void onRewardedVideoStarted() {

			}

			// Closing without a reward ends the game at the milestone amount. Closing after one
			// swaps in a new question at the same level, and currentQuestion does not advance.
			@Override
			public void onRewardedVideoAdClosed() {
				if (watchedFullAd) {
					useFlip();
				} else {
					showResultWrong();
				}
			}

			// Only this callback sets watchedFullAd, so the close handler that runs afterwards can
			// tell a finished video from one closed early.
			@Override
			public void onRewarded(RewardItem rewardItem) {
				Log.d("Reward Video", "Rewarded Item:");
				watchedFullAd = true;
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {

			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int i) {
				Log.d("Reward Video", "Failed to load:");

			}
		});
		// Requested at setup; goRed offers the extra life only once this load has completed.
		loadRewardedVideoAd();

		tvQuestionNew=findViewById(R.id.tvQuestionNew);
		tvAmountNew=findViewById(R.id.tvAmountNew);
		circleTimer=findViewById(R.id.arc_progress);
		bOptionANew=findViewById(R.id.bOptionANew);
		bOptionBNew=findViewById(R.id.bOptionBNew);
		bOptionCNew=findViewById(R.id.bOptionCNew);
		bOptionDNew=findViewById(R.id.boptionDNew);
		ivAudienceNew= findViewById(R.id.ivAudienceNew);
		ivJokerNew= findViewById(R.id.ivJokerNew);
		ivFiftyNew= findViewById(R.id.ivFiftyNew);
		ivFlipNew= findViewById(R.id.ivFlipNew);
		ivQuitNew= findViewById(R.id.ivQuitNew);
		ivSoundNew = findViewById(R.id.ivMuteNew);
		bOptionANew.setBackgroundResource(R.drawable.optiona_normal);
		bOptionBNew.setBackgroundResource(R.drawable.optionb_normal);
		bOptionCNew.setBackgroundResource(R.drawable.optionc_normal);
		bOptionDNew.setBackgroundResource(R.drawable.optiond_normal);
		ivSoundNew.setBackgroundResource(R.drawable.sound_on);
		// All ten buttons share onClick, which dispatches on the view id; only the four options
		// also get long-click handling.
		bOptionANew.setOnClickListener(this);
		bOptionBNew.setOnClickListener(this);
		bOptionCNew.setOnClickListener(this);
		bOptionDNew.setOnClickListener(this);
		ivAudienceNew.setOnClickListener(this);
		ivJokerNew.setOnClickListener(this);
		ivFiftyNew.setOnClickListener(this);
		ivFlipNew.setOnClickListener(this);
		ivQuitNew.setOnClickListener(this);
		ivSoundNew.setOnClickListener(this);
		bOptionANew.setOnLongClickListener(this);
		bOptionBNew.setOnLongClickListener(this);
		bOptionCNew.setOnLongClickListener(this);
		bOptionDNew.setOnLongClickListener(this);
	}

	private void loadRewardedVideoAd() {
		mAd.loadAd(getString(R.string.rewarded_vid_id), new AdRequest.Builder().build());
	}

	/**
	 * Reads one difficulty tier into the question, option and answer arrays and rebuilds the
	 * shuffled row list. The tier follows currentQuestion: below 5 is easy, 5 to 9 is medium, 10
	 * and up is hard. It does nothing unless loadAssets is true and clears that flag when done, so
	 * callers must set it before each tier change.
	 */
	private void loadAssests() {
		if(loadAssets){
			if(currentQuestion<5){

				try {
					inQuestion = getAssets().open("questionsEasyNew.txt");
					inOptionA=getAssets().open("optionAEasyNew.txt");
					inOptionB=getAssets().open("optionBEasyNew.txt");
					inOptionC=getAssets().open("optionCEasyNew.txt");
					inOptionD=getAssets().open("optionDEasyNew.txt");
					inAnswer=getAssets().open("answersEasyNew.txt");
				} catch (IOException e) {
					e.printStackTrace();
				}
				readerQues=new BufferedReader(new InputStreamReader(inQuestion));
				readerOptA = new BufferedReader(new InputStreamReader(inOptionA));
				readerOptB = new BufferedReader(new InputStreamReader(inOptionB));
				readerOptC = new BufferedReader(new InputStreamReader(inOptionC));
				readerOptD = new BufferedReader(new InputStreamReader(inOptionD));
				readerAns  = new BufferedReader(new InputStreamReader(inAnswer));


				String question;
				try {
					ques= new String[questionsEasy];
					// Each loop copies lines until end of file, so row k of every array is line
					// k+1 of its file.
					for (i=0 ; (question=readerQues.readLine())!= null ; i++){
						ques[i]=question;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				String answer1;
				try {
					answer = new String[questionsEasy];
					for (i=0 ; (answer1=readerAns.readLine())!= null ; i++){
						answer[i]=answer1;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				String options;
				try {
					optionA= new String[questionsEasy];
					for (i=0 ; (options=readerOptA.readLine())!= null ; i++){
						optionA[i]=options;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionB= new String[questionsEasy];
					for (i=0 ; (options=readerOptB.readLine())!= null ; i++){
						optionB[i]=options;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionC= new String[questionsEasy];
					for (i=0 ; (options=readerOptC.readLine())!= null ; i++){
						optionC[i]=options;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionD= new String[questionsEasy];
					for (i=0 ; (options=readerOptD.readLine())!= null ; i++){
						optionD[i]=options;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The list gets one entry per row of the tier's capacity, not one per line
				// actually read.
				for(int number = 0; number < questionsEasy; number++){
					list.add(number);
				}
				// Shuffling row numbers rather than the arrays keeps the six arrays aligned while
				// still giving a random question order.
				Collections.shuffle(list);
				loadAssets = false;
			}else if(currentQuestion>4 && currentQuestion <10 ){

				try {
					// Closes the previous tier's streams before the fields are reassigned to the
					// new files.
					inQuestion.close();
					inOptionA.close();
					inOptionB.close();
					inOptionC.close();
					inOptionD.close();
					inAnswer.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				try {
					inQuestion=getAssets().open("questionsMediumNew.txt");
					inOptionA=getAssets().open("optionAMediumNew.txt");
					inOptionB=getAssets().open("optionBMediumNew.txt");
					inOptionC=getAssets().open("optionCMediumNew.txt");
					inOptionD=getAssets().open("optionDMediumNew.txt");
					inAnswer=getAssets().open("answersMediumNew.txt");
				} catch (IOException e) {
					e.printStackTrace();
				}
				readerQues=new BufferedReader(new InputStreamReader(inQuestion));
				readerOptA = new BufferedReader(new InputStreamReader(inOptionA));
				readerOptB = new BufferedReader(new InputStreamReader(inOptionB));
				readerOptC = new BufferedReader(new InputStreamReader(inOptionC));
				readerOptD = new BufferedReader(new InputStreamReader(inOptionD));
				readerAns  = new BufferedReader(new InputStreamReader(inAnswer));
				String question;
				try {
					ques= new String[questionsMedium];
					for (i=0 ; (question=readerQues.readLine())!= null ; i++){
						ques[i]=question;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				String answer1;
				try {
					answer = new String[questionsMedium];
					for (i=0 ; (answer1=readerAns.readLine())!= null ; i++){
						answer[i]=answer1;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				String options;
				try {
					optionA= new String[questionsMedium];
					for (i=0 ; (options=readerOptA.readLine())!= null ; i++){
						optionA[i]=options;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionB= new String[questionsMedium];
					for (i=0 ; (options=readerOptB.readLine())!= null ; i++){
						optionB[i]=options;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionC= new String[questionsMedium];
					for (i=0 ; (options=readerOptC.readLine())!= null ; i++){
						optionC[i]=options;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionD= new String[questionsMedium];
					for (i=0 ; (options=readerOptD.readLine())!= null ; i++){
						optionD[i]=options;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Cleared first because the easy branch only appends. Without this, medium rows
				// would be added after the easy ones, and slots 5 to 9 would still hold easy row
				// numbers.
				list.clear();
				for(int number = 0; number < questionsMedium; number++){
					list.add(number);
				}
				Collections.shuffle(list);
				loadAssets=false;
			}else{
				try {
					inQuestion.close();
					inOptionA.close();
					inOptionB.close();
					inOptionC.close();
					inOptionD.close();
					inAnswer.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				try {
					inQuestion=getAssets().open("questionsHardNew.txt");
					inOptionA=getAssets().open("optionAHardNew.txt");
					inOptionB=getAssets().open("optionBHardNew.txt");
					inOptionC=getAssets().open("optionCHardNew.txt");
					inOptionD=getAssets().open("optionDHardNew.txt");
					inAnswer=getAssets().open("answersHardNew.txt");
				} catch (IOException e) {
					e.printStackTrace();
				}
				readerQues=new BufferedReader(new InputStreamReader(inQuestion));
				readerOptA = new BufferedReader(new InputStreamReader(inOptionA));
				readerOptB = new BufferedReader(new InputStreamReader(inOptionB));
				readerOptC = new BufferedReader(new InputStreamReader(inOptionC));
				readerOptD = new BufferedReader(new InputStreamReader(inOptionD));
				readerAns  = new BufferedReader(new InputStreamReader(inAnswer));
				String question;
				try {
					ques= new String[questionsHard];
					for (i=0 ; (question=readerQues.readLine())!= null ; i++){
						ques[i]=question;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				String answer1;
				try {
					answer = new String[questionsHard];
					for (i=0 ; (answer1=readerAns.readLine())!= null ; i++){
						answer[i]=answer1;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				String options;
				try {
					optionA= new String[questionsHard];
					for (i=0 ; (options=readerOptA.readLine())!= null ; i++){
						optionA[i]=options;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionB= new String[questionsHard];
					for (i=0 ; (options=readerOptB.readLine())!= null ; i++){
						optionB[i]=options;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionC= new String[questionsHard];
					for (i=0 ; (options=readerOptC.readLine())!= null ; i++){
						optionC[i]=options;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionD= new String[questionsHard];
					for (i=0 ; (options=readerOptD.readLine())!= null ; i++){
						optionD[i]=options;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				list.clear();
				for(int number = 0; number < questionsHard; number++){
					list.add(number);
				}
				Collections.shuffle(list);
				loadAssets=false;
			}
		}
	}

	/**
	 * Only the first five questions are timed. From question index 5 on, the arc is set to 0 and
	 * no new timer is created, so the field keeps the earlier finished or cancelled timer.
	 */
	private void startTimer() {
		if(currentQuestion < 5 ){
			// 31 000 ms with 1 000 ms ticks. The first tick comes almost at once with about 30 999
			// ms left, so the arc starts at 30 and counts down from there.
			timer = new CountDownTimer(31000, 1000) {
				public void onTick(long millisUntilFinished) {
					if (soundOn) {
						mpTick.start();
					}
					// The arc shows whole seconds left, rounded down; for example, 14 600 ms shows
					// 14. pauseTimer later reads this value back.
					circleTimer.setProgress((int) (millisUntilFinished / 1000));
				}

				// Running out of time goes straight to the result dialog at the milestone amount.
				// Unlike a wrong answer, it never offers the rewarded extra life.
				public void onFinish() {
					if (soundOn) {
						mpIncorrect.start();
					}
					showResultWrong();
				}

			}.start();
		}else{
			circleTimer.setProgress(0);

		}

	}

	/**
	 * Saves the seconds still shown on the arc so resumeTimer can build a timer of that length.
	 * From question index 5 the arc reads 0, so a later resume starts nothing.
	 */
	private void pauseTimer(){
		if (timer != null){
			timerPosition = circleTimer.getProgress();
			timer.cancel();
		}
	}

	/**
	 * A CountDownTimer cannot be paused, so a new one is made from the saved seconds; 17 left
	 * gives a 17 000 ms timer. A saved 0 means no timer runs.
	 */
	private void resumeTimer(){
		if (timerPosition != 0) {
			timer = new CountDownTimer(timerPosition * 1000, 1000) {
				public void onTick(long millisUntilFinished) {
					if (soundOn) {
						mpTick.start();
					}
					circleTimer.setProgress((int) (millisUntilFinished / 1000));
				}

				public void onFinish() {
					if (soundOn) {
						mpIncorrect.start();
					}
					showResultWrong();
				}

			}.start();
		}
	}

	/**
	 * Called when an option is locked, and before a flip restarts the clock.
	 */
	private void stopTimer(){
		if (timer != null)
			timer.cancel();
	}

	/**
	 * For an option, all options and lifelines are disabled and the timer is stopped at once. This
	 * way no second answer or timeout can race the 3 s reveal, which then calls checkAns with the
	 * chosen option's row text.
	 */
	@Override
	public void onClick(View v) {
		// Created on the UI thread, so the delayed runnables posted through it also run on the UI
		// thread.
		final Handler handler = new Handler();
		switch (v.getId()) {

			case R.id.bOptionANew:
				disableButtons(1);
				if (soundOn) {
					mpLock.start();
				}
				stopTimer();
				bOptionANew.setBackgroundResource(R.drawable.optiona_locked);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Passes the array text of the chosen option for this row rather than the
						// button label.
						checkAns(optionA[currentIndex]);
					}
				}, 3000);
				break;

			case R.id.bOptionBNew:
				disableButtons(2);
				if (soundOn) {
					mpLock.start();
				}
				stopTimer();
				bOptionBNew.setBackgroundResource(R.drawable.optionb_locked);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						checkAns(optionB[currentIndex]);
					}
				}, 3000);
				break;

			case R.id.bOptionCNew:
				disableButtons(3);
				if (soundOn) {
					mpLock.start();
				}
				stopTimer();
				bOptionCNew.setBackgroundResource(R.drawable.optionc_locked);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						checkAns(optionC[currentIndex]);
					}
				}, 3000);
				break;

			case R.id.boptionDNew:
				disableButtons(4);
				if (soundOn) {
					mpLock.start();
				}
				stopTimer();
				bOptionDNew.setBackgroundResource(R.drawable.optiond_locked);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						checkAns(optionD[currentIndex]);
					}
				}, 3000);
				break;

			// Each lifeline plays its cue even when it is already used. The life_ flag, not the
			// button state, decides whether the confirm dialog opens. Confirming runs the
			// lifeline, then greys the button and clears the flag.
			case R.id.ivAudienceNew:
				if (soundOn) {
					mpLifeline.start();
				}
				if (life_audience == true) {
					final Dialog dialog = new Dialog(this, R.style.PauseDialog);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawableResource(
							android.R.color.transparent);
					dialog.setContentView(R.layout.dialog_ll_new);
					TextView tvLLName = dialog
							.findViewById(R.id.tvLLName);
					tvLLName.setText("Audience Poll");
					Button b = dialog.findViewById(R.id.bLLImage);
					b.setBackgroundResource(R.drawable.audience);
					Button bYes = dialog.findViewById(R.id.bLLYes);
					Button bNo = dialog.findViewById(R.id.bLLNo);
					bYes.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
							useAudiencePoll();
							ivAudienceNew.setEnabled(false);
							ivAudienceNew.setAlpha(0.5f);
							life_audience = false;
						}
					});
					bNo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				} else {
					Toast.makeText(this, " Lifeline Dead!! ", Toast.LENGTH_SHORT)
							.show();
				}
				break;

			case R.id.ivJokerNew:
				if (soundOn) {
					mpLifeline.start();
				}
				if (life_joker == true) {
					// The Joker can only revive a used lifeline. While all four flags are true it
					// is refused with a toast instead of opening its dialog.
					if(checkLLAcchievment()){
						Toast.makeText(this,"All lifelines are already alive!!", Toast.LENGTH_SHORT)
								.show();
					}else {
						final Dialog dialog = new Dialog(this,
								R.style.PauseDialog);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setBackgroundDrawableResource(
								android.R.color.transparent);
						dialog.setContentView(R.layout.dialog_ll_new);
						TextView tvLLName = dialog
								.findViewById(R.id.tvLLName);
						tvLLName.setText("Joker");
						Button b = dialog.findViewById(R.id.bLLImage);
						b.setBackgroundResource(R.drawable.joker);
						Button bYes = dialog.findViewById(R.id.bLLYes);
						Button bNo = dialog.findViewById(R.id.bLLNo);
						bYes.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dialog.dismiss();
								useJoker();
								ivJokerNew.setEnabled(false);
								ivJokerNew.setAlpha(0.5f);
								life_joker = false;
							}
						});
						bNo.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				} else {
					Toast.makeText(this, " Lifeline Dead!! ", Toast.LENGTH_SHORT)
							.show();
				}
				break;

			case R.id.ivFiftyNew:
				if (soundOn) {
					mpLifeline.start();
				}

				if (life_fifty == true) {
					final Dialog dialog = new Dialog(this, R.style.PauseDialog);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawableResource(
							android.R.color.transparent);
					dialog.setContentView(R.layout.dialog_ll_new);
					TextView tvLLName = dialog
							.findViewById(R.id.tvLLName);
					tvLLName.setText("Fifty Fifty");
					Button b = dialog.findViewById(R.id.bLLImage);
					b.setBackgroundResource(R.drawable.fifty);
					Button bYes = dialog.findViewById(R.id.bLLYes);
					Button bNo = dialog.findViewById(R.id.bLLNo);
					bYes.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
							useFifty50();
							ivFiftyNew.setEnabled(false);
							ivFiftyNew.setAlpha(0.5f);
							life_fifty = false;
						}
					});
					bNo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				} else {
					Toast.makeText(this, " Lifeline Dead!! ", Toast.LENGTH_SHORT)
							.show();
				}
				break;

			case R.id.ivFlipNew:
				if (soundOn) {
					mpLifeline.start();
				}
				if (life_flip == true) {
					final Dialog dialog = new Dialog(this, R.style.PauseDialog);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawableResource(
							android.R.color.transparent);
					dialog.setContentView(R.layout.dialog_ll_new);
					TextView tvLLName = dialog
							.findViewById(R.id.tvLLName);
					tvLLName.setText("Flip");
					Button b = dialog.findViewById(R.id.bLLImage);
					b.setBackgroundResource(R.drawable.flip);
					Button bYes = dialog.findViewById(R.id.bLLYes);
					Button bNo = dialog.findViewById(R.id.bLLNo);
					// Flip's confirm path calls the same replacement routine that the rewarded
					// extra life uses.
					bYes.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
							useFlip();
							ivFlipNew.setEnabled(false);
							ivFlipNew.setAlpha(0.5f);
							life_flip = false;
						}
					});
					bNo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				} else {
					Toast.makeText(this, " Lifeline Dead!! ", Toast.LENGTH_SHORT)
							.show();
				}
				break;

			// Quitting keeps the prize already won, unlike a wrong answer or a timeout, which drop
			// to the last milestone.
			case R.id.ivQuitNew:
				final Dialog dialog = new Dialog(QuizActivityNew.this,R.style.PauseDialog);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				dialog.setContentView(R.layout.dialog);
				TextView tvMessageDialog = dialog.findViewById(R.id.tvMessageDialog);
				tvMessageDialog.setText("Do you want to Quit?");
				Button bYes = dialog.findViewById(R.id.bYesDialog);
				Button bNo = dialog.findViewById(R.id.bNoDialog);
				bYes.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
						showResultQuit();
					}
				});
				bNo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;

			// Toggles soundOn and its icon. A cue already playing is not stopped; the flag is only
			// checked before later starts.
			case R.id.ivMuteNew:
				if(soundOn){
					ivSoundNew.setBackgroundResource(R.drawable.sound_off);
					soundOn=false;
				}else{
					ivSoundNew.setBackgroundResource(R.drawable.sound_on);
					soundOn=true;
				}
				break;

			default:
				break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
			case R.id.bOptionANew:
				Toast.makeText(this, bOptionANew.getText().toString(),Toast.LENGTH_SHORT).show();
				break;

			case R.id.bOptionBNew:
				Toast.makeText(this, bOptionBNew.getText().toString(),Toast.LENGTH_SHORT).show();
				break;

			case R.id.bOptionCNew:
				Toast.makeText(this, bOptionCNew.getText().toString(),Toast.LENGTH_SHORT).show();
				break;

			case R.id.boptionDNew:
				Toast.makeText(this, bOptionDNew.getText().toString(),Toast.LENGTH_SHORT).show();
				break;

			default:
				break;

		}
		return false;
	}

	private void disableButtons(int i) {
		bOptionBNew.setEnabled(false);
		bOptionCNew.setEnabled(false);
		bOptionDNew.setEnabled(false);
		bOptionANew.setEnabled(false);
		ivAudienceNew.setEnabled(false);
		ivFlipNew.setEnabled(false);
		ivJokerNew.setEnabled(false);
		ivFiftyNew.setEnabled(false);
	}

	/**
	 * Offers the rewarded video as an extra life. The dialog cannot be cancelled, so the player
	 * must choose: Yes plays the video and leaves the outcome to the ad listener, No goes straight
	 * to the result dialog.
	 */
	public void showRewardDialog(){
		final Dialog dialog = new Dialog(this, R.style.PauseDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_extra_life);
		dialog.setCancelable(false);
		Button bYes = dialog.findViewById(R.id.bLLYes);
		Button bNo = dialog.findViewById(R.id.bLLNo);
		bYes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				mAd.show();
			}
		});
		bNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showResultWrong();
			}
		});
		dialog.show();
	}

	/**
	 * Ends the game on the player's choice. The timer is cancelled and the prize won so far is
	 * shown. Both buttons lead to displayInterstitial, and Upload first submits that prize when
	 * Play Games is connected.
	 */
	public void showResultQuit(){

		if (timer != null)
			timer.cancel();
		final Dialog dialog = new Dialog(QuizActivityNew.this,R.style.PauseDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.result_new);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		TextView tvScore = dialog.findViewById(R.id.tvScoreNew);
		Button bUpload = dialog.findViewById(R.id.bUploadNew);
		Button bMenuResult = dialog.findViewById(R.id.bMenuResultNew);
		tvScore.setText(currentAmount);
		bUpload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(mGoogleApiClient.isConnected()) {
					// Because currentQuestion counts correct answers, it selects the prize won as
					// a plain number. For example, 6 correct answers submit 160000, the value
					// shown as ₹ 1,60,000. At 0 no case matches and nothing is submitted. Request
					// code 77 is not handled by onActivityResult.
					switch (currentQuestion) {
						case 1:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 5000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 2:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 10000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 3:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 20000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 4:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 40000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 5:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 80000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 6:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 160000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 7:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 320000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 8:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 640000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 9:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 1250000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 10:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 2500000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 11:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 5000000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 12:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 10000000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 13:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 30000000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 14:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 50000000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
						case 15:
							Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 70000000);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
									leaderboard_id), 77);
							break;
					}
				}else {
					Toast.makeText(QuizActivityNew.this, "You need to be signed in to upload score !!",Toast.LENGTH_SHORT).show();
				}
				// Whether or not an upload happened, the dialog closes and the game ends.
				dialog.dismiss();
				displayInterstitial();
			}
		});
		bMenuResult.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				displayInterstitial();
			}
		});
		dialog.show();
	}

	/**
	 * Finishes the activity either when the interstitial closes or at once when none has loaded.
	 */
	public void displayInterstitial(){
		if (interstitial.isLoaded()) {
			interstitial.show();
			// The listener is replaced so that closing the ad, rather than showing it, is what
			// ends the activity.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					finish();
				}
			});
		}else{
			finish();
		}
	}

	/**
	 * Result after a wrong answer or a timeout: the amount shown and uploaded is the last
	 * milestone reached.
	 */
	private void showResultWrong() {
		final Dialog dialog = new Dialog(this, R.style.PauseDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.result_new);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		TextView tvScore = dialog.findViewById(R.id.tvScoreNew);
		Button bUpload = dialog.findViewById(R.id.bUploadNew);
		Button bMenuResult = dialog.findViewById(R.id.bMenuResultNew);
		tvScore.setText(minimumAmount);
		bUpload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mGoogleApiClient.isConnected()) {
					// The bands follow setAmount's milestones. Fewer than 4 correct answers give
					// 0, 4 to 7 give 40000 (₹ 40,000), and 8 or more give 640000 (₹ 6,40,000). For
					// example, a miss on the sixth question has currentQuestion 5 and submits
					// 40000.
					if(currentQuestion<4){
						Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 0);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
								leaderboard_id), 77);
					}else if(currentQuestion>3 && currentQuestion<8){
						Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 40000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
								leaderboard_id), 77);
					}else{
						Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 640000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
								leaderboard_id), 77);
					}
				}
				else {
					Toast.makeText(QuizActivityNew.this, "You need to be signed in to upload score !!",Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
				displayInterstitial();
			}

		});
	bMenuResult.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			dialog.dismiss();
			displayInterstitial();
		}
	});
    dialog.show();

}

/**
 * Called when the fifteenth answer is right. Achievements unlock only while connected. The
 * flawless one also needs every lifeline flag still true, which holds only if no lifeline was
 * used, since the Joker can only be used after a loss and cannot revive itself.
 */
protected void showWinner() {
	if (mGoogleApiClient.isConnected() && checkLLAcchievment()){
		Games.Achievements.unlock(mGoogleApiClient, getResources().getString(R.string.achievement_flawless_victory1));
	}
	if (mGoogleApiClient.isConnected()){
		Games.Achievements.unlock(mGoogleApiClient, getResources().getString(R.string.achievement_maha_crorepati));
	}
	if (soundOn) {
		mpWinner.start();
	}
	final Dialog dialog = new Dialog(this, R.style.PauseDialog);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	dialog.setContentView(R.layout.result_new);
	dialog.setCancelable(false);
	dialog.setCanceledOnTouchOutside(false);
	TextView tvScore = dialog.findViewById(R.id.tvScoreNew);
	Button bUpload = dialog.findViewById(R.id.bUploadNew);
	Button bMenuResult = dialog.findViewById(R.id.bMenuResultNew);
	// The top prize is fixed here and in the upload, because setAmount never sets currentAmount to
	// it.
	tvScore.setText("₹ 7 CRORE");
	bUpload.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			if (mGoogleApiClient.isConnected()){
				Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard_id, 70000000);
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
						leaderboard_id), 77);
			}
			else {
				Toast.makeText(QuizActivityNew.this, "You need to be signed in to upload score !!",Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
			displayInterstitial();
		}
	});
	bMenuResult.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			dialog.dismiss();
			displayInterstitial();
		}
	});
	dialog.show();
}

private void checkAns(String option) {
	// After the player has left during a delay, nothing more runs and no dialog opens.
	if (isFinishing()) return;
	// Exact string match between the chosen text and the answer row. At index 14, the fifteenth
	// question, a match goes straight to showWinner without the money tree.
	if (option.equals(answer[currentIndex])) {
		if(currentQuestion == 14){
			showWinner();
		}else{
			goGreen();
		}
		// Incremented after goGreen returns, so goGreen sees the old count while its delayed money
		// tree sees the new one.
		currentQuestion++;

	} else {
		goRed();
	}
}

/**
 * Lights the correct button, then after 1.5 s either offers the single rewarded extra life or
 * shows the result. currentQuestion is left unchanged, so a replacement question stays at the same
 * level.
 */
private void goRed() {
	if (soundOn) {
		mpIncorrect.start();
	}
	// Matching is by label text, so every button whose label equals the answer is marked.
	if (bOptionANew.getText().equals(answer[currentIndex])) {
		bOptionANew.setBackgroundResource(R.drawable.optiona_correct);
	}
	if (bOptionBNew.getText().equals(answer[currentIndex])) {
		bOptionBNew.setBackgroundResource(R.drawable.optionb_correct);
	}
	if (bOptionCNew.getText().equals(answer[currentIndex])) {
		bOptionCNew.setBackgroundResource(R.drawable.optionc_correct);
	}
	if (bOptionDNew.getText().equals(answer[currentIndex])) {
		bOptionDNew.setBackgroundResource(R.drawable.optiond_correct);
	}

	new Handler().postDelayed(new Runnable() {
		@Override
		public void run() {
			if (isFinishing()) return;
			// The extra life is offered only if no reward has been earned yet and the video has
			// finished loading; otherwise the game ends.
			if (!watchedFullAd){
				if (mAd.isLoaded()){
					showRewardDialog();
				}else {
					// fallback when reward ad not available
					showResultWrong();
				}
			}else {
				showResultWrong();
		}
	}
	}, 1500);
}

/**
 * Runs with currentQuestion still at the count of earlier correct answers, so 3, 7 and 11 mean the
 * 4th, 8th and 12th right answers. Those are where setAmount then sets ₹ 40,000, ₹ 6,40,000 and ₹
 * 1 CRORE as the prize won.
 */
private void goGreen() {
	if(currentQuestion == 3){
		if (mGoogleApiClient.isConnected()){
			Games.Achievements.unlock(mGoogleApiClient, getResources().getString(R.string.achievement_first_milestone));
		}
	}
	if(currentQuestion == 7){
		if (mGoogleApiClient.isConnected()){
			Games.Achievements.unlock(mGoogleApiClient, getResources().getString(R.string.achievement_second_milestone));
		}
	}
	if(currentQuestion == 11){
		if (mGoogleApiClient.isConnected()){
			Games.Achievements.unlock(mGoogleApiClient, getResources().getString(R.string.achievement_crorepati));
		}
	}
	if (soundOn) {
		// A fresh Random picks one of the two correct-answer sounds with equal chance.
		Random r =new Random();
		int coin = r.nextInt(2);
		if(coin == 1) {
			mpCorrect1.start();
		}
		else{
			mpCorrect2.start();
		}
	}
	if (bOptionANew.getText().equals(answer[currentIndex]))
		bOptionANew.setBackgroundResource(R.drawable.optiona_correct);
	if (bOptionBNew.getText().equals(answer[currentIndex]))
		bOptionBNew.setBackgroundResource(R.drawable.optionb_correct);
	if (bOptionCNew.getText().equals(answer[currentIndex]))
		bOptionCNew.setBackgroundResource(R.drawable.optionc_correct);
	if (bOptionDNew.getText().equals(answer[currentIndex]))
		bOptionDNew.setBackgroundResource(R.drawable.optiond_correct);

	// The 2 s delay keeps the correct button lit before the money tree appears; by then checkAns
	// has incremented currentQuestion.
	new Handler().postDelayed(new Runnable() {
		@Override
		public void run() {
			if (isFinishing()) return;
			showMoneyTree();
		}
	}, 2000);


}

/**
 * Shows the prize ladder for 3.5 s with the rung for the new count of correct answers in white,
 * then moves on to the next question.
 */
private void showMoneyTree() {
	final Dialog dialog = new Dialog(this, R.style.DialogLeft);
	// Pinned to the right edge with dimming removed, so the question screen stays visible beside
	// the ladder.
	dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	Window window = dialog.getWindow();
	WindowManager.LayoutParams wlp = window.getAttributes();
	wlp.gravity = Gravity.RIGHT;
	wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
	window.setAttributes(wlp);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	dialog.setContentView(R.layout.money_tree_new);
	TextView tvMoney1 = dialog.findViewById(R.id.tvMoney1New);
	TextView tvMoney2 = dialog.findViewById(R.id.tvMoney2New);
	TextView tvMoney3 = dialog.findViewById(R.id.tvMoney3New);
	TextView tvMoney4 = dialog.findViewById(R.id.tvMoney4New);
	TextView tvMoney5 = dialog.findViewById(R.id.tvMoney5New);
	TextView tvMoney6 = dialog.findViewById(R.id.tvMoney6New);
	TextView tvMoney7 = dialog.findViewById(R.id.tvMoney7New);
	TextView tvMoney8 = dialog.findViewById(R.id.tvMoney8New);
	TextView tvMoney9 = dialog.findViewById(R.id.tvMoney9New);
	TextView tvMoney10 = dialog.findViewById(R.id.tvMoney10New);
	TextView tvMoney11 = dialog.findViewById(R.id.tvMoney11New);
	TextView tvMoney12 = dialog.findViewById(R.id.tvMoney12New);
	TextView tvMoney13 = dialog.findViewById(R.id.tvMoney13New);
	TextView tvMoney14 = dialog.findViewById(R.id.tvMoney14New);
	TextView tvMoney15 = dialog.findViewById(R.id.tvMoney15New);
	dialog.show();
	// currentQuestion has already been incremented, so the rung lit is the one just won; after the
	// first right answer that is tvMoney1New.
	switch (currentQuestion) {
		case 1:
			tvMoney1.setTextColor(Color.WHITE);
			break;
		case 2:
			tvMoney2.setTextColor(Color.WHITE);
			break;
		case 3:
			tvMoney3.setTextColor(Color.WHITE);
			break;
		case 4:
			tvMoney4.setTextColor(Color.WHITE);
			break;
		case 5:
			tvMoney5.setTextColor(Color.WHITE);
			break;
		case 6:
			tvMoney6.setTextColor(Color.WHITE);
			break;
		case 7:
			tvMoney7.setTextColor(Color.WHITE);
			break;
		case 8:
			tvMoney8.setTextColor(Color.WHITE);
			break;
		case 9:
			tvMoney9.setTextColor(Color.WHITE);
			break;
		case 10:
			tvMoney10.setTextColor(Color.WHITE);
			break;
		case 11:
			tvMoney11.setTextColor(Color.WHITE);
			break;
		case 12:
			tvMoney12.setTextColor(Color.WHITE);
			break;
		case 13:
			tvMoney13.setTextColor(Color.WHITE);
			break;
		case 14:
			tvMoney14.setTextColor(Color.WHITE);
			break;
		case 15:
			tvMoney15.setTextColor(Color.WHITE);
			break;
		default:
			break;
	}
	// The dialog is dismissed before the finishing guard, so it closes even when the activity is
	// on its way out.
	new Handler().postDelayed(new Runnable() {
		@Override
		public void run() {
			dialog.dismiss();
			if (isFinishing()) return;
			if(currentQuestion == 15){
				showWinner();
			}else {
				loadNextQuestion();
			}
		}
	}, 3500);
}

/**
 * Sets up the next question in timed stages. On entry the options are cleared and locked and the
 * prize labels updated; at 4 s the question text appears; at 5 s the options, the timer and the
 * lifeline buttons return.
 */
private void loadNextQuestion() {
	// 5 and 10 are the first slots of the medium and hard tiers. The flag must be set here because
	// loadAssests cleared it after the previous load.
	if (currentQuestion == 5 || currentQuestion == 10){
		loadAssets = true ;
		loadAssests();
	}
	resetButtons();
	// The options stay disabled until they show at 5 s.
	disableButtons(0);
	clearOptions();
	setAmount();
	if (soundOn) {
		mpNext.start();
	}
	// The slot equals the count of correct answers, so each reshuffled tier list is read at slots
	// 0-4, 5-9 or 10-14, leaving the other slots for flips.
	currentIndex = list.get(currentQuestion);
	new Handler().postDelayed(new Runnable() {
		@Override
		public void run() {
			tvQuestionNew.setText(ques[currentIndex]);
		}
	}, 4000);

	new Handler().postDelayed(new Runnable() {
		@Override
		public void run() {
			if (isFinishing()) return;
			bOptionANew.setText(optionA[currentIndex]);
			bOptionBNew.setText(optionB[currentIndex]);
			bOptionCNew.setText(optionC[currentIndex]);
			bOptionDNew.setText(optionD[currentIndex]);
			startTimer();
			// Lifelines come back only once the options are visible, so no lifeline can run on an
			// empty question.
			resetLifelines();
			resetButtons();
		}
	}, 5000);

}

private void loadNextQuestion(int wrongs) {
	resetButtons();
	clearOptions();
	setAmount();
	if (soundOn) {
		mpNext.start();
	}
	currentIndex = list.get((currentQuestion + wrongs + 10));
	new Handler().postDelayed(new Runnable() {
		@Override
		public void run() {
			tvQuestionNew.setText(ques[currentIndex]);
		}
	}, 4000);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				bOptionANew.setText(optionA[currentIndex]);
				bOptionBNew.setText(optionB[currentIndex]);
				bOptionCNew.setText(optionC[currentIndex]);
				bOptionDNew.setText(optionD[currentIndex]);
				startTimer();
			}
		}, 5000);


}


	/**
	 * Updates both prize labels from the count of correct answers. currentAmount becomes the prize
	 * just won, and the on-screen label shows the prize for the next question. At 4 and 8 the
	 * milestone also moves; for example, 4 gives ₹ 40,000 won and secured and ₹ 80,000 next.
	 */
	private void setAmount() {
		switch (currentQuestion) {
			case 1:
				currentAmount = "₹ 5,000";
				tvAmountNew.setText("₹ 10,000");
				break;

			case 2:
				currentAmount = "₹ 10,000";
				tvAmountNew.setText("₹ 20,000");
				break;

			case 3:
				currentAmount = "₹ 20,000";
				tvAmountNew.setText("₹ 40,000");
				break;

			case 4:
				currentAmount = "₹ 40,000";
				minimumAmount = "₹ 40,000";
				tvAmountNew.setText("₹ 80,000");
				break;

			case 5:
				currentAmount = "₹ 80,000";
				tvAmountNew.setText("₹ 1,60,000");
				break;

			case 6:
				currentAmount = "₹ 1,60,000";
				tvAmountNew.setText("₹ 3,20,000");
				break;

			case 7:
				currentAmount = "₹ 3,20,000";
				tvAmountNew.setText("₹ 6,40,000");
				break;

			case 8:
				currentAmount = "₹ 6,40,000";
				minimumAmount = "₹ 6,40,000";
				tvAmountNew.setText("₹ 12,50,000");
				break;

			case 9:
				currentAmount = "₹ 12,50,000";
				tvAmountNew.setText("₹ 25,00,000");
				break;
			case 10:
				currentAmount = "₹ 25,00,000";
				tvAmountNew.setText("₹ 50,00,000");
				break;
			case 11:
				currentAmount = "₹ 50,00,000";
				tvAmountNew.setText("₹ 1 CRORE");
				break;
			case 12:
				currentAmount = "₹ 1 CRORE";
				tvAmountNew.setText("₹ 3 CRORE");
				break;
			case 13:
				currentAmount = "₹ 3 CRORE";
				tvAmountNew.setText("₹ 5 CRORE");
				break;
			case 14:
				currentAmount = "₹ 5 CRORE";
				tvAmountNew.setText("₹ 7 CRORE");
				break;
			// Not reached on the money-tree path, which calls setAmount only with counts 1 to 14.
			default:
				currentAmount = "₹ 5,000";
				tvAmountNew.setText(" xxxx ₹");
				break;
		}
	}

	/**
	 * Restores all four options to enabled, normal background and visible, undoing both a locked
	 * answer and the buttons Fifty-Fifty hid.
	 */
	private void resetButtons() {
		bOptionANew.setEnabled(true);
		bOptionBNew.setEnabled(true);
		bOptionCNew.setEnabled(true);
		bOptionDNew.setEnabled(true);
		bOptionANew.setBackgroundResource(R.drawable.optiona_normal);
		bOptionBNew.setBackgroundResource(R.drawable.optionb_normal);
		bOptionCNew.setBackgroundResource(R.drawable.optionc_normal);
		bOptionDNew.setBackgroundResource(R.drawable.optiond_normal);
		bOptionANew.setVisibility(View.VISIBLE);
		bOptionBNew.setVisibility(View.VISIBLE);
		bOptionCNew.setVisibility(View.VISIBLE);
		bOptionDNew.setVisibility(View.VISIBLE);
	}

	/**
	 * Only enables the buttons; a used lifeline still shows the dead toast because onClick checks
	 * its life_ flag, and it keeps its 0.5 alpha.
	 */
	private void resetLifelines() {
		ivAudienceNew.setEnabled(true);
		ivFlipNew.setEnabled(true);
		ivJokerNew.setEnabled(true);
		ivFiftyNew.setEnabled(true);
	}

	/**
	 * Blanks the question and all four options so the old text does not show during the delays
	 * before the next texts are set.
	 */
	private void clearOptions() {
		tvQuestionNew.setText("");
		bOptionANew.setText("");
		bOptionBNew.setText("");
		bOptionCNew.setText("");
		bOptionDNew.setText("");
	}

	/**
	 * The correct option is found by matching button text against the answer. If two buttons
	 * match, the later one wins. If none match, correctOption stays 0 and nothing is hidden.
	 */
	private void useFifty50() {
		int correctOption = 0;
		if (bOptionANew.getText().equals(answer[currentIndex]))
			correctOption = 1;
		if (bOptionBNew.getText().equals(answer[currentIndex]))
			correctOption = 2;
		if (bOptionCNew.getText().equals(answer[currentIndex]))
			correctOption = 3;
		if (bOptionDNew.getText().equals(answer[currentIndex]))
			correctOption = 4;
		if(soundOn){
			mpAudienceEnd.start();
		}
		// nextInt(3) picks one of three pairs of wrong options to hide. With A correct, 0 hides C
		// and D, 1 hides B and D, and 2 hides B and C. The correct button is never hidden, and
		// with no match nothing changes.
		switch (correctOption) {
			case 1:
				Random r = new Random();
				int i = r.nextInt(3 - 0) + 0;
				switch (i) {
					case 0:
						bOptionCNew.setText("");
						bOptionCNew.setEnabled(false);
						bOptionCNew.setVisibility(View.INVISIBLE);
						bOptionDNew.setText("");
						bOptionDNew.setEnabled(false);
						bOptionDNew.setVisibility(View.INVISIBLE);
						break;
					case 1:
						bOptionBNew.setText("");
						bOptionBNew.setEnabled(false);
						bOptionBNew.setVisibility(View.INVISIBLE);
						bOptionDNew.setText("");
						bOptionDNew.setEnabled(false);
						bOptionDNew.setVisibility(View.INVISIBLE);
						break;
					case 2:
						bOptionBNew.setText("");
						bOptionBNew.setEnabled(false);
						bOptionBNew.setVisibility(View.INVISIBLE);
						bOptionCNew.setText("");
						bOptionCNew.setEnabled(false);
						bOptionCNew.setVisibility(View.INVISIBLE);
						break;
					default:
						break;
				}
				break;

			case 2:
				r = new Random();
				i = r.nextInt(3 - 0) + 0;
				switch (i) {
					case 0:
						bOptionANew.setText("");
						bOptionANew.setEnabled(false);
						bOptionANew.setVisibility(View.INVISIBLE);
						bOptionCNew.setText("");
						bOptionCNew.setEnabled(false);
						bOptionCNew.setVisibility(View.INVISIBLE);
						break;
					case 1:
						bOptionANew.setText("");
						bOptionANew.setEnabled(false);
						bOptionANew.setVisibility(View.INVISIBLE);
						bOptionDNew.setText("");
						bOptionDNew.setEnabled(false);
						bOptionDNew.setVisibility(View.INVISIBLE);
						break;
					case 2:
						bOptionCNew.setText("");
						bOptionCNew.setEnabled(false);
						bOptionCNew.setVisibility(View.INVISIBLE);
						bOptionDNew.setText("");
						bOptionDNew.setEnabled(false);
						bOptionDNew.setVisibility(View.INVISIBLE);
					default:
						break;
				}
				break;

			case 3:
				r = new Random();
				i = r.nextInt(3 - 0) + 0;
				switch (i) {
					case 0:
						bOptionANew.setText("");
						bOptionANew.setEnabled(false);
						bOptionANew.setVisibility(View.INVISIBLE);
						bOptionBNew.setText("");
						bOptionBNew.setEnabled(false);
						bOptionBNew.setVisibility(View.INVISIBLE);
						break;
					case 1:
						bOptionANew.setText("");
						bOptionANew.setEnabled(false);
						bOptionANew.setVisibility(View.INVISIBLE);
						bOptionDNew.setText("");
						bOptionDNew.setEnabled(false);
						bOptionDNew.setVisibility(View.INVISIBLE);
						break;
					case 2:
						bOptionBNew.setText("");
						bOptionBNew.setEnabled(false);
						bOptionBNew.setVisibility(View.INVISIBLE);
						bOptionDNew.setText("");
						bOptionDNew.setEnabled(false);
						bOptionDNew.setVisibility(View.INVISIBLE);
					default:
						break;
				}
				break;

			case 4:
				r = new Random();
				i = r.nextInt(3 - 0) + 0;
				switch (i) {
					case 0:
						bOptionANew.setText("");
						bOptionANew.setEnabled(false);
						bOptionANew.setVisibility(View.INVISIBLE);
						bOptionCNew.setText("");
						bOptionCNew.setEnabled(false);
						bOptionCNew.setVisibility(View.INVISIBLE);
						break;
					case 1:
						bOptionANew.setText("");
						bOptionANew.setEnabled(false);
						bOptionANew.setVisibility(View.INVISIBLE);
						bOptionBNew.setText("");
						bOptionBNew.setEnabled(false);
						bOptionBNew.setVisibility(View.INVISIBLE);
						break;
					case 2:
						bOptionCNew.setText("");
						bOptionCNew.setEnabled(false);
						bOptionCNew.setVisibility(View.INVISIBLE);
						bOptionBNew.setText("");
						bOptionBNew.setEnabled(false);
						bOptionBNew.setVisibility(View.INVISIBLE);
					default:
						break;
				}
				break;

			default:
				break;
		}

	}

	/**
	 * Pauses the timer, builds a vote split that favours the correct option, and shows it as a bar
	 * chart. The poll dialog shows at once and a progress dialog joins after 1 s; at 4.5 s that
	 * progress dialog is dismissed and the bars are drawn. Closing resumes the timer from the
	 * paused seconds.
	 */
	private void useAudiencePoll() {
		pauseTimer();
		int min, max, temp;
		// The correct option's share narrows with the tier: 70-80 for the first five questions,
		// 40-60 for the next five, and 35-50 after that.
		if(currentQuestion<5){
			max = 80;
			min = 70;
		}else if(currentQuestion>4 && currentQuestion <10 ){
			max = 60;
			min = 40;
		}else{
			max = 50;
			min = 35;
		}
		int a = 0, b = 0, c = 0, d = 0;

		final Dialog dialog = new Dialog(this, R.style.DialogLeft);
		final ProgressDialog pdialog = new ProgressDialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.setContentView(R.layout.audience_new);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		Button close = dialog.findViewById(R.id.bAudienceClose);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				resumeTimer();
			}
		});

		int correctOption = 0;
		if (bOptionANew.getText().equals(answer[currentIndex]))
			correctOption = 1;
		if (bOptionBNew.getText().equals(answer[currentIndex]))
			correctOption = 2;
		if (bOptionCNew.getText().equals(answer[currentIndex]))
			correctOption = 3;
		if (bOptionDNew.getText().equals(answer[currentIndex]))
			correctOption = 4;
		// Each case gives the correct option a share in [min, max], then splits the rest at
		// random. The next option gets 0 to the remainder, the one after gets 0 to what is left,
		// and the last takes the final remainder, so the four sum to 100. If no button text
		// matches, all four stay 0.
		switch (correctOption) {
			case 1:
				Random r = new Random();
				// For example, easy tier with A correct: a = 76, then b is drawn from 0-24 as 9, c
				// from 0-15 as 12, and d = 100 - 76 - 9 - 12 = 3.
				a = r.nextInt(max - min + 1) + min;
				Log.d("a value", a + "");
				temp = 100 - a;
				Log.d("temp1", temp + "");
				b = r.nextInt(temp - 0 + 1) + 0;
				Log.d("b value", b + "");
				temp = 100 - a - b;
				Log.d("temp2", temp + "");
				c = r.nextInt(temp - 0 + 1) + 0;
				Log.d("c value", c + "");
				d = 100 - a - b - c;

				break;
			case 2:
				r = new Random();
				b = r.nextInt(max - min + 1) + min;
				Log.d("b value", b + "");
				temp = 100 - b;
				Log.d("temp1", temp + "");
				a = r.nextInt(temp - 0 + 1) + 0;
				Log.d("a value", a + "");
				temp = 100 - b - a;
				Log.d("temp2", temp + "");
				c = r.nextInt(temp - 0 + 1) + 0;
				Log.d("c value", c + "");
				d = 100 - b - a - c;
				break;
			case 3:
				r = new Random();
				c = r.nextInt(max - min + 1) + min;
				Log.d("c value", c + "");
				temp = 100 - c;
				Log.d("temp1", temp + "");
				a = r.nextInt(temp - 0 + 1) + 0;
				Log.d("a value", a + "");
				temp = 100 - c - a;
				Log.d("temp2", temp + "");
				b = r.nextInt(temp - 0 + 1) + 0;
				Log.d("b value", b + "");
				d = 100 - c - a - b;
				break;
			case 4:
				r = new Random();
				d = r.nextInt(max - min + 1) + min;
				Log.d("d value", d + "");
				temp = 100 - d;
				Log.d("temp1", temp + "");
				a = r.nextInt(temp - 0 + 1) + 0;
				Log.d("a value", a + "");
				temp = 100 - d - a;
				Log.d("temp2", temp + "");
				b = r.nextInt(temp - 0 + 1) + 0;
				Log.d("b value", b + "");
				c = 100 - d - a - b;
				break;
		}
		// Copied into finals so the delayed chart runnable can capture them.
		final int finalA = a;
		final int finalB = b;
		final int finalC = c;
		final int finalD = d;
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				pdialog.dismiss();
				BarChart mBarChart = dialog.findViewById(R.id.barchart);
				mBarChart.setLegendColor(getResources().getColor(R.color.background_color));
				mBarChart.addBar(new BarModel("A", finalA, getResources().getColor(R.color.background_color)));
				mBarChart.addBar(new BarModel("B", finalB, getResources().getColor(R.color.background_color)));
				mBarChart.addBar(new BarModel("C", finalC, getResources().getColor(R.color.background_color)));
				mBarChart.addBar(new BarModel("D", finalD, getResources().getColor(R.color.background_color)));
				mBarChart.startAnimation();
				if(soundOn){
					mpAudienceEnd.start();
				}
			}
		}, 4500);

		dialog.show();
		if(soundOn){
			mpAudienceStart.start();
		}
		pdialog.setTitle("Audience Poll");
		pdialog.setMessage("Audience Voting...");
		pdialog.setCancelable(false);
		pdialog.setIndeterminate(false);
		// The progress dialog shows 1 s after the poll dialog and is dismissed by the 4.5 s
		// runnable above, so it stays up for about 3.5 s.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pdialog.show();
			}
		}, 1000);
		dialog.show();
	}

	/**
	 * This swaps in a different question at the same level. It serves both the Flip lifeline and
	 * the rewarded extra life. The options are re-enabled when they show, and an easy-tier timer
	 * restarts from the full 30 s. Lifeline buttons stay as disableButtons left them until the
	 * next question.
	 */
	private void useFlip() {
		// The buttons are reset to normal and visible, then locked, so nothing can be tapped
		// during the 2 s before the new options appear.
		clearOptions();
		resetButtons();
		bOptionANew.setEnabled(false);
		bOptionBNew.setEnabled(false);
		bOptionCNew.setEnabled(false);
		bOptionDNew.setEnabled(false);
		stopTimer();
		startTimer();
		// The nth replacement of the game comes from slot currentQuestion + 6n of the same shuffled
		// tier list, which never clashes with a slot the tier shows normally or an earlier
		// replacement. The first flip of the easy tier goes to 6-10, of the medium tier (slots
		// 5-9) to 11-15 and of the hard tier (slots 10-14) to 16-20. Even a third replacement
		// stays below the smallest tier size of 272.
		currentIndex = list.get((currentQuestion + 6 * ++flips));
		// The new question text shows at once; only the options wait.
		tvQuestionNew.setText(ques[currentIndex]);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				bOptionANew.setText(optionA[currentIndex]);
				bOptionBNew.setText(optionB[currentIndex]);
				bOptionCNew.setText(optionC[currentIndex]);
				bOptionDNew.setText(optionD[currentIndex]);
				resetButtons();
			}
		}, 2000);

	}

	/**
	 * Lets the player pick which used lifeline to revive. Picking one that is still alive shows a
	 * toast and keeps the dialog open. The Joker's own flag is already cleared by the caller, so
	 * it is spent even if this dialog closes without a revival.
	 */
	private void useJoker() {

		final Dialog dialog = new Dialog(this, R.style.DialogLeft);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.joker_new);
		Button bJokerAudience = dialog
				.findViewById(R.id.bjokerAudience);
		Button bJokerFifty = dialog.findViewById(R.id.bJokerFifty);
		Button bJokerFlip = dialog.findViewById(R.id.bJokerFlip);
		bJokerAudience.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reviving restores the flag, the enabled state and full opacity, so onClick opens
				// that lifeline's confirm dialog again.
				if(life_audience == false){
					life_audience = true;
					ivAudienceNew.setEnabled(true);
					ivAudienceNew.setAlpha(1.0f);
					dialog.dismiss();
				}else{
					Toast.makeText(QuizActivityNew.this, "Already Alive !", Toast.LENGTH_SHORT).show();
				}

			}

		});
		bJokerFifty.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(life_fifty == false){
					life_fifty = true;
					ivFiftyNew.setEnabled(true);
					ivFiftyNew.setAlpha(1.0f);
					dialog.dismiss();
				}else{
					Toast.makeText(QuizActivityNew.this, "Already Alive !", Toast.LENGTH_SHORT).show();
				}

			}

		});
		bJokerFlip.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(life_flip == false){
					life_flip = true;
					ivFlipNew.setEnabled(true);
					ivFlipNew.setAlpha(1.0f);
					dialog.dismiss();
				}else{
					Toast.makeText(QuizActivityNew.this, "Already Alive !", Toast.LENGTH_SHORT).show();
				}

			}

		});

		dialog.show();

	}


	/**
	 * Back asks for confirmation. Yes cancels the timer and leaves through displayInterstitial
	 * without showing any result.
	 */
	@Override
	public void onBackPressed() {
		final Dialog dialog = new Dialog(this, R.style.PauseDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.setContentView(R.layout.dialog);
		TextView tvMessageDialog = dialog
				.findViewById(R.id.tvMessageDialog);
		tvMessageDialog
				.setText("Do you want to go to main menu? (You will loose this quiz) ");
		Button bYes = dialog.findViewById(R.id.bYesDialog);
		Button bNo = dialog.findViewById(R.id.bNoDialog);
		bYes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if (timer != null)
					timer.cancel();
				displayInterstitial();
			}
		});
		bNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * The rewarded video object follows the activity lifecycle: it is paused, resumed and
	 * destroyed with the activity.
	 */
	@Override
	protected void onPause() {
		mAd.pause(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		mAd.resume(this);
		super.onResume();
	}

	/**
	 * Connect and disconnect are paired on the signed_in flag, so a game started signed out never
	 * connects here.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if(signed_in) {
			mGoogleApiClient.connect();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (signed_in) {
			mGoogleApiClient.disconnect();
		}
	}

	@Override
	protected void onDestroy() {
		mAd.destroy(this);
		super.onDestroy();
	}

	// checking all lifeline acchievments
	public boolean checkLLAcchievment(){
		// True only while none of the four lifelines is marked used. It gates the Joker and the
		// flawless-victory achievement.
		return life_audience && life_fifty && life_flip && life_joker;
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {

	}

	/**
	 * Reconnects right away after a suspension.
	 */
	@Override
	public void onConnectionSuspended(int i) {
		mGoogleApiClient.connect();
	}

	/**
	 * Starts at most one resolution at a time. The first failure, or one after a sign-in click,
	 * clears both triggers and sets mResolvingConnectionFailure until the sign-in result arrives.
	 * Later failures with neither trigger set are ignored.
	 */
	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		if (mResolvingConnectionFailure) {
			// already resolving
			return;
		}

		if (mSignInClicked || mAutoStartSignInFlow) {
			mAutoStartSignInFlow = false;
			mSignInClicked = false;
			mResolvingConnectionFailure = true;

			// Attempt to resolve the connection failure using BaseGameUtils.
			if (!BaseGameUtils.resolveConnectionFailure(this,
					mGoogleApiClient, connectionResult,
					RC_SIGN_IN, getString(R.string.signin_failure))) {
				// If no resolution could be started, the guard is lifted at once rather than
				// waiting for a result that will not come.
				mResolvingConnectionFailure = false;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent intent) {
		// Only the sign-in request is handled. It clears the resolution state, then reconnects on
		// RESULT_OK or shows the sign-in error otherwise.
		if (requestCode == RC_SIGN_IN) {
			mSignInClicked = false;
			mResolvingConnectionFailure = false;
			if (resultCode == RESULT_OK) {
				mGoogleApiClient.connect();
			} else {
				// Bring up an error dialog to alert the user that sign-in failed.
				BaseGameUtils.showActivityResultError(this,
						requestCode, resultCode, R.string.signin_failure);
			}
		}
	}
}
